/*
 * Binds the supplier bill template operation to the "unconfirm" operation key for rejecting order
 * changes.
 */
package kd.scm.mobsp.opplugin.scp;

import kd.scmc.msmob.plugin.tpl.optpl.scbill.SupplierCdtBillTplOp;

/**
 * @description:采购订单拒绝变更
 **/
public class BillUnConfirmOp extends SupplierCdtBillTplOp {
    @Override
    protected String getOperationKey() {
        return "unconfirm";
    }
}
