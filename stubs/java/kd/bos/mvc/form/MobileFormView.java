// Stand-in for the host platform: an open mobile form, its plug-ins, model, controls and page state.
package kd.bos.mvc.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.ext.form.control.CountDown;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.ConfirmTypes;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IClientViewProxy;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.RefreshResultType;
import kd.bos.form.cardentry.CardEntry;
import kd.bos.form.control.AttachmentPanel;
import kd.bos.form.control.Button;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.Html;
import kd.bos.form.control.Image;
import kd.bos.form.control.Label;
import kd.bos.form.control.ProgressBar;
import kd.bos.form.control.Steps;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.FieldEdit;
import kd.bos.form.operate.IFormMutexService;
import kd.bos.form.operate.MutexHelper;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.host.FormMeta;
import kd.bos.host.FormModel;
import kd.bos.host.Host;
import kd.bos.host.PageCache;
import kd.bos.list.MobileSearch;

public class MobileFormView implements IFormView {

    private final Host host;
    private final FormMeta meta;
    private final String pageId;
    private MobileFormView parent;
    private final FormShowParameter showParameter;
    private final FormModel model;
    private final List<AbstractFormPlugin> plugins = new ArrayList<>();
    private final PageCache pageCache = new PageCache();
    private final Map<String, Control> controls = new HashMap<>();
    private final Map<String, Boolean> visible = new HashMap<>();
    private final Map<String, Boolean> enabled = new HashMap<>();
    private final Map<String, Map<String, Object>> controlMetadata = new LinkedHashMap<>();
    private final List<String> clientActions = new ArrayList<>();
    private Object returnData;
    private boolean closed;

    public MobileFormView(Host host, FormMeta meta, String pageId, MobileFormView parent, FormShowParameter showParameter) {
        this.host = host;
        this.meta = meta;
        this.pageId = pageId;
        this.parent = parent;
        this.showParameter = showParameter;
        this.model = new FormModel(this, meta);
    }

    public FormMeta getMeta() {
        return meta;
    }

    public String getFormId() {
        return meta.getId();
    }

    public List<AbstractFormPlugin> getPlugins() {
        return plugins;
    }

    public boolean isClosed() {
        return closed;
    }

    public void markClosed() {
        closed = true;
    }

    public Object getReturnData() {
        return returnData;
    }

    public Map<String, Map<String, Object>> getControlMetadata() {
        return controlMetadata;
    }

    public List<String> getClientActions() {
        return clientActions;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public String getEntityId() {
        return meta.getId();
    }

    @Override
    public FormShowParameter getFormShowParameter() {
        return showParameter;
    }

    @Override
    public IDataModel getModel() {
        return model;
    }

    @Override
    public IPageCache getPageCache() {
        return pageCache;
    }

    @Override
    public IFormView getParentView() {
        return parent;
    }

    /** Hands the form to another opener when its own closes (host use). */
    public void setParentView(MobileFormView parent) {
        this.parent = parent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Control> T getControl(String key) {
        Control control = controls.get(key);
        if (control == null) {
            control = create(key);
            if (control == null) {
                return null;
            }
            control.setKey(key);
            control.setView(this);
            controls.put(key, control);
        }
        return (T) control;
    }

    /** The control class named in the form json; fields and entries get theirs from the field type. */
    private Control create(String key) {
        String kind = meta.getControls().get(key);
        if (kind == null) {
            if (meta.getEntries().containsKey(key)) {
                kind = "cardentry";
            } else {
                String type = meta.typeOf(key);
                if (type == null) {
                    return null;
                }
                kind = type.startsWith("basedata") || type.startsWith("mulbasedata") ? "basedata" : "field";
            }
        }
        switch (kind) {
            case "button":
                return new Button();
            case "label":
                return new Label();
            case "html":
                return new Html();
            case "image":
                return new Image();
            case "progressbar":
                return new ProgressBar();
            case "countdown":
                return new CountDown();
            case "steps":
                return new Steps();
            case "attachmentpanel":
                return new AttachmentPanel();
            case "entrygrid":
                return new EntryGrid();
            case "cardentry":
                return new CardEntry();
            case "mobilesearch":
                return new MobileSearch();
            case "basedata":
                return new BasedataEdit();
            case "field":
                return new FieldEdit();
            default:
                return new Control();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type) {
        if (type == IClientViewProxy.class) {
            // The client proxy here only records each action and its arguments as one line of text
            // in clientActions, which nothing sends on, unlike the platform's proxy, which passes
            // the action to the client.
            return (T) (IClientViewProxy) (action, args) -> clientActions.add(action + " " + args);
        }
        if (type == IFormMutexService.class) {
            return (T) (IFormMutexService) (entity, id, opKey, force, pageIds) -> MutexHelper.release(entity, opKey, id);
        }
        // Any service type other than the client proxy and the mutex service gives null in this
        // stub, while the platform's view serves further services.
        return null;
    }

    @Override
    public void setVisible(Boolean visibleValue, String... keys) {
        for (String key : keys) {
            visible.put(key, visibleValue);
        }
    }

    public boolean isVisible(String key) {
        return !Boolean.FALSE.equals(visible.get(key));
    }

    @Override
    public void setEnable(Boolean enable, String... keys) {
        for (String key : keys) {
            enabled.put(key, enable);
        }
    }

    public boolean isEnabled(String key) {
        return !Boolean.FALSE.equals(enabled.get(key));
    }

    @Override
    public void showForm(FormShowParameter parameter) {
        host.showForm(this, parameter);
    }

    @Override
    public void close() {
        host.close(this);
    }

    @Override
    public void returnDataToParent(Object data) {
        returnData = data;
    }

    @Override
    public void openUrl(String url) {
        // The url is only posted to the host as a message and no page opens, unlike the platform's
        // view, which opens the url in the client.
        host.message("[url] " + url);
    }

    @Override
    public void showMessage(String message) {
        host.message("[message] " + message);
    }

    @Override
    public void showSuccessNotification(String message) {
        host.message("[success] " + message);
    }

    @Override
    public void showErrorNotification(String message) {
        host.message("[error] " + message);
    }

    @Override
    public void showTipNotification(String message) {
        host.message("[tip] " + message);
    }

    @Override
    public void showConfirm(String message, MessageBoxOptions options, ConfirmCallBackListener listener) {
        showConfirm(message, null, options, ConfirmTypes.Default, listener, null, null);
    }

    @Override
    public void showConfirm(String message, String detail, MessageBoxOptions options, ConfirmTypes types, ConfirmCallBackListener listener) {
        showConfirm(message, detail, options, types, listener, null, null);
    }

    @Override
    public void showConfirm(String message, String detail, MessageBoxOptions options, ConfirmTypes types, ConfirmCallBackListener listener,
            Map<Integer, String> buttonNames) {
        showConfirm(message, detail, options, types, listener, buttonNames, null);
    }

    @Override
    public void showConfirm(String message, String detail, MessageBoxOptions options, ConfirmTypes types, ConfirmCallBackListener listener,
            Map<Integer, String> buttonNames, String customValue) {
        host.confirm(this, detail == null || detail.isEmpty() ? message : message + " " + detail, options, listener, buttonNames, customValue);
    }

    @Override
    public void updateControlMetadata(String key, Map<String, Object> metadata) {
        controlMetadata.put(key, metadata);
    }

    @Override
    public void updateView() {
        // Every change is already live in the model and the controls.
    }

    @Override
    public void updateView(String key) {
        // Every change is already live in the model and the controls.
    }

    public void setRefreshResult(String message, int millis, RefreshResultType type) {
        host.message("[refresh " + type + "] " + message);
    }
}
