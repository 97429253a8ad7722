/*
 * Fetches the component configuration for a bill through the mobile open API and applies it to a
 * form view. getConfig sends the bill id, entity key and component key to the tnd_compconfig
 * getCompConfig endpoint. It turns the reply data into a TndCompConfigModel and maps each entry's
 * field key to its visible, must-input and editable flags. setViewByConfig then finds the matching
 * control for each field and sets its visibility and enablement, and marks FieldEdit controls as
 * required or not. It returns a map from short field key to visibility.
 */
package kd.scm.mobsp.business.helper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.form.IFormView;
import kd.bos.form.control.Control;
import kd.bos.form.field.FieldEdit;
import kd.bos.openapi.common.result.OpenApiResult;
import kd.scm.mobsp.common.entity.configvo.ConfigSearchVo;
import kd.scm.mobsp.common.entity.configvo.TndCompConfigEntryModel;
import kd.scm.mobsp.common.entity.configvo.TndCompConfigModel;
import kd.scmc.msmob.mvccore.JsonUtils;
import kd.scmc.msmob.mvccore.MobileApiCRUDUtils;

/**
 * <p>组件按配置设置界面显示的帮助类</p>
 *
 */
public class SourcingComponentConfigHelper {
    /**
     * 根据配置设置界面
     *
     * @param view  视图
     * @param id    单据id
     * @param entityKey 单据标识
     * @param compKey 组件标识
     */
    public static Map<String, Boolean> setViewByConfig(IFormView view, Long id, String entityKey, String compKey) {
        Map<String, Boolean> viewConfig = new HashMap<>();
        Map<String, ComponentConfig> configs = getConfig(id, entityKey, compKey);
        configs.entrySet().forEach(configItem -> {
            ComponentConfig config = configItem.getValue();
            String key = configItem.getKey();
            // Keeps only the last dot-separated segment, so "entry.material" becomes "material",
            // and a key with no dot stays as it is.
            key = key.split("\\.")[key.split("\\.").length - 1];
            Control control = view.getControl(key);
            if (control == null) {
                // 基础资料的隐藏字段，单据标识后自动加了_id，所有在此做处理
                control = view.getControl(key + "_id");
            }
            // A field with no control on this view is skipped and left out of the returned map.
            if (control == null) {
                return;
            }
            // The returned map uses the short key rather than the control's key, so "material" is
            // stored even when the control found was "material_id".
            viewConfig.put(key, config.visible);
            view.setVisible(config.visible, control.getKey());
            view.setEnable(config.enable, control.getKey());
            // Only FieldEdit controls carry a must-input flag, and other controls get only
            // visibility and enablement.
            if (!(control instanceof FieldEdit)) {
                return;
            }
            FieldEdit fieldEdit = ((FieldEdit) control);
            fieldEdit.setMustInput(config.mustInput);
        });
        return viewConfig;
    }


    private static Map<String, ComponentConfig> getConfig(Long id, String entityKey, String compKey) {
        ConfigSearchVo configSearchVo = new ConfigSearchVo();
        configSearchVo.setBillId(id);
        configSearchVo.setEntityKey(entityKey);
        configSearchVo.setCompKey(compKey);
        OpenApiResult openApiResult = MobileApiCRUDUtils.callCRUDApi(configSearchVo, "/v2/tnd/tnd_compconfig/getCompConfig", false);
        // The data is serialized and then deserialized to turn the reply's untyped data into the
        // typed model.
        TndCompConfigModel config = JsonUtils.deserialize(JsonUtils.serialize(openApiResult.getData()), TndCompConfigModel.class);
        List<TndCompConfigEntryModel> configEntry = config.getConfigEntry();
        // With no entries the map is empty, so setViewByConfig changes nothing and returns an
        // empty map.
        if (configEntry == null) {
            return new HashMap<>(0);
        }
        Map<String, ComponentConfig> map = new HashMap<>(configEntry.size());
        for (TndCompConfigEntryModel entryModel : configEntry) {
            // If two entries share a field key, the later entry's flags replace the earlier ones.
            map.put(entryModel.getFieldKey(), new ComponentConfig(entryModel.getVisiable(), entryModel.getMustInput(), entryModel.getEditable()));
        }
        return map;
    }

    /**
     * 组件配置类
     */
    public static class ComponentConfig {
        /**
         * 可见性
         */
        private final boolean visible;
        /**
         * 是否必录
         */
        private final boolean mustInput;

        /**
         * 编辑性
         */
        private final boolean enable;

        public ComponentConfig(boolean visible, boolean mustInput, boolean enable) {
            this.visible = visible;
            this.mustInput = mustInput;
            this.enable = enable;
        }
    }
}
