// Stand-in for the mobile template framework: a mobile list of PC bills (one card per bill in "entryentity"),
// filtered by getFilters(), sorted by getSortMap(); a tapped card opens the bill's view or edit page.
package kd.scmc.msmob.plugin.tpl.basetpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.CloseCallBack;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.events.RowClickEvent;
import kd.bos.form.control.events.RowClickEventListener;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.operate.MutexHelper;
import kd.scm.common.enums.BillStatusEnum;
import kd.scmc.msmob.common.consts.FilterConstructor;
import kd.scmc.msmob.common.enums.BillSortType;
import kd.scmc.msmob.pojo.FilterCondition;
import kd.scmc.msmob.pojo.PropertyNode;

public class MobBillListTplPlugin extends AbstractMobDataModelPlugin implements RowClickEventListener {

    private static final String ENTRY = "entryentity";
    private static final String BILL_INFO = "billinfo";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        EntryGrid entry = getControl(ENTRY);
        entry.addRowClickListener(this);
    }

    /** Nothing is loaded here: setModelValue fills the list once the page has set its default filters. */
    @Override
    public void afterCreateNewData(EventObject e) {
    }

    /** A changed date range reloads a list that is already filled. */
    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        String name = e.getProperty().getName();
        if (curData != null && (name.endsWith("_startdate") || name.endsWith("_enddate"))) {
            reload();
        }
    }

    private void reload() {
        getModel().beginInit();
        updateData();
        getModel().endInit();
    }

    public List<FilterCondition> getFilters() {
        return new ArrayList<>();
    }

    /** Sort field -> direction, applied in insertion order. */
    protected Map<String, BillSortType> getSortMap() {
        return new LinkedHashMap<>();
    }

    /** Loads the bills and fills one card per bill with the mapped fields. */
    public void setModelValue() {
        FilterConstructor filterConstructor = new FilterConstructor();
        filterConstructor.getFilters().addAll(getFilters());
        StringJoiner orderBy = new StringJoiner(",");
        getSortMap().forEach((field, type) -> orderBy.add(field + " " + type.name().toLowerCase()));
        curData = loadPcData(filterConstructor, orderBy.toString());
        IDataModel model = getModel();
        model.beginInit();
        model.deleteEntryData(ENTRY);
        model.batchCreateNewEntryRow(ENTRY, curData.length);
        Map<String, PropertyNode> fieldMapping = getDataSourceConfig().getFieldMapping();
        for (int row = 0; row < curData.length; row++) {
            DynamicObject bill = curData[row];
            int index = row;
            fieldMapping.forEach((key, node) -> model.setValue(key, bill.get(node.getFieldKey()), index));
        }
        model.endInit();
    }

    @Override
    public void updateData() {
        setModelValue();
    }

    /** Fills entry-level fields of the cards: numbers summed over the bill's entry rows, other values listed once each. */
    public void summaryFields(String... entryFieldKeys) {
        IDataModel model = getModel();
        Map<String, PropertyNode> fieldMapping = getDataSourceConfig().getFieldMapping();
        model.beginInit();
        for (String key : entryFieldKeys) {
            String path = fieldMapping.get(key).getFieldKey();
            String entry = path.substring(0, path.indexOf('.'));
            String field = path.substring(entry.length() + 1);
            for (int row = 0; row < curData.length; row++) {
                BigDecimal sum = null;
                Set<String> texts = new LinkedHashSet<>();
                for (DynamicObject entryRow : curData[row].getDynamicObjectCollection(entry)) {
                    Object value = entryRow.get(field);
                    if (value instanceof Number) {
                        sum = new BigDecimal(value.toString()).add(sum == null ? BigDecimal.ZERO : sum);
                    } else if (value != null) {
                        texts.add(value instanceof DynamicObject ? ((DynamicObject) value).getString("name") : value.toString());
                    }
                }
                model.setValue(key, sum != null ? sum : String.join("、", texts), row);
            }
        }
        model.endInit();
    }

    public void setFilterKeyPrompt(String filterKey, String prompt) {
        getView().updateControlMetadata(filterKey, Collections.singletonMap("emptytip", prompt));
    }

    public void setViewPageShowParameter(MobileFormShowParameter showParameter) {
        showParameter.setFormId(this instanceof IMobPagePlugin ? ((IMobPagePlugin) this).getBillViewFormKey() : null);
    }

    /** The page's edit form, or its view form when the page has none. */
    public void setEditPageShowParameter(MobileFormShowParameter showParameter) {
        String editForm = this instanceof IMobPagePlugin ? ((IMobPagePlugin) this).getBillEditFormKey() : "";
        if (editForm.isEmpty()) {
            setViewPageShowParameter(showParameter);
        } else {
            showParameter.setFormId(editForm);
        }
    }

    protected boolean isCheckModifyPerm() {
        return true;
    }

    /** Whether a tapped bill opens for modification, under the modify lock: saved (draft) bills do. */
    public boolean isAddModificationMutex(String billStatus) {
        return BillStatusEnum.SAVE.getVal().equals(billStatus);
    }

    /**
     * Opens the tapped bill (custom parameter billid). A bill to modify opens through setEditPageShowParameter when the
     * user may modify it and this page gets its modify lock ("myLock" tells the opened page); otherwise it opens for view.
     */
    @Override
    public void entryRowClick(RowClickEvent e) {
        DynamicObject bill = curData[e.getRow()];
        Long billId = bill.getLong("id");
        MobileFormShowParameter showParameter = new MobileFormShowParameter();
        showParameter.setCustomParam("billid", billId);
        showParameter.setCloseCallBack(new CloseCallBack(this, BILL_INFO));
        boolean modify = isAddModificationMutex(bill.getString("billstatus")) && (!isCheckModifyPerm() || hasModifyPerm(bill));
        StringBuilder lockMessage = new StringBuilder();
        if (modify && !MutexHelper.require(getView(), getPcEntityKey(), billId, "modify", true, lockMessage)) {
            getView().showTipNotification(lockMessage.toString());
            modify = false;
        }
        if (modify) {
            showParameter.setCustomParam("myLock", "true");
            setEditPageShowParameter(showParameter);
        } else {
            setViewPageShowParameter(showParameter);
        }
        getView().showForm(showParameter);
    }

    /** Back from a bill page, the list shows the bills as they are now. */
    @Override
    public void closedCallBack(ClosedCallBackEvent e) {
        super.closedCallBack(e);
        if (BILL_INFO.equals(e.getActionId())) {
            reload();
        }
    }
}
