/*
 * Fetches the section keyed by TenderConst.PUR_FILE_COMPONENT from TenderConst.GET_PUR_FILE_URL
 * and stores its entries in the detail vo. The detail vo must be set before getApiSearchParameters
 * or handleResult runs, because both read it.
 */
package kd.scm.mobsp.plugin.form.scp.tender.component;

import kd.scm.mobsp.common.entity.componentvo.PurFileResult;
import kd.scm.mobsp.common.helper.SourcingAPIQueryParamHelper;
import kd.scm.mobsp.plugin.form.scp.tender.consts.TenderConst;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

public class PurFileComponent extends AbstractTenderComponent<PurFileResult> {
    @Override
    public OpenApiDataSource<PurFileResult> getDatasourceConfig() {
        return new OpenApiDataSource<>(TenderConst.GET_PUR_FILE_URL, PurFileResult.class);
    }

    @Override
    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter searchParameter) {
        // The incoming searchParameter is ignored. A fresh query uses the tender id as both record
        // id and parent id, with PC_ENTITY as the parent entity key.
        return new SourcingAPIQueryParamHelper(null)
                .setId(this.getDetailVo().getId())
                .setParentId(this.getDetailVo().getId())
                .setEntityKey(TenderConst.PUR_FILE_COMPONENT)
                .setPEntityKey(TenderConst.PC_ENTITY)
                .build();
    }

    @Override
    public void handleResult(PurFileResult result) {
        // A null result leaves the vo's existing entries untouched.
        if (result == null) {
            return;
        }
        getDetailVo().setPurFileComponentEntries(result.getEntryentity());
    }
}
