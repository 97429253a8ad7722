/*
 * Lists the supplier's registration sections as rows of an entry grid and tracks which of them
 * have been filled. The supplier is looked up by the number custom parameter, and
 * afterCreateNewData builds one row per ITEM_INPUTS element with its title, required flag and
 * filled status. Clicking a row opens that section's input page as a floating form, but only when
 * every earlier required section is filled. Closing any child page re-evaluates all statuses
 * against a freshly loaded supplier. The submit preview button opens the preview page with the
 * same number.
 */
package kd.scm.mobsp.plugin.form.scp.register.input;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.CloseCallBack;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.events.RowClickEvent;
import kd.bos.form.control.events.RowClickEventListener;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scmc.msmob.common.utils.FormUtils;

/**
 * 供应商资料总览
 *
 */
public class SupplierRegisterInformationPlugin extends AbstractMobBillPlugIn implements RowClickEventListener {

    private static final String INPUT_ITEM_ENTRY = "entryentity";
    private static final String SUBMIT_PREVIEW = "submit_preview";
    /**
     * hasanyinput holds the localized filled/unfilled text shown in a row, while has_any_input
     * holds the boolean that navigation checks.
     */
    private static final String HAS_ANY_INPUT_TEXT = "hasanyinput";
    private static final String HAS_ANY_INPUT = "has_any_input";
    private static final String FIELD_REQUIRED = "field_required";
    /**
     * 输入项下标
     */
    public static final String INPUT_INDEX = "inputIndex";
    /**
     * 资料各个输入项
     */
    public static final List<AbstractItemInput> ITEM_INPUTS = new ArrayList<>();

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        FormUtils.addClickListener(this, SUBMIT_PREVIEW);
        EntryGrid entryGrid = this.getControl(INPUT_ITEM_ENTRY);
        entryGrid.addRowClickListener(this);
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control c = (Control)evt.getSource();
        String key = c.getKey();
        switch (key) {
            case SUBMIT_PREVIEW:
                submitPreview();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the preview as a floating form keyed by the number held on this page; no close
     * callback is set, so closing the preview does not refresh the statuses here.
     */
    private void submitPreview() {
        MobileFormShowParameter formShowParameter = new MobileFormShowParameter();
        formShowParameter.setFormId("mobsp_register_preview");
        formShowParameter.getOpenStyle().setShowType(ShowType.Floating);
        formShowParameter.setCustomParam("number", getNumber());
        this.getView().showForm(formShowParameter);
    }

    private Object getNumber() {
        return this.getModel().getValue("number");
    }

    @Override
    public void entryRowClick(RowClickEvent evt) {
        int rowIndex = evt.getRow();
        goToInputPage(rowIndex);
    }

    /**
     * Earlier rows gate later ones. For example, clicking row 2 scans rows 0 and 1; if row 1 is
     * required and not filled, an error naming row 1's title is shown and no page opens. Row 0 is
     * never gated.
     */
    private void goToInputPage(int inputIndex) {
        if (inputIndex != 0) {
            DynamicObjectCollection inputEntryList = this.getView().getModel().getEntryEntity(INPUT_ITEM_ENTRY);
            for (int i = 0; i < inputIndex; i++) {
                DynamicObject dynamicObject = inputEntryList.get(i);
                boolean hasAnyInput = dynamicObject.getBoolean(HAS_ANY_INPUT);
                boolean fieldRequired = dynamicObject.getBoolean(FIELD_REQUIRED);
                if (fieldRequired && !hasAnyInput) {
                    String errorMessage = ResManager.loadResFormat("请先填写将“%1”中的信息填写完整。",
                        "SupplierRegisterInformationPlugin_2", "scm-mobsp-form", dynamicObject.getString("textfield"));
                    this.getView().showErrorNotification(errorMessage);
                    return;
                }
            }
        }

        // 获取指定页面
        AbstractItemInput inputEntry = ITEM_INPUTS.get(inputIndex);
        String targetPage = inputEntry.getTargetPage();

        MobileFormShowParameter formShowParameter = new MobileFormShowParameter();
        formShowParameter.setFormId(targetPage);
        formShowParameter.getOpenStyle().setShowType(ShowType.Floating);
        formShowParameter.setCustomParam("number", getNumber());
        formShowParameter.setCustomParam(INPUT_INDEX, inputIndex);

        // The target page id serves as the callback action id; closedCallBack does not inspect it,
        // so closing any of these pages refreshes every row.
        CloseCallBack closeCallBack = new CloseCallBack(this, targetPage);
        formShowParameter.setCloseCallBack(closeCallBack);
        this.getView().showForm(formShowParameter);
    }

    @Override
    public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
        super.closedCallBack(closedCallBackEvent);
        setHasAnyInput();
    }

    /**
     * Loads the supplier once, then re-evaluates every section against it, so changes made on the
     * closed page show up in both the text and the flag of each row.
     */
    private void setHasAnyInput() {
        int size = ITEM_INPUTS.size();
        DynamicObject supplier = getSupplier();
        for (int i = 0; i < size; i++) {
            AbstractItemInput inputEntry = ITEM_INPUTS.get(i);
            IDataModel model = this.getModel();
            setHasAnyInput(supplier, model, i, inputEntry);
        }
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        DynamicObject supplier = getSupplier();
        IDataModel model = this.getModel();
        // The number is kept on the model so that getNumber can pass it to the preview and input
        // pages.
        model.setValue("number", supplier.get("number"));
        int size = ITEM_INPUTS.size();
        // Existing rows are cleared and exactly size rows are created, which keeps the rows
        // aligned with ITEM_INPUTS by index.
        model.deleteEntryData(INPUT_ITEM_ENTRY);
        model.batchCreateNewEntryRow(INPUT_ITEM_ENTRY, size);
        for (int i = 0; i < size; i++) {
            AbstractItemInput inputEntry = ITEM_INPUTS.get(i);
            model.setValue("textfield", inputEntry.getItemTitle(), i);
            model.setValue(FIELD_REQUIRED, inputEntry.isFieldRequired(), i);
            setHasAnyInput(supplier, model, i, inputEntry);
        }
    }

    /**
     * Writes both the display text and the boolean for row i; goToInputPage reads only the
     * boolean, so both must be set together.
     */
    private void setHasAnyInput(DynamicObject supplier, IDataModel model, int i, AbstractItemInput inputEntry) {
        boolean hasAnyInput = inputEntry.hasAnyInput(supplier);
        String text;
        if (hasAnyInput) {
            text = ResManager.loadKDString("已填写", "SupplierRegisterInformationPlugin_0", "scm-mobsp-form");
        } else {
            text = ResManager.loadKDString("未填写", "SupplierRegisterInformationPlugin_1", "scm-mobsp-form");
        }
        model.setValue(HAS_ANY_INPUT_TEXT, text, i);
        model.setValue(HAS_ANY_INPUT, hasAnyInput, i);
    }

    private DynamicObject getSupplier() {
        // Takes two loads: the first finds only the id by number, and the second loads the full
        // supplier by that primary key. A supplier with the passed number must exist, because the
        // first result is dereferenced directly.
        Object number = this.getView().getFormShowParameter().getCustomParam("number");
        DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingle("adm_supplier", "id",
            new QFilter[] {new QFilter("number", "=", number)});
        DynamicObject supplier = BusinessDataServiceHelper.loadSingle(dynamicObject.getPkValue(), "adm_supplier");
        return supplier;
    }

    static {
        // Section order is basic info, introduction, then financial; these positions are the row
        // indexes used by afterCreateNewData and goToInputPage.
        ITEM_INPUTS.add(new BasicInfoItemInput());
        ITEM_INPUTS.add(new IntroductionItemInput());
        ITEM_INPUTS.add(new FinancialInfoItemInput());
    }

}
