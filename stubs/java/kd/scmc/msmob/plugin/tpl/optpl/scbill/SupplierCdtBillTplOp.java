// Stand-in for the mobile template framework: the operation template of supplier collaboration bills (the PC
// operation runs on the bill behind the mobile view).
package kd.scmc.msmob.plugin.tpl.optpl.scbill;

import kd.scmc.msmob.plugin.tpl.optpl.BaseTplOp;

public abstract class SupplierCdtBillTplOp extends BaseTplOp {
}
