/*
 * Edit page for one entry row of a parent page, opened with an ENTRY_INDEX custom parameter. A
 * null index means a new row is added; otherwise that row is edited. After new data is created,
 * existing values are copied from the parent model for each key in FIELD_KEYS. The OK button
 * writes the same keys back to the parent row, refreshes the parent and closes this page.
 * Subclasses fill FIELD_KEYS in their constructor and give the entry name.
 */
package kd.scm.mobsp.plugin.form.scp.register.input;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.form.IFormView;
import kd.bos.form.control.Control;
import kd.bos.form.plugin.AbstractMobFormPlugin;
import kd.scmc.msmob.business.helper.BaseDataFieldBizHelper;

/**
 * 有分录的录入项的分录输入插件抽象类。
 * 点击 [确定] 按钮把当前页面的内容写入父页面的分录（新增或编辑指定行），然后关闭当前页面，返回父页面。
 */
public abstract class AbstractItemInputEntryPlugin extends AbstractMobFormPlugin {

    private static final String OK_BUTTON = "ok_button";

    /**
     * 分录字段Key的集合，在子类中定义这个集合中的元素
     * 对于新增的分录：在父页面分录中新增一行，并把当前页面对应字段的内容写入
     * 对于编辑的分录：先从父页面对应的字段中获取内容写入当前编辑页面中，再把编辑后的内容写回父页面分录的指定行
     */
    protected final List<String> FIELD_KEYS = new ArrayList<>();

    /**
     * 获取父页面分录的标识
     *
     * @return 分录标识
     */
    public abstract String getEntryName();

    /**
     * 获取代表编辑页面分录的行号：行号为空时进行新增操作，否则对分录指定行号数据进行编辑操作
     *
     * @return 代表编辑页面分录的行号
     */
    private Integer getEntryIndex() {
        // The key is defined by AbstractItemInputWithEntryPlugin, which passes the row index or
        // null when it opens this page.
        Integer index = (Integer) this.getView().getFormShowParameter().getCustomParam(AbstractItemInputWithEntryPlugin.ENTRY_INDEX);
        return index;
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        this.addClickListeners(OK_BUTTON);
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control c = (Control) evt.getSource();
        String key = c.getKey();
        switch (key) {
            case OK_BUTTON:
                saveDataToParentPage();
                break;
            default:
                break;
        }
    }

    protected void saveDataToParentPage() {
        IFormView parentView = this.getView().getParentView();
        IDataModel parentModel = parentView.getModel();
        Integer entryIndex = getEntryIndex();
        // 在初始化模式下写入父页面的分录数据
        parentModel.beginInit();
        // In add mode, createNewEntryRow returns the new row's index, and that index is used for
        // every write below.
        if (this.getEntryIndex() == null) {
            entryIndex = parentModel.createNewEntryRow(getEntryName());
        }
        for (String fieldKey : FIELD_KEYS) {
            // Each key is read from this page's model and written to the same key in the parent,
            // so every key in FIELD_KEYS must exist on both pages.
            parentModel.setValue(fieldKey, getModel().getValue(fieldKey), entryIndex);
        }
        parentModel.endInit();
        // The parent is refreshed before this page closes so the written row is displayed.
        parentView.updateView();
        this.getView().close();
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        setValuesFromParentPage();
    }

    private void setValuesFromParentPage() {
        // In add mode nothing is copied, and this page keeps its defaults.
        if (getEntryIndex() != null) {
            for (String fieldKey : FIELD_KEYS) {
                setFieldValueFromParentPage(fieldKey);
            }
        }
    }

    protected void setFieldValueFromParentPage(String fieldKey) {
        IDataModel model = getModel();
        IDataModel parentModel = getView().getParentView().getModel();
        // The parent value is read with getValue(fieldKey), without passing the entry index.
        Object fieldValue = parentModel.getValue(fieldKey);
        model.beginInit();
        IDataEntityProperty property = parentModel.getProperty(fieldKey);
        // Multi-basedata values are turned into an array of ids by the helper before being set;
        // every other type is set as read.
        if (property instanceof MulBasedataProp) {
            Object[] multiBaseDataIdArr = BaseDataFieldBizHelper.getMultiBaseDataIdArr(fieldValue);
            model.setValue(fieldKey, multiBaseDataIdArr);
        } else {
            model.setValue(fieldKey, fieldValue);
        }
        model.endInit();
    }
}
