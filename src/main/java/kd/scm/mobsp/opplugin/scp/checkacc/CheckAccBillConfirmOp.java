/*
 * Binds the supplier bill template operation to the "agreecheck" operation key for confirming
 * supplier reconciliation bills.
 */
package kd.scm.mobsp.opplugin.scp.checkacc;

import kd.scmc.msmob.plugin.tpl.optpl.scbill.SupplierCdtBillTplOp;

/**
 * @description:供应商对账单确认操作
 **/
public class CheckAccBillConfirmOp extends SupplierCdtBillTplOp {
    @Override
    protected String getOperationKey() {
        return "agreecheck";
    }
}
