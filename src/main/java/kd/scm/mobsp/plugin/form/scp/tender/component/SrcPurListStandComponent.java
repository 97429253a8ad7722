/*
 * Fetches the quote list section from TenderConst.GET_QUOTE_URL and copies its entries and its
 * decision type into the detail vo. QuoteEntryPropertyChangedHandler later reads that decision
 * type to choose between price-driven and amount-driven recalculation.
 */
package kd.scm.mobsp.plugin.form.scp.tender.component;

import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandResult;
import kd.scm.mobsp.common.helper.SourcingAPIQueryParamHelper;
import kd.scm.mobsp.plugin.form.scp.tender.consts.TenderConst;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

public class SrcPurListStandComponent extends AbstractTenderComponent<SrcPurListStandResult> {
    @Override
    public OpenApiDataSource<SrcPurListStandResult> getDatasourceConfig() {
        return new OpenApiDataSource<>(TenderConst.GET_QUOTE_URL, SrcPurListStandResult.class);
    }

    @Override
    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter searchParameter) {
        // The passed-in parameter is discarded; the tender id serves as both id and parent id.
        return new SourcingAPIQueryParamHelper(null)
                .setId(this.getDetailVo().getId())
                .setParentId(this.getDetailVo().getId())
                .setEntityKey(TenderConst.QUOTE_COMPONENT)
                .setPEntityKey(TenderConst.PC_ENTITY)
                .build();
    }

    @Override
    public void handleResult(SrcPurListStandResult result) {
        // On null, neither the entries nor the decision type are overwritten.
        if (result == null) {
            return;
        }
        getDetailVo().setQuoteComponentEntries(result.getEntryentity());
        getDetailVo().setDecisionType(result.getDecisiontype());
    }
}
