// Stand-in for the host platform: reads objects by primary key from the store.
package kd.bos.data;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.MainEntityType;
import kd.bos.host.Store;

public class BusinessDataReader {

    public static Map<Object, DynamicObject> loadFromCache(Object[] pks, MainEntityType type) {
        Map<Object, DynamicObject> result = new HashMap<>();
        for (Object pk : pks) {
            DynamicObject row = Store.get().find(type.getName(), pk);
            if (row != null) {
                result.put(pk, row.copy());
            }
        }
        return result;
    }
}
