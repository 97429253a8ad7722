/*
 * Binds the supplier bill template operation to the "rejectreason" key, the same key the purchase
 * order reject-reason operation uses.
 */
package kd.scm.mobsp.opplugin.scp.checkacc;

import kd.scmc.msmob.plugin.tpl.optpl.scbill.SupplierCdtBillTplOp;

/**
 * @description:供应商对账单拒绝操作
 **/
public class CheckAccBillRejectOp extends SupplierCdtBillTplOp {
    @Override
    protected String getOperationKey() {
        return "rejectreason";
    }
}
