/*
 * Runs after a mobile registration bill's own transaction. It looks up the data source config for
 * the mobile form and writes each mobile bill onto the PC bill with the same number. It then runs
 * the subclass's operation key on those PC bills and copies the PC result into this plugin's
 * result. The config's field mapping pairs mobile field names with PC property nodes. setMainValue
 * uses those nodes to set main fields at once and to group entry fields by entry key, and
 * getPcEntity then rebuilds each grouped entry from the mobile rows.
 */
package kd.scm.mobsp.opplugin.scp.register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.scmc.msmob.pojo.DataSourceConfig;
import kd.scmc.msmob.pojo.PropertyNode;
import kd.scmc.msmob.service.mservice.baseset.impl.DataSourceConfigServiceImpl;

/**
 * @description:商机登记操作插件基类
 */
public abstract class AbstractRegisterOperationPlugin extends AbstractOperationServicePlugIn {

    private static final Log log = LogFactory.getLog(AbstractRegisterOperationPlugin.class);

    /**
     * Created once when the class loads and shared by every plugin instance and subclass.
     */
    private static final DataSourceConfigServiceImpl dataSourceConfigService;

    static {
        dataSourceConfigService = new DataSourceConfigServiceImpl();
    }

    /**
     * 抽取抽象方法获取操作标识
     *
     * @return 操作标识
     */
    public abstract String getOperationKey();

    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs e) {
        DynamicObject[] dataEntities = e.getDataEntities();
        String operationKey = getOperationKey();

        // Only the first entity's type selects the config, so every entity in the batch is mapped
        // with that one form's config.
        DynamicObject mobileData = dataEntities[0];
        String mobFormKey = mobileData.getDynamicObjectType().getName();
        DataSourceConfig dataSourceConfig = dataSourceConfigService.getDataSourceConfig(mobFormKey);
        OperationResult operationResult = executeWithEntity(operationKey, dataSourceConfig, dataEntities);
        // The PC operation runs after the mobile transaction, so its outcome reaches the caller
        // only through the copy into this plugin's result.
        processOperationResult(operationResult);
    }

    /**
     * Copies each part of the PC operation result, including success flag, messages, errors, bill
     * numbers and success ids, so the mobile caller sees the PC outcome. A null result leaves this
     * plugin's own result unchanged. Subclasses may override it.
     */
    protected void processOperationResult(OperationResult operationResult) {
        if (operationResult != null) {
            this.operationResult.setInteractionContext(operationResult.getInteractionContext());
            this.operationResult.setSponsor(operationResult.getSponsor());
            this.operationResult.setFinishedTime(operationResult.getFinishedTime());
            this.operationResult.setStartTime(operationResult.getStartTime());
            this.operationResult.setValidateResult(operationResult.getValidateResult());
            this.operationResult.setAllErrorInfo(operationResult.getAllErrorInfo());
            this.operationResult.setBillCount(operationResult.getBillCount());
            this.operationResult.setBillNos(operationResult.getBillNos());
            this.operationResult.setClearText(operationResult.getClearText());
            this.operationResult.setMessage(operationResult.getMessage());
            this.operationResult.setSuccessPkIds(operationResult.getSuccessPkIds());
            this.operationResult.setSuccess(operationResult.isSuccess());
        }
    }

    /**
     * 执行操作
     *
     * @param operationKey 操作标识
     * @param dataSourceConfig 数据源配置
     * @param dataEntities 移动端单据数据
     */
    private OperationResult executeWithEntity(
            String operationKey,
            DataSourceConfig dataSourceConfig,
            DynamicObject[] dataEntities) {
        String pcEntityKey = dataSourceConfig.getPcEntityKey();
        // Mobile bills with no matching PC bill are dropped, so the array can be shorter than the
        // input, and it can be empty if nothing matches.
        List<DynamicObject> pcEntityList = new ArrayList<>(dataEntities.length + 1);
        for (DynamicObject dataEntity : dataEntities) {
            DynamicObject pcEntity = getPcEntity(dataEntity, dataSourceConfig);
            if (pcEntity != null)
                pcEntityList.add(pcEntity);
        }
        // Passes this plugin's own operateOption on to the PC operation.
        return OperationServiceHelper.executeOperate(
                operationKey,
                pcEntityKey,
                pcEntityList.toArray(new DynamicObject[pcEntityList.size()]),
                operateOption);
    }

    /**
     * Finds the PC bill whose number equals the mobile number and reloads it in full; with no
     * match it returns null. Main fields are set directly. Entry fields are grouped by entry key
     * and copied row by row.
     */
    public static DynamicObject getPcEntity(DynamicObject dataEntity, DataSourceConfig dataSourceConfig) {
        String number = dataEntity.getString("number");
        // The first load fetches only the id to find the PC bill by number; the full bill is then
        // loaded by that primary key.
        DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingle(dataSourceConfig.getPcEntityKey(), "id", new QFilter[] { new QFilter("number", "=", number)});
        if (dynamicObject == null) {
            return null;
        }
        DynamicObject pcDynamicObject = BusinessDataServiceHelper.loadSingle(dynamicObject.getPkValue(), dataSourceConfig.getPcEntityKey());
        Map<String, PropertyNode> fieldMapping = dataSourceConfig.getFieldMapping();
        // Maps each PC entry key to the mobile field names whose values go into rows of that
        // entry.
        Map<String, List<String>> entryFiledMap = new HashMap<>(16);
        for (Map.Entry<String, PropertyNode> fieldMappingItem : fieldMapping.entrySet()) {
            PropertyNode pcField = fieldMappingItem.getValue();
            //赋主实体值
            setMainValue(fieldMappingItem, pcField, pcDynamicObject, dataEntity, entryFiledMap);
        }
        //单据分录键值，单据分录内的属性集合
        for (Map.Entry<String, List<String>> entryFieldMappingItem : entryFiledMap.entrySet()) {
            // This new collection replaces the PC entry, so PC rows no mobile row points to are
            // left out. For example, PC rows with ids 1, 2 and 3 and mobile rows with mobentryid 2
            // and 0 leave row 2, updated, plus one new row.
            DynamicObjectCollection pcSaveDynamicObjectCollection = new DynamicObjectCollection();
            DynamicObjectCollection pcEntryCollection = pcDynamicObject.getDynamicObjectCollection(entryFieldMappingItem.getKey());
            // Mobile rows are read from "entry_bank" for every entry key in the mapping; a missing
            // collection is treated as having no rows.
            DynamicObjectCollection mobEntryCollection = dataEntity.getDynamicObjectCollection("entry_bank");
            if (mobEntryCollection == null) mobEntryCollection = new DynamicObjectCollection();
            for (int k = 0; k < mobEntryCollection.size(); k++) {
                DynamicObject mobItem = mobEntryCollection.get(k);
                Object mobPkValue = mobItem.getLong("mobentryid");
                DynamicObject pcItem;
                // A mobile row with no linked PC row (mobentryid empty or 0) becomes a new PC row.
                // Otherwise the PC row whose id equals mobentryid is updated, and a row with no
                // match is skipped.
                if ((Long) mobPkValue == 0L) {
                    pcItem = new DynamicObject(pcEntryCollection.getDynamicObjectType());
                } else {
                    // Searches the PC entry row by row, comparing each primary key with the mobile
                    // row's mobentryid.
                    Optional<DynamicObject> pcObject = pcEntryCollection.stream().filter(pc -> pc.getPkValue().equals(mobPkValue)).findFirst();
                    pcItem = pcObject.orElse(null);
                }
                if (pcItem != null) {
                    //对应分录下，需要赋值的字段 list
                    List<String> entryFieldList = entryFieldMappingItem.getValue();
                    for (String entryField : entryFieldList) {
                        // entryField came from this map's own keys in setMainValue, so the lookup
                        // finds a node.
                        PropertyNode propertyNode = fieldMapping.get(entryField);
                        String fieldKey = propertyNode.getFieldKey();
                        Object value = mobItem.get(entryField);
                        // The entry prefix is stripped from the PC field key. For example,
                        // "entry_bank.account" under entry key "entry_bank" becomes "account". The
                        // value is read from the mobile row by its mobile field name.
                        pcItem.set(StringUtils.substringAfter(fieldKey, entryFieldMappingItem.getKey() + "."), value);
                    }
                    pcSaveDynamicObjectCollection.add(pcItem);
                }
            }
            pcDynamicObject.set(entryFieldMappingItem.getKey(), pcSaveDynamicObjectCollection);
        }
        log.info("调用保存服务操作的单据对象信息：【{}】", pcDynamicObject.toString());
        return pcDynamicObject;
    }

    /**
     * pcDynamicObject is the PC bill being written and mobileData is the mobile bill being
     * read. The method walks up parent nodes until
     * it reaches the main entity or an entry.
     */
    private static void setMainValue(
            Map.Entry<String, PropertyNode> fieldMappingItem,
            PropertyNode pcField,
            DynamicObject pcDynamicObject,
            DynamicObject mobileData,
            Map<String, List<String>> entryFiledMap) {
        // Resolves where a mapped field lives by looking at its parent node: the main entity, an
        // entry, or some other node to climb past.
        PropertyNode parentNode = pcField.getParentNode();
        if (parentNode.getType() instanceof MainEntityType) {
            // Main fields are copied at once: the mapping key names the mobile field to read and
            // the node's field key names the PC field to write.
            pcDynamicObject.set(fieldMappingItem.getValue().getFieldKey(), mobileData.get(fieldMappingItem.getKey()));
        } else if (parentNode.getType() instanceof EntityType) {
            // Entry fields are not written here; they are grouped under their entry key so
            // getPcEntity can fill them row by row.
            List<String> newKey = entryFiledMap.get(parentNode.getFieldKey());
            if (newKey == null) {
                List<String> keys = new ArrayList<>();
                keys.add(fieldMappingItem.getKey());
                entryFiledMap.put(parentNode.getFieldKey(), keys);
            } else {
                newKey.add(fieldMappingItem.getKey());
                entryFiledMap.put(parentNode.getFieldKey(), newKey);
            }
        } else {
            // For nodes nested below the main entity or an entry, the method recurses on the
            // parent. It keeps the original mapping item, so the field written or grouped is still
            // the one that started the walk.
            setMainValue(fieldMappingItem, pcField.getParentNode(), pcDynamicObject, mobileData, entryFiledMap);
        }
    }
}
