/*
 * Binds the supplier bill template operation to the "agreeorder" operation key for accepting
 * purchase orders.
 */
package kd.scm.mobsp.opplugin.scp;

import kd.scmc.msmob.plugin.tpl.optpl.scbill.SupplierCdtBillTplOp;

/**
 * @description:采购订单同意订单
 **/
public class ScpPurOrderAgreeOrderOp extends SupplierCdtBillTplOp {
    @Override
    protected String getOperationKey() {
        return "agreeorder";
    }
}
