/*
 * Holds static helpers for the registration mobile forms. It sets the logo image from the srm_logo
 * record, and it adds a number filter taken from the form's custom parameter. It copies a PC bill
 * into a mobile data model, with header fields set through setMainValue and entry rows through
 * setMultiEntryModelValue. It also opens the registration progress form. All mapping data comes
 * from the DataSourceConfig looked up by the view's entity id. Each getter creates a new service
 * and fetches the config again, so one copy fetches it three times.
 */
package kd.scm.mobsp.plugin.form.scp.register;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IMetadata;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.Image;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.MobileListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scmc.msmob.business.helper.BaseDataFieldBizHelper;
import kd.scmc.msmob.common.consts.FilterConstructor;
import kd.scmc.msmob.plugin.tpl.basetpl.AbstractMobDataModelPlugin;
import kd.scmc.msmob.pojo.DataSourceConfig;
import kd.scmc.msmob.pojo.EntryMappingRelationship;
import kd.scmc.msmob.pojo.FilterCondition;
import kd.scmc.msmob.pojo.PropertyNode;
import kd.scmc.msmob.service.mservice.baseset.IDataSourceConfigService;
import kd.scmc.msmob.service.mservice.baseset.impl.DataSourceConfigServiceImpl;

import org.apache.commons.lang3.StringUtils;

public class RegisterPluginHelper {

    public static void setLogoImage(final AbstractFormPlugin plugin) {
        // The record is found by number "srm_logo", and the picture comes from its last entry row;
        // with three rows, index 2 is used. The record must exist and have at least one entry row.
        DynamicObject logo =
                BusinessDataServiceHelper.loadSingle("srm_logo", "entryentity,entryentity.picture",
                        new QFilter[] {new QFilter("number", "=", "srm_logo")});
        DynamicObjectCollection entryentity = logo.getDynamicObjectCollection("entryentity");
        DynamicObject dynamicObject = entryentity.get(entryentity.size() - 1);
        String pictureUrl = dynamicObject.getString("picture");
        Image image = (Image)plugin.getControl("register_logo_image");
        image.setUrl(pictureUrl);
    }
    
    public static FilterConstructor getFilterConstructor(final AbstractMobDataModelPlugin plugin,
        final FilterConstructor filterConstructor) {
        // The filter reads the custom parameter "number", which is the key
        // goToRegisterProgressPage sets. The given constructor is changed in place and returned.
        FormShowParameter formShowParameter = plugin.getView()
            .getFormShowParameter();
        Object customParam = formShowParameter.getCustomParam("number");
        filterConstructor.getFilters()
            .add(new FilterCondition("number", "=", customParam));
        return filterConstructor;
    }
    
    public static void setFieldValuesFromDataSourceConfig(final AbstractFormPlugin formPlugin,
        final IDataModel model, final DynamicObject pcObject) {
        IFormView view = formPlugin.getView();
        // The keys are mobile field keys, and the values are PropertyNode objects describing the
        // mapped PC fields.
        Map<String, PropertyNode> fieldMapping = getFieldMapping(view);
        for (Map.Entry<String, PropertyNode> fieldMappingItem : fieldMapping.entrySet()) {
            PropertyNode pcField = fieldMappingItem.getValue();
            // Every mapping is offered to setMainValue first, and only those under the main entity
            // are written there. The entry fields are filled afterwards in a single pass.
            setMainValue(fieldMappingItem, pcField, model, pcObject);
        }
        setMultiEntryModelValue(formPlugin, model, pcObject, fieldMapping);
    }
    
    /**
     * Walks up parent nodes until one whose type is the main entity, then sets the mobile key from
     * the top-level PC field; entry fields stop at their entry and are left to
     * setMultiEntryModelValue.
     */
    public static void setMainValue(final Map.Entry<String, PropertyNode> fieldMappingItem,
        final PropertyNode pcField, final IDataModel model, final DynamicObject pcEntity) {
        PropertyNode parentNode = pcField.getParentNode();
        // A node with no parent throws before a main entity is found. MainEntityType is tested
        // before EntityType because a main entity type is also an EntityType.
        if (parentNode.getType() instanceof MainEntityType) {
            // The value is read with the full field key of the original mapped node, not the
            // parent reached by the recursion.
            model.setValue(fieldMappingItem.getKey(), pcEntity.get(fieldMappingItem.getValue()
                .getFieldKey()));
        } else if (!(parentNode.getType() instanceof EntityType)) {
            // Recursion climbs one parent at a time. A parent that is an EntityType but not the
            // main entity ends the climb without writing anything.
            setMainValue(fieldMappingItem, pcField.getParentNode(), model, pcEntity);
        }
    }
    
    protected static Map<String, PropertyNode> getFieldMapping(final IFormView view) {
        DataSourceConfig dataSourceConfig = getDataSourceConfig(view);
        // 获取移动端与PC端的字段映射关系
        Map<String, PropertyNode> fieldMapping = dataSourceConfig.getFieldMapping();
        return fieldMapping;
    }
    
    public static DataSourceConfig getDataSourceConfig(final IFormView view) {
        // A new service instance is created on every call.
        IDataSourceConfigService dataSourceConfigService = new DataSourceConfigServiceImpl();
        DataSourceConfig dataSourceConfig = dataSourceConfigService.getDataSourceConfig(view.getEntityId());
        return dataSourceConfig;
    }

    public static List<EntryMappingRelationship> getEntryMappingRelationships(IFormView view) {
        DataSourceConfig dataSourceConfig = getDataSourceConfig(view);
        // 获取移动端与PC端的分录映射关系
        List<EntryMappingRelationship> entryMappingRelationships = dataSourceConfig.getEntryMappingRelationships();
        return entryMappingRelationships;
    }

    public static Map<String, List<String>> getMobEntryKeyToFiledKeys(IFormView view) {
        DataSourceConfig dataSourceConfig = getDataSourceConfig(view);
        // 获取移动端分录与其字段的对应关系
        Map<String, List<String>> mobEntryKeyToFiledKeys = dataSourceConfig.getMobEntryKeyToFieldKeys();
        return mobEntryKeyToFiledKeys;
    }
    
    public static void setMultiEntryModelValue(final AbstractFormPlugin formPlugin, final IDataModel model, final DynamicObject pcBill,
            final Map<String, PropertyNode> fieldMapping) {
        IFormView view = formPlugin.getView();
        Map<String, List<String>> mobEntryKeyToFiledKeys = getMobEntryKeyToFiledKeys(view);
        if (mobEntryKeyToFiledKeys == null || mobEntryKeyToFiledKeys.isEmpty()) {
            return;
        }
        List<EntryMappingRelationship> entryMappingRelationships = getEntryMappingRelationships(view);
        if (entryMappingRelationships == null || entryMappingRelationships.isEmpty()) {
            return;
        }
        // Mobile entry keys map to PC entry keys. When two relationships share a mobile key, the
        // later PC key replaces the earlier one.
        Map<String, String> entryKeyMapping = new HashMap<>(16);
        for (EntryMappingRelationship entryMappingRelationship : entryMappingRelationships) {
            String mobEntryKey = entryMappingRelationship.getMobEntryKey();
            String pcEntryKey = entryMappingRelationship.getPcEntryKey();
            entryKeyMapping.put(mobEntryKey, pcEntryKey);
            DynamicObjectCollection pcEntryColl = pcBill.getDynamicObjectCollection(pcEntryKey);
            // A PC entry that is missing or empty clears the mobile entry, so old rows never
            // remain beside an empty source.
            if (pcEntryColl == null || pcEntryColl.size() <= 0) {
                model.deleteEntryData(mobEntryKey);
                continue;
            }
            String mobEntryIdKey = entryMappingRelationship.getMobEntryIdKey();
            // A mobile entry with no field list is skipped and keeps its existing rows.
            List<String> mobEntryFieldKeys = mobEntryKeyToFiledKeys.get(mobEntryKey);
            if (mobEntryFieldKeys == null || mobEntryKeyToFiledKeys.isEmpty()) {
                continue;
            }
            model.deleteEntryData(mobEntryKey);
            // Existing rows are cleared first, then one row is created per PC row, so mobile row i
            // always matches PC row i.
            model.batchCreateNewEntryRow(mobEntryKey, pcEntryColl.size());
            for (int i = 0; i < pcEntryColl.size(); i++) {
                DynamicObject entryRow = pcEntryColl.get(i);
                for (String mobFieldKey : mobEntryFieldKeys) {
                    PropertyNode propertyNode = fieldMapping.get(mobFieldKey);
                    if (propertyNode == null) {
                        continue;
                    }
                    String fullPathPcFieldKey = propertyNode.getFieldKey();
                    // The field key is made relative to its entry. For example, "entry.material"
                    // under PC entry "entry" becomes "material". If the prefix is absent,
                    // commons-lang returns an empty string.
                    String pcFieldKey = StringUtils.substringAfter(fullPathPcFieldKey, pcEntryKey + ".");
                    Object pcFieldValue = entryRow.get(pcFieldKey);
                    IMetadata pcFieldType = propertyNode.getType();
                    if (pcFieldType instanceof MulBasedataProp) {
                        // Multi-basedata values are written as an id array. An empty array leaves
                        // the mobile cell at its new-row default.
                        Object[] mulBaseDataIdArr = BaseDataFieldBizHelper.getMultiBaseDataIdArr(pcFieldValue);
                        if (mulBaseDataIdArr.length > 0) {
                            model.setValue(mobFieldKey, mulBaseDataIdArr, i);
                        }
                    } else {
                        model.setValue(mobFieldKey, pcFieldValue, i);
                    }
                }
                // The PC row's primary key goes into the mobile id field so the row can be traced
                // back to its source.
                model.setValue(mobEntryIdKey, entryRow.getPkValue(), i);
            }
        }
        // The entry key map is stored in the page cache, where it can be read when this page
        // handles a later request.
        formPlugin.getPageCache().put(entryKeyMapping);
    }

    /**
     * 调整到注册进度查询界面
     * @param plugIn    插件
     * @param number    注册申请单编号
     * @param closePage 是否关闭当前界面
     */
    public static void goToRegisterProgressPage(final AbstractMobBillPlugIn plugIn, final String number, final boolean closePage) {
        MobileFormShowParameter formShowParameter = new MobileFormShowParameter();
        MobileListShowParameter showParameter = new MobileListShowParameter();
        showParameter.getOpenStyle().setShowType(ShowType.Floating);
        formShowParameter.getOpenStyle()
                .setShowType(ShowType.Floating);
        // The registration number is passed under "number", the same key getFilterConstructor
        // reads.
        formShowParameter.setCustomParam("number", number);
        formShowParameter.setFormId("mobsp_register_progress");
        plugIn.getView().showForm(formShowParameter);
        // When closePage is true, the caller's view closes after the progress form is shown.
        if (closePage) {
            plugIn.getView().close();
        }
    }

}
