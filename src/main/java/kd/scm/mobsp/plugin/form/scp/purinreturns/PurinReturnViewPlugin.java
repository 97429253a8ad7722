package kd.scm.mobsp.plugin.form.scp.purinreturns;

import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillInfoTplPlugin;

/**
 * description: 采购退货出库单信息。
 *
 */
public class PurinReturnViewPlugin extends MobScpBillInfoTplPlugin implements IPurinReturnsPagePlugin {

}
