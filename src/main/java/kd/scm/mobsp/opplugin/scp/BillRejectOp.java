/*
 * Binds the supplier bill template operation to the "reject" operation key.
 */
package kd.scm.mobsp.opplugin.scp;

import kd.scmc.msmob.plugin.tpl.optpl.scbill.SupplierCdtBillTplOp;

public class BillRejectOp extends SupplierCdtBillTplOp {
    @Override
    protected String getOperationKey() {
        return "reject";
    }
}
