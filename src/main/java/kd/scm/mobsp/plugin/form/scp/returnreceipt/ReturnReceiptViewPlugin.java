package kd.scm.mobsp.plugin.form.scp.returnreceipt;

import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillInfoTplPlugin;

/**
 * 换货入库单详细信息界面
 *
 */
public class ReturnReceiptViewPlugin extends MobScpBillInfoTplPlugin implements IReturnReceiptPagePlugin {

}
