/*
 * Extends an input page with an entry grid. Delete removes the selected row. Edit and add open
 * getEditPageName() as a floating page, passing ENTRY_INDEX as the selected row index or as null.
 * The edit page writes its values back to this page's model through its parent view.
 * closedCallBack here is empty and does not call super, so the base class's updateView on close is
 * not run for these pages.
 */
package kd.scm.mobsp.plugin.form.scp.register.input;

import java.util.EventObject;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.CloseCallBack;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.form.events.ClosedCallBackEvent;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractItemInputWithEntryPlugin extends AbstractItemInputPlugin {

    // 删除按钮的控件标识
    private static final String DELETE_BUTTON = "deleteop";
    // 修改按钮的控件标识
    private static final String EDIT_BUTTON = "editop";
    // 在编辑分录页传入编辑的分录行号参数时，用来标识行号属性
    protected static final String ENTRY_INDEX = "entryIndex";
    // 编辑页面关闭时，返回分录页面时触发的关闭事件标识
    private static final String ENTRY_EDIT_CLOSED_EVENT = "entry_edit_closed_event";

    // 新增按钮的控件标识，由子类设置；为空时不注册新增按钮的监听
    protected String addEntryButton;

    // 分录的标识，不同页面都不一样
    public abstract String getEntryName();

    // 编辑页面名称
    public abstract String getEditPageName();

    @Override
    public void registerListener(EventObject e) {
        // addEntryButton must already be set when this runs, for example in a subclass
        // constructor; otherwise the add button gets no listener.
        super.registerListener(e);
        this.addClickListeners(DELETE_BUTTON, EDIT_BUTTON);
        if (StringUtils.isNotEmpty(addEntryButton)) {
            this.addClickListeners(addEntryButton);
        }
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control c = (Control) evt.getSource();
        IDataModel model = this.getModel();
        String key = c.getKey();
        switch (key) {
            case DELETE_BUTTON:
                deleteEntry();
                break;
            case EDIT_BUTTON:
                // A negative index means no row is selected, so nothing is edited.
                int rowIndex = model.getEntryCurrentRowIndex(getEntryName());
                if (rowIndex >= 0) {
                    editEntry(rowIndex);
                }
                break;

            default:
                break;
        }
        // The add key is checked after the switch because it is an instance field, not a constant
        // case label.
        if (StringUtils.isNotEmpty(addEntryButton)) {
            if (addEntryButton.equals(key)) {
                addEntry();
            }
        }
    }

    protected void deleteEntry() {
        IDataModel model = this.getModel();
        int deleteRowIndex = model.getEntryCurrentRowIndex(getEntryName());
        // A negative index means no row is selected, so nothing is deleted.
        if (deleteRowIndex < 0) {
            return;
        }
        model.deleteEntryRow(getEntryName(), deleteRowIndex);
    }

    private void addEntry() {
        editEntry(null);
    }

    private void editEntry(Integer index) {
        MobileFormShowParameter formShowParameter = new MobileFormShowParameter();
        formShowParameter.setFormId(getEditPageName());
        formShowParameter.getOpenStyle().setShowType(ShowType.Floating);
        // A null index tells the edit page to create a new row instead of editing one.
        formShowParameter.setCustomParam(ENTRY_INDEX, index);
        // The callback is bound to this plugin under ENTRY_EDIT_CLOSED_EVENT, so the edit page's
        // close comes back to closedCallBack here.
        CloseCallBack entryEditClosed = new CloseCallBack(this, ENTRY_EDIT_CLOSED_EVENT);
        formShowParameter.setCloseCallBack(entryEditClosed);
        this.getView().showForm(formShowParameter);
    }

    @Override
    public void closedCallBack(ClosedCallBackEvent e) {

    }
}
