// Stand-in for the mobile template framework: the base-data ids of a multi-base-data value (rows holding fbasedataid).
package kd.scmc.msmob.business.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class BaseDataFieldBizHelper {

    public static Object[] getMultiBaseDataIdArr(Object mulBasedataFieldValue) {
        List<Object> ids = new ArrayList<>();
        if (mulBasedataFieldValue instanceof DynamicObjectCollection) {
            for (DynamicObject row : (DynamicObjectCollection) mulBasedataFieldValue) {
                DynamicObject base = row.getDynamicObject("fbasedataid");
                ids.add(base != null ? base.getPkValue() : row.get("fbasedataid_id"));
            }
        }
        return ids.toArray();
    }
}
