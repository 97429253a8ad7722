// Stand-in for the host platform: whom to tell, and under which action id, when a child form closes.
package kd.bos.form;

public class CloseCallBack {

    private final Object plugin;
    private final String actionId;

    public CloseCallBack(Object plugin, String actionId) {
        this.plugin = plugin;
        this.actionId = actionId;
    }

    public Object getPlugin() {
        return plugin;
    }

    public String getActionId() {
        return actionId;
    }
}
