/*
 * Shows one material line of a delivery bill and turns the production and due date fields on or
 * off. They depend on whether the line's material has shelf-life management enabled in the parent
 * bill's organization. The check runs when a new line page is created, and again after the next or
 * previous button moves to another line. MODEL_FIELD_KEYS and the protected constants are shared
 * with the edit subclass.
 */
package kd.scm.mobsp.plugin.form.scp.deliver;

import java.util.Arrays;
import java.util.EventObject;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.bos.form.control.Control;
import kd.scm.common.util.MaterialUtil;
import kd.scmc.msmob.plugin.tpl.basetpl.EntryEditTplPlugin;

/**
 * 发货单物料行详情插件
 */
public class MaterialEntryViewPlugin extends EntryEditTplPlugin {

    protected static final String PRODUCTION_DATE_FIELD = "proddate";
    protected static final String DUE_DATE_FIELD = "duedate";
    /**
     * 启用保质期管理
     */
    private static final String ENABLE_SHELF_LIFE_MGR = "enableshelflifemgr";
    private static final String MATERIAL_FIELD = "material";
    //所属组织
    private static final String PARENT_ORG_FIELD = "org";
    protected static final String QUANTITY_FIELD = "qty";
    //下一条
    protected static final String NEXT_BUTTON = "godownuo";
    //上一条
    protected static final String PREVIOUS_BUTTON = "goupop";

    /**
     * Keys read by the entry template; in the edit subclass, a change to one of them is copied
     * back to the parent bill.
     */
    protected static final String[] MODEL_FIELD_KEYS = {"pcentitykey", "billid", "unit",
            "qty", "material", PRODUCTION_DATE_FIELD, DUE_DATE_FIELD};

    public String getEntryEntity() {
        return "entryentity";
    }

    public List<String> getFieldKeys() {
        return Arrays.asList(MODEL_FIELD_KEYS);
    }

    /**
     * 创建后触发日期平面控制
     */
    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        triggerDateVisibility();
    }

    /**
     * 平面控制日期
     */
    private void triggerDateVisibility() {
        IFormView view = this.getView();
        DynamicObject materialInfo = this.getModel().getDataEntity();
        DynamicObject material = (DynamicObject) materialInfo.get(MATERIAL_FIELD);
        // Without a material, the date fields keep their current state.
        if (material == null) {
            return;
        }
        Set<Long> materialSet = new HashSet<>();
        // The org is read from the parent bill and cast directly, so the parent must have an org
        // set.
        Long orgId = (Long) ((DynamicObject) this.getParentModel().getValue(PARENT_ORG_FIELD)).getPkValue();
        materialSet.add((Long) material.getPkValue());
        Map<Object, DynamicObject> materialMap = MaterialUtil.getMaterialInventoryinfo(materialSet, orgId,
                "materialid," + "id," + "enablelot," + ENABLE_SHELF_LIFE_MGR);
        // The inventory info map is keyed by material id; a missing entry counts as shelf life
        // disabled, which hides and disables both date fields.
        DynamicObject materialInvInfo = materialMap.get(material.getPkValue());
        boolean isEnableShelfLife = materialInvInfo != null && materialInvInfo.getBoolean(ENABLE_SHELF_LIFE_MGR);
        view.setEnable(isEnableShelfLife, new String[]{PRODUCTION_DATE_FIELD, DUE_DATE_FIELD});
        view.setVisible(isEnableShelfLife, new String[]{PRODUCTION_DATE_FIELD, DUE_DATE_FIELD});
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control c = (Control) evt.getSource();
        String key = c.getKey();
        // Next and previous show another line whose material may differ, so visibility is
        // recomputed.
        if (NEXT_BUTTON.equals(key) || PREVIOUS_BUTTON.equals(key)) {
            triggerDateVisibility();
        }
    }
}
