/*
 * Backs the portal's "more" page: permission checks hide menu items the user may not use, and menu
 * clicks go to the shared AppHomeClick handler.
 */
package kd.scm.mobsp.plugin.form.scp.apphome;

import java.util.EventObject;
import java.util.Map;

import kd.scm.mobsp.common.design.hompage.region.MobspMenuRegion;
import kd.scmc.msmob.plugin.tpl.basetpl.home.AbstractMobMoreViewTplPlugin;

public class AppHomeCommonMorePlugin extends AbstractMobMoreViewTplPlugin {
    @Override
    public void initEntityPermItem() {
        // 供应协同更多
    }


    @Override
    public Map<String, Boolean> checkPermission(Long org) {

        MobspMenuRegion region = new MobspMenuRegion(getView());
        Map<String, Boolean> map = region.checkPermission();
        // Each map key is a control key and its value the visibility, so a false entry hides that
        // item; the same map is also returned.
        map.forEach((k, v) -> getView().setVisible(v, new String[]{k}));

        return map;
    }
    @Override
    public void registerListener(EventObject e) {
        // 调用父类方法
        super.registerListener(e);
        // 增加点击监听事件
        AppHomeClick.addMenuClickListener(this);
    }
    @Override
    public void click(EventObject evt){
        super.click(evt);
        AppHomeClick.menuItemclick(this,evt);
    }
}
