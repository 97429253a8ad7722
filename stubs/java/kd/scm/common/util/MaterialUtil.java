// Stand-in for the supply-chain common library: the inventory settings of materials in an org (bd_materialinventoryinfo
// rows: materialid, createorg, enablelot, enableshelflifemgr).
package kd.scm.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class MaterialUtil {

    /** The settings of the materials in the org, by material id. */
    public static Map<Object, DynamicObject> getMaterialInventoryinfo(Set<Long> materialIds, Long orgId, String selectFields) {
        Map<Object, DynamicObject> infos = new HashMap<>();
        for (DynamicObject info : BusinessDataServiceHelper.load("bd_materialinventoryinfo", selectFields,
                new QFilter[]{new QFilter("materialid", "in", materialIds), new QFilter("createorg", "=", orgId)})) {
            infos.put(info.getDynamicObject("materialid").getPkValue(), info);
        }
        return infos;
    }
}
