// Stand-in for the host platform's form runtime: opens and closes forms, fires the plug-in events, runs operations,
// keeps notifications and pending dialogs. The console client and the tests act through it as a user would.
package kd.bos.host;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.EndOperationTransactionArgs;
import kd.bos.exception.KDBizException;
import kd.bos.form.CloseCallBack;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.FormShowParameter;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.cardentry.CardEntry;
import kd.bos.form.control.AttachmentPanel;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.events.BeforeClickEvent;
import kd.bos.form.control.events.ClickListener;
import kd.bos.form.control.events.MobileSearchTextChangeEvent;
import kd.bos.form.control.events.MobileSearchTextChangeListener;
import kd.bos.form.control.events.RowClickEvent;
import kd.bos.form.control.events.RowClickEventListener;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.form.operate.FormOperate;
import kd.bos.form.operate.MutexHelper;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.ListShowParameter;
import kd.bos.list.MobileSearch;
import kd.bos.mvc.form.MobileFormView;
import kd.bos.orm.query.QFilter;

public final class Host {

    /** A confirm dialog waiting for the user's answer. */
    public static final class Dialog {
        public final MobileFormView view;
        public final String message;
        public final MessageBoxOptions options;
        public final ConfirmCallBackListener listener;
        public final Map<Integer, String> buttonNames;
        public final String customValue;

        Dialog(MobileFormView view, String message, MessageBoxOptions options, ConfirmCallBackListener listener,
                Map<Integer, String> buttonNames, String customValue) {
            this.view = view;
            this.message = message;
            this.options = options;
            this.listener = listener;
            this.buttonNames = buttonNames;
            this.customValue = customValue;
        }
    }

    private final List<MobileFormView> views = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private final Deque<Dialog> dialogs = new ArrayDeque<>();
    private int pageCount;
    private int uploadCount;

    /** Starts a new session on the data file: no forms open, no locks held. */
    public static Host start(String dataFile) {
        Store.load(dataFile);
        MutexHelper.clear();
        return new Host();
    }

    // ------------------------------------------------------------------ forms

    /** The form the user sees: the last one opened that is still open. */
    public MobileFormView current() {
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    /** Opens a form as the app does, with custom parameters. */
    public MobileFormView open(String formId, Map<String, Object> params) {
        MobileFormShowParameter parameter = new MobileFormShowParameter();
        parameter.setFormId(formId);
        params.forEach(parameter::setCustomParam);
        return showForm(null, parameter);
    }

    public MobileFormView showForm(MobileFormView parent, FormShowParameter parameter) {
        FormMeta meta = FormMeta.load(parameter.getFormId());
        boolean replace = parameter.getOpenStyle().getShowType() == ShowType.ReplaceHomePage;
        MobileFormView owner = replace && parent != null ? (MobileFormView) parent.getParentView() : parent;
        if (replace && parent != null && parameter.getCloseCallBack() == null) {
            // The page takes the replaced page's place, so its opener hears of its closing the same way.
            parameter.setCloseCallBack(parent.getFormShowParameter().getCloseCallBack());
        }
        MobileFormView view = new MobileFormView(this, meta, "page-" + (++pageCount) + "-" + UUID.randomUUID().toString().substring(0, 8),
                owner, parameter);
        for (String className : meta.getPlugins()) {
            AbstractFormPlugin plugin = (AbstractFormPlugin) instantiate(className);
            plugin.setView(view);
            view.getPlugins().add(plugin);
        }
        EventObject event = new EventObject(view);
        view.getPlugins().forEach(AbstractFormPlugin::initialize);
        view.getPlugins().forEach(p -> p.registerListener(event));
        PreOpenFormEventArgs preOpen = new PreOpenFormEventArgs(view, parameter);
        for (AbstractFormPlugin plugin : view.getPlugins()) {
            plugin.preOpenForm(preOpen);
            if (preOpen.isCancel()) {
                message("[tip] " + (preOpen.getCancelMessage() == null ? "" : preOpen.getCancelMessage()));
                return null;
            }
        }
        if (replace && parent != null) {
            views.remove(parent);
            parent.markClosed();
        }
        views.add(view);
        if (!meta.isFound()) {
            message("[host] opened host form " + meta.getId() + " " + describe(parameter));
        }
        view.getPlugins().forEach(p -> p.afterCreateNewData(event));
        view.getPlugins().forEach(p -> p.beforeBindData(event));
        view.getPlugins().forEach(p -> p.afterBindData(event));
        return view;
    }

    private static String describe(FormShowParameter parameter) {
        Map<String, Object> shown = new LinkedHashMap<>(parameter.getCustomParams());
        if (parameter instanceof ListShowParameter) {
            ListShowParameter list = (ListShowParameter) parameter;
            if (list.getBillFormId() != null) {
                shown.put("billFormId", list.getBillFormId());
            }
            if (list.getAppId() != null) {
                shown.put("appId", list.getAppId());
            }
        }
        return shown.toString();
    }

    public static Object instantiate(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create plug-in " + className, e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("cannot create plug-in " + className, e.getCause());
        }
    }

    /** Closes a form (unless a plug-in keeps it open; forms it opened stay, under its opener) and tells the opener through its close callback. */
    public void close(MobileFormView view) {
        if (view.isClosed()) {
            return;
        }
        BeforeClosedEvent beforeClosed = new BeforeClosedEvent(view);
        view.getPlugins().forEach(p -> p.beforeClosed(beforeClosed));
        if (beforeClosed.isCancel()) {
            return;
        }
        for (MobileFormView child : views) {
            if (child.getParentView() == view) {
                child.setParentView((MobileFormView) view.getParentView());
            }
        }
        EventObject event = new EventObject(view);
        view.getPlugins().forEach(p -> p.pageRelease(event));
        MutexHelper.releasePage(view.getPageId());
        views.remove(view);
        view.markClosed();
        dialogs.removeIf(d -> d.view == view);
        CloseCallBack callBack = view.getFormShowParameter().getCloseCallBack();
        MobileFormView parent = (MobileFormView) view.getParentView();
        if (callBack != null && parent != null && !parent.isClosed() && callBack.getPlugin() instanceof AbstractFormPlugin) {
            ((AbstractFormPlugin) callBack.getPlugin()).closedCallBack(new ClosedCallBackEvent(view, callBack.getActionId(), view.getReturnData()));
        }
    }

    // ------------------------------------------------------------------ messages and dialogs

    public void message(String text) {
        messages.add(text);
    }

    /** The notifications and messages since the last call. */
    public List<String> takeMessages() {
        List<String> taken = new ArrayList<>(messages);
        messages.clear();
        return taken;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void confirm(MobileFormView view, String message, MessageBoxOptions options, ConfirmCallBackListener listener,
            Map<Integer, String> buttonNames, String customValue) {
        // A None or OK box becomes a plain message line and is never queued, so its listener is
        // never called. The platform shows it as a dialog and calls back when it closes.
        if (options == MessageBoxOptions.None || options == MessageBoxOptions.OK) {
            message("[message] " + message);
            return;
        }
        dialogs.push(new Dialog(view, message, options, listener, buttonNames, customValue));
    }

    public Dialog pendingDialog() {
        return dialogs.peek();
    }

    /** Answers the newest pending dialog with Yes (OK) or No (Cancel). */
    public void answer(boolean yes) {
        Dialog dialog = dialogs.poll();
        if (dialog == null) {
            throw new IllegalStateException("no dialog is waiting for an answer");
        }
        MessageBoxResult result = yes ? MessageBoxResult.Yes
                : dialog.options == MessageBoxOptions.YesNo ? MessageBoxResult.No : MessageBoxResult.Cancel;
        if (dialog.listener == null) {
            return;
        }
        MessageBoxClosedEvent event = new MessageBoxClosedEvent(dialog.view, dialog.listener.getCallBackId(), result, dialog.customValue);
        if (dialog.listener.getCallBack() != null) {
            dialog.listener.getCallBack().confirmCallBack(event);
        } else {
            new ArrayList<>(dialog.view.getPlugins()).forEach(p -> p.confirmCallBack(event));
        }
    }

    // ------------------------------------------------------------------ what the user does

    private static void requireUsable(MobileFormView view, String key) {
        if (!view.isVisible(key) || !view.isEnabled(key)) {
            throw new IllegalStateException(key + " is " + (view.isVisible(key) ? "disabled" : "hidden") + " on " + view.getFormId());
        }
    }

    /** Taps a button or control; a button bound to an operation runs it after the click listeners (a business error stops
     * it, shown; the operation "close" closes the form). */
    public void click(MobileFormView view, String key) {
        Control control = view.getControl(key);
        FormMeta.Operation operation = view.getMeta().getOperations().get(key);
        if (control == null && operation == null) {
            throw new IllegalArgumentException("no control " + key + " on " + view.getFormId());
        }
        requireUsable(view, key);
        BeforeClickEvent beforeClick = new BeforeClickEvent(control);
        view.getPlugins().forEach(p -> p.beforeClick(beforeClick));
        if (beforeClick.isCancel()) {
            return;
        }
        if (control != null) {
            try {
                for (ClickListener listener : new ArrayList<>(control.getClickListeners())) {
                    listener.click(new EventObject(control));
                }
            } catch (KDBizException e) {
                view.showErrorNotification(e.getMessage());
                return;
            }
        }
        if (operation != null && !view.isClosed()) {
            doOperation(view, operation);
        }
    }

    private void doOperation(MobileFormView view, FormMeta.Operation operation) {
        FormOperate formOperate = new FormOperate(operation.key);
        BeforeDoOperationEventArgs before = new BeforeDoOperationEventArgs(formOperate);
        for (AbstractFormPlugin plugin : view.getPlugins()) {
            plugin.beforeDoOperation(before);
            if (before.isCancel()) {
                return;
            }
        }
        OperationResult result = runOperation(operation.key, operation.plugins, formOperate.getOption(),
                new DynamicObject[]{view.getModel().getDataEntity()});
        if (!result.isSuccess() && result.getMessage() != null) {
            view.showErrorNotification(result.getMessage());
        }
        AfterDoOperationEventArgs after = new AfterDoOperationEventArgs(formOperate, operation.key, result);
        new ArrayList<>(view.getPlugins()).forEach(p -> p.afterDoOperation(after));
        if ("close".equals(operation.key)) {
            close(view);
        }
    }

    /** Runs an operation's plug-ins through their events; a business error ends it as failed with its message. */
    public OperationResult runOperation(String operationKey, List<String> pluginClasses, OperateOption option, DynamicObject[] dataEntities) {
        // Only endOperationTransaction and afterExecuteOperationTransaction fire in this stub. The
        // platform's operation service also raises onPreparePropertys, onAddValidators,
        // beforeExecuteOperationTransaction and beginOperationTransaction, runs validators and
        // writes the data; none of that happens here.
        OperationResult result = new OperationResult();
        List<AbstractOperationServicePlugIn> plugins = new ArrayList<>();
        for (String className : pluginClasses) {
            AbstractOperationServicePlugIn plugin = (AbstractOperationServicePlugIn) instantiate(className);
            plugin.initialize(option, result);
            plugins.add(plugin);
        }
        try {
            for (AbstractOperationServicePlugIn plugin : plugins) {
                plugin.endOperationTransaction(new EndOperationTransactionArgs());
            }
            for (AbstractOperationServicePlugIn plugin : plugins) {
                plugin.afterExecuteOperationTransaction(new AfterOperationArgs(operationKey, dataEntities));
            }
        } catch (KDBizException e) {
            result.setSuccess(false);
            result.setMessage(e.getMessage());
        }
        return result;
    }

    /** Types into a header field, or into a field of an entry row. */
    public void setValue(MobileFormView view, String key, Object value, int row) {
        requireUsable(view, key);
        if (row < 0) {
            view.getModel().setValue(key, value);
        } else {
            view.getModel().setEntryCurrentRowIndex(view.getMeta().entryOf(key), row);
            view.getModel().setValue(key, value, row);
        }
    }

    /** Taps an entry or card row. */
    public void rowClick(MobileFormView view, String entryKey, int row) {
        if (row < 0 || row >= view.getModel().getEntryRowCount(entryKey)) {
            throw new IllegalArgumentException("no row " + row + " in " + entryKey);
        }
        view.getModel().setEntryCurrentRowIndex(entryKey, row);
        EntryGrid grid = view.getControl(entryKey);
        for (RowClickEventListener listener : new ArrayList<>(grid.getRowClickListeners())) {
            listener.entryRowClick(new RowClickEvent(grid, row));
        }
    }

    /** Types into the mobile search box. */
    public void search(MobileFormView view, String text) {
        boolean found = false;
        for (String key : view.getMeta().getControls().keySet()) {
            Control control = view.getControl(key);
            if (control instanceof MobileSearch) {
                found = true;
                for (MobileSearchTextChangeListener listener : new ArrayList<>(((MobileSearch) control).getTextChangeListeners())) {
                    listener.click(new MobileSearchTextChangeEvent(control, text));
                }
            }
        }
        if (!found) {
            throw new IllegalArgumentException(view.getFormId() + " has no search box");
        }
    }

    /** Pulls the page down to refresh it: the card lists' listeners, then the mobile plug-ins' refreshData. */
    public void refresh(MobileFormView view) {
        List<String> keys = new ArrayList<>(view.getMeta().getEntries().keySet());
        keys.addAll(view.getMeta().getControls().keySet());
        for (String key : keys) {
            Control control = view.getControl(key);
            if (control instanceof CardEntry) {
                for (CardEntry.PullRefreshListener listener : new ArrayList<>(((CardEntry) control).getPullRefreshListeners())) {
                    listener.pullRefresh(new EventObject(control));
                }
            }
        }
        for (AbstractFormPlugin plugin : new ArrayList<>(view.getPlugins())) {
            if (plugin instanceof AbstractMobBillPlugIn) {
                ((AbstractMobBillPlugIn) plugin).refreshData();
            }
        }
    }

    /**
     * Adds a file to an attachment panel, or to an attachment field as a stored bd_attachment row; it waits in the
     * temporary file cache until saved.
     */
    public void upload(MobileFormView view, String key, String fileName) {
        requireUsable(view, key);
        String url = TempFiles.put(fileName);
        String uid = "rc-upload-" + System.currentTimeMillis() + "-" + (++uploadCount);
        String type = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "";
        Control control = view.getControl(key);
        if (control instanceof AttachmentPanel) {
            Map<String, Object> attachment = new LinkedHashMap<>();
            attachment.put("uid", uid);
            attachment.put("name", fileName);
            attachment.put("url", url);
            attachment.put("type", type);
            attachment.put("status", "success");
            attachment.put("lastModified", System.currentTimeMillis());
            ((AttachmentPanel) control).getAttachmentData().add(attachment);
            return;
        }
        Object value = view.getModel().getValue(key);
        if (!(value instanceof DynamicObjectCollection)) {
            throw new IllegalArgumentException(key + " takes no attachments");
        }
        DynamicObject file = new DynamicObject(Store.get().entityType("bd_attachment"));
        file.set("name", fileName);
        file.set("url", url);
        file.set("uid", uid);
        file.set("type", type);
        Store.get().save("bd_attachment", file);
        DynamicObjectCollection files = new DynamicObjectCollection(((DynamicObjectCollection) value).getDynamicObjectType());
        files.addAll((DynamicObjectCollection) value);
        DynamicObject row = files.addNew();
        row.set("fbasedataid", file);
        row.set("fbasedataid_id", file.getPkValue());
        view.getModel().setValue(key, files);
    }

    /** Opens a base-data picker: fires beforeF7Select, then lists the rows it would offer (null when a plug-in cancelled it). */
    public List<DynamicObject> f7(MobileFormView view, String key) {
        requireUsable(view, key);
        FieldProperty property = (FieldProperty) view.getModel().getProperty(key);
        String entity = property.getBaseEntity();
        if (entity == null) {
            throw new IllegalArgumentException(key + " is not a base-data field");
        }
        ListShowParameter parameter = new ListShowParameter();
        parameter.setFormId("bos_listf7");
        parameter.setBillFormId(entity);
        BasedataEdit edit = view.getControl(key);
        BeforeF7SelectEvent event = new BeforeF7SelectEvent(edit, property, parameter);
        for (BeforeF7SelectListener listener : new ArrayList<>(edit.getBeforeF7SelectListeners())) {
            listener.beforeF7Select(event);
            if (event.isCancel()) {
                return null;
            }
        }
        return Store.get().query(entity, parameter.getListFilterParameter().getQFilters().toArray(new QFilter[0]), "id", -1);
    }
}
