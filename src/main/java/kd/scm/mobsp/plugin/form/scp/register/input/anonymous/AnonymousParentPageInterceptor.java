/*
 * Replaces the standard F7 selection of declared basedata fields with the mobile selection page.
 * registerF7Interceptor attaches a listener to every field named in an AnonymousDeclare. When F7
 * opens on a declared field, beforeF7Select cancels the default dialog and goToF7Page opens form
 * mobsp_adm_f7 as a floating page. The page receives the handler class name, the field name and
 * the current value's id as custom parameters, which AnonymousF7PagePlugin reads. Each listener
 * keeps the plugin and the declaration it was built with.
 */
package kd.scm.mobsp.plugin.form.scp.register.input.anonymous;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.CloseCallBack;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.form.plugin.AbstractFormPlugin;

/**
 * 拦截字段的F7选择，改为弹出移动端选择页面
 * @param <P> extends AbstractFormPlugin
 */
public class AnonymousParentPageInterceptor<P extends AbstractFormPlugin> implements BeforeF7SelectListener {
    /**
     * Plugin whose view owns the fields and opens the page; it also receives the close callback.
     */
    private final P plugin;
    private final AnonymousDeclare anonymousDeclare;

    /**
     * 把插件所有的值选择字段重新注册新的事件，以便统一到手机模式下进行值的选择
     * @param plugin 插件实现类
     * @param anonymousDeclare 需要拦截的字段声明
     * @param <T> extends PlugIn
     */
    public static <T extends AbstractFormPlugin> void registerF7Interceptor(
        T plugin,
        AnonymousDeclare anonymousDeclare) {

        // Needs the field controls to exist already. Each declared field must be a BasedataEdit,
        // or the cast throws.
        Map<String, Class<? extends AnonymousPageHandler>> anonymousPageHandler = anonymousDeclare.getAnonymousPageHandlers();
        for (String f7Field : anonymousPageHandler.keySet()) {
            Control fieldEdit = plugin.getView().getControl(f7Field);
            BasedataEdit control = (BasedataEdit) fieldEdit;
            // Each field gets its own listener, and all of them share the same declaration.
            control.addBeforeF7SelectListener(new AnonymousParentPageInterceptor<>(plugin, anonymousDeclare));
        }
    }

    public AnonymousParentPageInterceptor(P plugin, AnonymousDeclare anonymousDeclare){
        this.plugin = plugin;
        this.anonymousDeclare = anonymousDeclare;
    }

    /**
     * 判断如果当前字段是需要类型映射的字段，那么则拦截事件
     * @param beforeF7SelectEvent BeforeF7SelectEvent
     */
    @Override
    public void beforeF7Select(BeforeF7SelectEvent beforeF7SelectEvent) {
        Map<String, Class<? extends AnonymousPageHandler>> anonymousPageHandler = anonymousDeclare.getAnonymousPageHandlers();
        String key = beforeF7SelectEvent.getProperty().getName();
        // Fields missing from the declaration keep the default F7 behaviour.
        if (anonymousPageHandler.containsKey(key)){
            // 拦截这个事件
            beforeF7SelectEvent.setCancel(true);
            goToF7Page(key);
        }
    }

    protected void goToF7Page(String key) {
        Map<String, Class<? extends AnonymousPageHandler>> anonymousPageHandler = anonymousDeclare.getAnonymousPageHandlers();
        // 弹出移动端的F7的页面
        MobileFormShowParameter f7PageParameter = new MobileFormShowParameter();
        f7PageParameter.setFormId("mobsp_adm_f7");
        f7PageParameter.getOpenStyle().setShowType(ShowType.Floating);
        // Passes the class name as a string, so the page can rebuild the handler with
        // Class.forName.
        f7PageParameter.setCustomParam(AnonymousF7PagePlugin.ANONYMOUS_PAGE_HANDLER_CLASS, anonymousPageHandler.get(key).getName());
        f7PageParameter.setCustomParam(AnonymousF7PagePlugin.ANONYMOUS_FIELD_ID, key);
        // 获取当前选中的值
        DynamicObject selectedValue = (DynamicObject) plugin.getView().getModel().getValue(key);
        // An empty field sends no selected id, so no row is preselected.
        if (selectedValue != null){
            // The primary key goes through its string form to a Long; for example, pk 1001 becomes
            // 1001L.
            f7PageParameter.setCustomParam(AnonymousF7PagePlugin.ANONYMOUS_PAGE_SELECTED_ID, Long.valueOf(selectedValue.getPkValue().toString()));
        }
        // The plugin gets the close callback under action id F7_CLOSED_EVENT. The field value
        // itself is written earlier by the handler's onSelected.
        CloseCallBack closeCallBack = new CloseCallBack(plugin, "F7_CLOSED_EVENT");
        f7PageParameter.setCloseCallBack(closeCallBack);
        plugin.getView().showForm(f7PageParameter);
    }

}
