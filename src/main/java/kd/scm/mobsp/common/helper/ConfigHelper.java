/*
 * Applies sourcing configuration to a form view as a fluent chain. beginSetByConfig binds a helper
 * to the view, and each set step changes field visibility or enabling and returns the same helper.
 * finishSet must come last, because it calls updateView to show the changes. The order of steps
 * matters: setPrice enables one price field, and a later setDiscard can disable it again for a
 * discarded row. Calling setPrice after setDiscard would enable that field again.
 */
package kd.scm.mobsp.common.helper;

import java.util.List;
import java.util.Map;

import kd.bos.form.IFormView;
import kd.bos.form.control.Control;
import kd.bos.form.field.FieldEdit;
import kd.scm.mobsp.business.helper.SourcingComponentConfigHelper;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandEntryResult;

/**
 * @description: 寻源配置化工具类
 */
public class ConfigHelper {
    private final IFormView view;
    private static final String PACKAGE_NAME = "packagename";
    private static final String TAX_TYPE_TAX_PRICE = "1";
    private static final String TAX_TYPE_PRICE = "2";
    private static final String DECISION_TYPE_PRICE = "1";
    private static final String DECISION_TYPE_AMOUNT = "2";
    public static final String MANAGE_TYPE_PACKAGE = "2";

    public static ConfigHelper beginSetByConfig(IFormView view){
        return new ConfigHelper(view);
    }


    /**
     * 标的配置
     */
    public ConfigHelper setMulti(List<SrcPurListStandEntryResult> entryEntity, Long id, String pcEntity){
        // The configuration map returned for src_purlist_stand decides whether packagename may be
        // shown.
        Map<String, Boolean> viewConfig = SourcingComponentConfigHelper.setViewByConfig(view,id,pcEntity,
                "src_purlist_stand");
        Boolean isShowPackageName = viewConfig.get(PACKAGE_NAME);
        // packagename becomes visible only when the first entry uses management type "2" and the
        // config value for packagename is TRUE. If the list is null or empty, the value is missing
        // or false, or the type is any other value, the field is hidden.
        if (entryEntity != null && !entryEntity.isEmpty()) {
            SrcPurListStandEntryResult srcPurlistStandEntryResult = entryEntity.get(0);
            // 标的信息第一条记录的项目管理方式
            String projectManageType = srcPurlistStandEntryResult.getProject_managetype();
            if (MANAGE_TYPE_PACKAGE.equals(projectManageType) && isShowPackageName != null && isShowPackageName){
                view.setVisible(true,PACKAGE_NAME);
                return this;
            }
        }
        view.setVisible(false,PACKAGE_NAME);
        return this;
    }

    /**
     * 将不希望编辑的字段固定为不可编辑
     */
    public ConfigHelper setExtra(String[] disabledFields){
        // Each key is disabled. A control found under a key is cast to FieldEdit without a check,
        // and its required-field mark is removed so a disabled field cannot block saving. The
        // array must not be null.
        for (String key :
                disabledFields) {
            view.setEnable(false, key);
            Control control = view.getControl(key);
            if (control != null){
                FieldEdit fieldEdit = (FieldEdit) control;
                fieldEdit.setMustInput(false);
            }
        }
        return this;
    }

    /**
     * 金额配置
     */
    public ConfigHelper setPrice(String taxType, String decisionType){
        // All four price and amount fields are disabled first, and only the field built from the
        // prefix and suffix below is enabled again. For example, taxType "1" with decisionType "2"
        // enables taxamount.
        view.setEnable(false, "price", "taxprice", "amount", "taxamount");
        String enableFieldPre = "";
        String enableFieldSuf = "";
        if (TAX_TYPE_TAX_PRICE.equals(taxType)) {
            enableFieldPre = "tax";
        }

        if (DECISION_TYPE_PRICE.equals(decisionType)) {
            enableFieldSuf = "price";
        } else if (DECISION_TYPE_AMOUNT.equals(decisionType)) {
            enableFieldSuf = "amount";
        }

        // A null or empty decisionType falls back to the price suffix. For example, taxType "2"
        // with no decisionType enables price.
        if (decisionType == null || "".equals(decisionType)){
            enableFieldSuf = "price";
        }

        String enableField = enableFieldPre + enableFieldSuf;
        view.setEnable(true,enableField);
        return this;
    }

    /**
     * index must be within the list's bounds, or get throws. A discarded row has its price,
     * amount, tax item and currency fields disabled. A row that is not discarded is left as it is,
     * so an earlier setPrice still applies.
     */
    public ConfigHelper setDiscard(List<SrcPurListStandEntryResult> entryEntity,int index){
        if (entryEntity != null && !entryEntity.isEmpty()){
            SrcPurListStandEntryResult currentEntry = entryEntity.get(index);
            Boolean isDiscarded = currentEntry.getIsdiscarded();
            if (Boolean.TRUE.equals(isDiscarded)){
                view.setEnable(false,"price", "taxprice", "amount", "taxamount","taxitem_id","currency_id");
            }
            return this;
        }
        return this;
    }

    public void finishSet(){
        view.updateView();
    }


    private ConfigHelper(IFormView view){
        this.view = view;
    }
}
