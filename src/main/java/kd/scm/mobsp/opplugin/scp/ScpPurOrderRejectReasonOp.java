/*
 * Binds the supplier bill template operation to the "rejectreason" operation key for purchase
 * order rejection reasons.
 */
package kd.scm.mobsp.opplugin.scp;

import kd.scmc.msmob.plugin.tpl.optpl.scbill.SupplierCdtBillTplOp;

/**
 * @description:采购订单拒绝理由
 **/
public class ScpPurOrderRejectReasonOp extends SupplierCdtBillTplOp {
    @Override
    protected String getOperationKey() {
        return "rejectreason";
    }
}
