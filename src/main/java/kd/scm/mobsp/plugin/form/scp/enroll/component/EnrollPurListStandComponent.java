/*
 * Fetches the purchase-list component of an enrollment bill and attaches the result to the shared
 * detail object.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.component;

import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandResult;
import kd.scm.mobsp.common.helper.SourcingAPIQueryParamHelper;
import kd.scm.mobsp.plugin.form.scp.enroll.consts.EnrollConst;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

/**
 * 采购清单组件
 */
public class EnrollPurListStandComponent extends AbstractEnrollBillComponent<SrcPurListStandResult>{

    @Override
    public OpenApiDataSource<SrcPurListStandResult> getDatasourceConfig() {
        return new OpenApiDataSource(EnrollConst.GET_COMPONENT_DETAIL_URL,SrcPurListStandResult.class);
    }

    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter){
        // The incoming parameter is ignored; a fresh query uses the bill id as both its own id and
        // its parent id, together with the component and PC entity keys.
        return new SourcingAPIQueryParamHelper(null).setId(detailVo.getId()).setParentId(detailVo.getId()).setEntityKey(EnrollConst.COMPONENT_ENTITY).setPEntityKey(EnrollConst.PC_ENTITY).build();
    }

    @Override
    public void handleResult(SrcPurListStandResult value) {
        // A null result leaves any purchase list already on the detail object unchanged.
        if (value == null){
            return;
        }
        detailVo.setPurListResult(value);
    }

}
