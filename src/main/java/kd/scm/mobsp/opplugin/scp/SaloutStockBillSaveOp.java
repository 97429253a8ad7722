/*
 * Sales outbound bill save operation that reuses the template save behaviour and adds only a
 * logger.
 */
package kd.scm.mobsp.opplugin.scp;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.scmc.msmob.plugin.tpl.optpl.BillTplSaveOp;

public class SaloutStockBillSaveOp extends BillTplSaveOp {
    private static final Log LOG = LogFactory.getLog(SaloutStockBillSaveOp.class);
}
