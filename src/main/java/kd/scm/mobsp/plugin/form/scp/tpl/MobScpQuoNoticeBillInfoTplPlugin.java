package kd.scm.mobsp.plugin.form.scp.tpl;

import java.util.EventObject;

import kd.scmc.msmob.plugin.tpl.basetpl.MobBillInfoTplPlugin;

/**
 * Quotation-notice detail plugin that keeps the parent's bill-detail behaviour except listener
 * registration, which is left empty.
 */
public class MobScpQuoNoticeBillInfoTplPlugin extends MobBillInfoTplPlugin {
    /**
     * 覆盖父类注册的事件，屏蔽父类的事件监听。
     */
    @Override
    public void registerListener(EventObject e){
    }
}
