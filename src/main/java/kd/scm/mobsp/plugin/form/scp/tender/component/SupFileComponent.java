/*
 * Fetches the section keyed by TenderConst.SUP_FILE_COMPONENT from TenderConst.GET_SUP_FILE_URL
 * and places its entries in the detail vo. It follows the same flow as the other components, so
 * the detail vo must be set first: query building and result handling both read it.
 */
package kd.scm.mobsp.plugin.form.scp.tender.component;

import kd.scm.mobsp.common.entity.componentvo.SupFileResult;
import kd.scm.mobsp.common.helper.SourcingAPIQueryParamHelper;
import kd.scm.mobsp.plugin.form.scp.tender.consts.TenderConst;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

public class SupFileComponent extends AbstractTenderComponent<SupFileResult> {
    @Override
    public OpenApiDataSource<SupFileResult> getDatasourceConfig() {
        return new OpenApiDataSource<>(TenderConst.GET_SUP_FILE_URL, SupFileResult.class);
    }

    @Override
    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter searchParameter) {
        // Any incoming search parameter is replaced by a query keyed on the tender id.
        return new SourcingAPIQueryParamHelper(null)
                .setId(this.getDetailVo().getId())
                .setParentId(this.getDetailVo().getId())
                .setEntityKey(TenderConst.SUP_FILE_COMPONENT)
                .setPEntityKey(TenderConst.PC_ENTITY)
                .build();
    }

    @Override
    public void handleResult(SupFileResult result) {
        if (result == null) {
            return;
        }
        getDetailVo().setSupFileComponentEntries(result.getEntryentity());
    }
}
