/*
 * Binds the supplier bill template operation to the "agreeorderchange" operation key for
 * confirming schedule change bills.
 */
package kd.scm.mobsp.opplugin.scp.orderchange;

import kd.scmc.msmob.plugin.tpl.optpl.scbill.SupplierCdtBillTplOp;

/**
 * @description:排单变更单确认操作
 **/
public class OrderChangeBillConfirmOp extends SupplierCdtBillTplOp {
    @Override
    protected String getOperationKey() {
        return "agreeorderchange";
    }
}
