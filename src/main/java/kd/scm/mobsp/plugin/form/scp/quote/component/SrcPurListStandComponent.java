/*
 * Loads the standard purchase list for a quote bill and stores it on the detail VO. The request
 * uses the bill id as both id and parent id, with the purchase list as entity and the quote bill
 * as parent entity; a null result leaves any earlier value in place.
 */
package kd.scm.mobsp.plugin.form.scp.quote.component;

import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandResult;
import kd.scm.mobsp.common.helper.SourcingAPIQueryParamHelper;
import kd.scm.mobsp.plugin.form.scp.quote.consts.QuoteConst;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

/**
 * 采购清单组件
 *
 */
public class SrcPurListStandComponent extends AbstractQuoteComponent<SrcPurListStandResult> {

    @Override
    public OpenApiDataSource<SrcPurListStandResult> getDatasourceConfig() {
        return new OpenApiDataSource<>(QuoteConst.GET_COMPONENT_DETAIL_URL, SrcPurListStandResult.class);
    }

    @Override
    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
        // detailVo must already be set, as QuoteComponentHandler does before fetching.
        return new SourcingAPIQueryParamHelper(null)
                .setId(detailVo.getId())
                .setParentId(detailVo.getId())
                .setEntityKey(QuoteConst.COMPONENT_ENTITY)
                .setPEntityKey(QuoteConst.PC_ENTITY)
                .build();
    }

    @Override
    void handleResult(SrcPurListStandResult value) {
        if (value == null) {
            return;
        }

        detailVo.setPurListResult(value);
    }
}
