/*
 * Sales outbound confirm-delivery operation that reuses the template submit behaviour and adds
 * only a logger.
 */
package kd.scm.mobsp.opplugin.scp;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.scmc.msmob.plugin.tpl.optpl.BillTplSubmitOp;

/**
 * @description: 销售出库单确认发货
 */
public class SaloutStockCfmDeliverOp extends BillTplSubmitOp {
    private static final Log LOG = LogFactory.getLog(SaloutStockCfmDeliverOp.class);

}
