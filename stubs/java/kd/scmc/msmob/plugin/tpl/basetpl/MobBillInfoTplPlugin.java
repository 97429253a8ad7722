// Stand-in for the mobile template framework: a mobile page showing one PC bill (custom parameter billid, or pkId
// from a link, or a pushed bill not saved yet: convertResult), mapped into the page through the form's data source
// mapping, with its attachments in the page's attachment panels; reloaded after a successful operation. On an edit
// page (IMobBillEditable) a field change is written into the PC bill, the registered handlers recalculate it and the
// page shows the result; a saved new bill's id becomes the page's billid, and a submit ends in afterSubmit.
// buttonclose closes the page.
package kd.scmc.msmob.plugin.tpl.basetpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.FormShowParameter;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.AttachmentPanel;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.events.RowClickEvent;
import kd.bos.form.control.events.RowClickEventListener;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.host.Values;
import kd.bos.mvc.form.MobileFormView;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.scmc.msmob.business.helper.BotpHelper;
import kd.scmc.msmob.business.helper.change.context.PropertyChangedContext;
import kd.scmc.msmob.business.helper.change.handler.IPropertyChangedHandler;
import kd.scmc.msmob.common.consts.FilterConstructor;
import kd.scmc.msmob.pojo.DataSourceConfig;
import kd.scmc.msmob.pojo.EntryMappingRelationship;
import kd.scmc.msmob.pojo.FilterCondition;
import kd.scmc.msmob.pojo.PropertyNode;

public class MobBillInfoTplPlugin extends AbstractMobDataModelPlugin implements RowClickEventListener {

    private static final String CLOSE = "buttonclose";

    private final List<IPropertyChangedHandler> handlers = new ArrayList<>();

    public void registerPropertyChangedHandler(IPropertyChangedHandler handler) {
        handlers.add(handler);
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        EntryGrid entry = getControl(getEntryEntity());
        if (entry != null) {
            entry.addRowClickListener(this);
        }
        addClickListeners(CLOSE);
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        if (CLOSE.equals(((Control) evt.getSource()).getKey())) {
            closeCurrentForm();
        }
    }

    @Override
    protected DynamicObject[] loadPcData(FilterConstructor filterConstructor, String orderBy) {
        Object pushed = getView().getFormShowParameter().getCustomParam("convertResult");
        if (getBillId() == null && pushed instanceof Map) {
            List<?> targetIds = (List<?>) ((Map<?, ?>) pushed).get("targetBillIds");
            return targetIds.stream().map(BotpHelper::getTargetBill).toArray(DynamicObject[]::new);
        }
        return super.loadPcData(filterConstructor, orderBy);
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        if (this instanceof IMobBillEditable) {
            recalculate(e, e.getChangeSet()[0].getRowIndex(), handlers);
        }
    }

    /** Writes a change of this page (or of its entry page, at the row) into the PC bill, runs the handlers and shows their result. */
    void recalculate(PropertyChangedArgs e, int row, List<IPropertyChangedHandler> changedHandlers) {
        PropertyNode node = getDataSourceConfig().getFieldMapping().get(e.getProperty().getName());
        DynamicObject bill = getBill();
        if (node == null || bill == null) {
            return;
        }
        boolean main = node.getParentNode().getParentNode() == null;
        (main ? bill : bill.getDynamicObjectCollection(node.getParentNode().getFieldKey()).get(row))
                .set(node.getType().getName(), e.getChangeSet()[0].getNewValue());
        PropertyChangedContext context = new PropertyChangedContext(bill, e, main, row);
        changedHandlers.forEach(handler -> handler.onPropertyChanged(context));
        curData[0] = context.getCalculatedResult();
        bindBill();
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        initBillInfo();
    }

    @Override
    public FilterConstructor getFilterConstructor(FilterConstructor filterConstructor) {
        filterConstructor.getFilters().add(new FilterCondition("id", "=", getBillId()));
        return filterConstructor;
    }

    /** Shows the loaded bill; a page opened under the bill's modify lock (custom parameter myLock) records it. */
    public void initBillInfo() {
        bindBill();
        if ("true".equals(getView().getFormShowParameter().getCustomParam("myLock"))) {
            getPageCache().put("myLock", "true");
        }
    }

    @Override
    public void updateData() {
        super.updateData();
        bindBill();
    }

    /** Header fields, entries (rows rebuilt, PC row id in mobEntryIdKey), billid, pcentitykey and page cache pcId. */
    private void bindBill() {
        DynamicObject bill = getBill();
        if (bill == null) {
            return;
        }
        DataSourceConfig config = getDataSourceConfig();
        IDataModel model = getModel();
        model.beginInit();
        model.setValue("billid", bill.getPkValue());
        model.setValue("pcentitykey", config.getPcEntityKey());
        getPageCache().put("pcId", String.valueOf(bill.getPkValue()));
        config.getFieldMapping().forEach((key, node) -> {
            if (node.getParentNode().getParentNode() == null) {
                model.setValue(key, bill.get(node.getFieldKey()));
            }
        });
        for (EntryMappingRelationship mapping : config.getEntryMappingRelationships()) {
            String mobEntry = mapping.getMobEntryKey();
            DynamicObjectCollection rows = bill.getDynamicObjectCollection(mapping.getPcEntryKey());
            model.deleteEntryData(mobEntry);
            model.batchCreateNewEntryRow(mobEntry, rows.size());
            for (int row = 0; row < rows.size(); row++) {
                for (String key : config.getMobEntryKeyToFieldKeys().get(mobEntry)) {
                    model.setValue(key, rows.get(row).get(config.getFieldMapping().get(key).getType().getName()), row);
                }
                if (mapping.getMobEntryIdKey() != null) {
                    model.setValue(mapping.getMobEntryIdKey(), rows.get(row).getPkValue(), row);
                }
            }
        }
        model.endInit();
        for (String key : ((MobileFormView) getView()).getMeta().getControls().keySet()) {
            if (getControl(key) instanceof AttachmentPanel) {
                ((AttachmentPanel) getControl(key)).bindData(getAttachments(bill.getPkValue()));
            }
        }
        String title = getMainEntryTitle();
        if (title != null) {
            setTabPageTitle(getEntryEntity(), title);
        }
    }

    /** After a successful operation the page shows the bill as the operation left it. */
    @Override
    public void afterDoOperation(AfterDoOperationEventArgs args) {
        super.afterDoOperation(args);
        OperationResult result = args.getOperationResult();
        if (result != null && result.isSuccess()) {
            if (getBillId() == null && !result.getSuccessPkIds().isEmpty()) {
                getView().getFormShowParameter().setCustomParam("billid", result.getSuccessPkIds().get(0));
            }
            if (this instanceof IMobBillEditable && "submit".equals(args.getOperateKey())) {
                afterSubmit(String.valueOf(getBillId()));
            }
            if (!((MobileFormView) getView()).isClosed()) {
                updateData();
            }
        }
    }

    /** After a successful submit of an edit page, with the PC bill's id. */
    public void afterSubmit(String pcId) {
    }

    /** A tapped row of the main entry opens getEntryFormKey(), other entries their entry view form, with the row index. */
    @Override
    public void entryRowClick(RowClickEvent e) {
        String entryKey = ((Control) e.getSource()).getKey();
        String formId = getEntryEntity().equals(entryKey) ? getEntryFormKey()
                : this instanceof IMobPagePlugin ? ((IMobPagePlugin) this).getEntryViewFormKey(entryKey) : "";
        if (formId == null || formId.isEmpty()) {
            return;
        }
        MobileFormShowParameter showParameter = new MobileFormShowParameter();
        showParameter.setFormId(formId);
        showParameter.setCustomParam("row", e.getRow());
        getView().showForm(showParameter);
    }

    public String getEntryEntity() {
        return "entryentity";
    }

    /** The entity whose attachments of the bill (bos_attachment rows: fbilltype, finterid, name, url) the attachment panels show. */
    protected String getAttachmentEntityKey() {
        return getPcEntityKey();
    }

    private List<Map<String, Object>> getAttachments(Object pkId) {
        List<Map<String, Object>> files = new ArrayList<>();
        QFilter[] filters = {new QFilter("fbilltype", "=", getAttachmentEntityKey()), new QFilter("finterid", "=", pkId)};
        QueryServiceHelper.query("bos_attachment", "name,url,size", filters).forEach(file -> files.add(new HashMap<>(file.getValues())));
        return files;
    }

    public String getEntryFormKey() {
        return this instanceof IMobPagePlugin ? ((IMobPagePlugin) this).getEntryViewFormKey(getEntryEntity()) : "";
    }

    /** The title of the main entry's section; null leaves it as designed. */
    protected String getMainEntryTitle() {
        return null;
    }

    public void setTabPageTitle(String tabKey, String title) {
        getView().updateControlMetadata(tabKey, Collections.singletonMap("title", title));
    }

    public String getEditFormId() {
        return this instanceof IMobPagePlugin ? ((IMobPagePlugin) this).getBillEditFormKey() : "";
    }

    public String getListFormKey() {
        return "";
    }

    /** A show parameter for formId: for this bill, or for a new bill. */
    public MobileFormShowParameter createShowParameter(String formId, boolean isNew) {
        MobileFormShowParameter showParameter = new MobileFormShowParameter();
        showParameter.setFormId(formId);
        if (!isNew) {
            showParameter.setCustomParam("billid", getBillId());
        }
        return showParameter;
    }

    /** Opens the form, in place of this page when replace is true. */
    public void goUrl(MobileFormShowParameter showParameter, boolean replace) {
        if (replace) {
            showParameter.getOpenStyle().setShowType(ShowType.ReplaceHomePage);
        }
        getView().showForm(showParameter);
    }

    public void goListForm(MobileFormShowParameter showParameter) {
        showParameter.setFormId(getListFormKey());
        getView().showForm(showParameter);
    }

    public void closeCurrentForm() {
        getView().close();
    }

    public DynamicObject getBill() {
        return curData == null || curData.length == 0 ? null : curData[0];
    }

    /** The PC bill id the page was opened with (billid, else a link's pkId); null for a new bill. */
    public Long getBillId() {
        FormShowParameter showParameter = getView().getFormShowParameter();
        Object billId = showParameter.getCustomParam("billid");
        return Values.toLong(billId != null ? billId : showParameter.getCustomParam("pkId"));
    }

    public DynamicObject getPcEntityById(String id) {
        return BusinessDataServiceHelper.loadSingle(Long.valueOf(id), getPcEntityKey());
    }

    public boolean isSaved() {
        return getBillId() != null;
    }

    public Boolean checkModifyPermission() {
        return hasModifyPerm(getBill());
    }
}
