// Stand-in for the mobile template framework: the submit operation of a template edit page: the PC bill is saved as
// BillTplSaveOp does, then the PC submit runs on it.
package kd.scmc.msmob.plugin.tpl.optpl;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.OperationServiceHelper;

public class BillTplSubmitOp extends BillTplSaveOp {

    @Override
    protected String getOperationKey() {
        return "submit";
    }

    @Override
    protected DynamicObject getPcBill(DynamicObject mobileData, String pcEntity) {
        DynamicObject bill = super.getPcBill(mobileData, pcEntity);
        if (bill != null) {
            OperationServiceHelper.executeOperate("save", pcEntity, new DynamicObject[]{bill}, getOperateOption());
        }
        return bill;
    }
}
