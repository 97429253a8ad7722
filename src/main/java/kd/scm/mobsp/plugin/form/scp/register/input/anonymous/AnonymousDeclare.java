/*
 * Maps each field name to the handler class used by that field's mobile selection page. addField
 * returns this so calls can chain, and a repeated field name replaces its earlier handler.
 */
package kd.scm.mobsp.plugin.form.scp.register.input.anonymous;

import java.util.HashMap;
import java.util.Map;

public class AnonymousDeclare {
    /**
     * 增加一个字段
     * @param fieldName 字段名称
     * @param fieldHandler 字段选择事件处理
     * @return this
     */
    public AnonymousDeclare addField(String fieldName, Class<? extends AnonymousPageHandler> fieldHandler){
        anonymousPageHandlers.put(fieldName, fieldHandler);
        return this;
    }
    /**
     * Read by AnonymousParentPageInterceptor both when attaching listeners and on each F7 event.
     */
    private final Map<String, Class<? extends AnonymousPageHandler>> anonymousPageHandlers = new HashMap<>();

    public Map<String, Class<? extends AnonymousPageHandler>> getAnonymousPageHandlers() {
        return anonymousPageHandlers;
    }
}
