// Stand-in for the mobile template framework: the save operation of a template edit page: the page's mapped header
// fields and entry rows (matched by their PC row id) are written into its PC bill, stored or pushed and not saved yet,
// and the PC save runs on it.
package kd.scmc.msmob.plugin.tpl.optpl;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.host.Values;
import kd.scmc.msmob.business.helper.BotpHelper;
import kd.scmc.msmob.pojo.DataSourceConfig;
import kd.scmc.msmob.pojo.EntryMappingRelationship;
import kd.scmc.msmob.service.mservice.baseset.impl.DataSourceConfigServiceImpl;

public class BillTplSaveOp extends BaseTplOp {

    @Override
    protected String getOperationKey() {
        return "save";
    }

    @Override
    protected DynamicObject getPcBill(DynamicObject mobileData, String pcEntity) {
        DynamicObject stored = super.getPcBill(mobileData, pcEntity);
        DynamicObject bill = stored == null ? BotpHelper.getTargetBill(mobileData.get("billid")) : stored;
        if (bill == null) {
            return null;
        }
        DataSourceConfig config = new DataSourceConfigServiceImpl().getDataSourceConfig(mobileData.getDynamicObjectType().getName());
        config.getFieldMapping().forEach((key, node) -> {
            if (node.getParentNode().getParentNode() == null) {
                bill.set(node.getFieldKey(), mobileData.get(key));
            }
        });
        for (EntryMappingRelationship mapping : config.getEntryMappingRelationships()) {
            DynamicObjectCollection pcRows = bill.getDynamicObjectCollection(mapping.getPcEntryKey());
            for (DynamicObject mobileRow : mobileData.getDynamicObjectCollection(mapping.getMobEntryKey())) {
                for (DynamicObject pcRow : pcRows) {
                    if (Values.equal(pcRow.getPkValue(), mobileRow.get(mapping.getMobEntryIdKey()))) {
                        config.getMobEntryKeyToFieldKeys().get(mapping.getMobEntryKey()).forEach(
                                key -> pcRow.set(config.getFieldMapping().get(key).getType().getName(), mobileRow.get(key)));
                    }
                }
            }
        }
        return bill;
    }
}
