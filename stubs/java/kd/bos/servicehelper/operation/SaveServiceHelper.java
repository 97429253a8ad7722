// Stand-in for the host platform: writes bills into the store.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.Store;

public class SaveServiceHelper {

    public static Object[] save(DynamicObject[] objs) {
        Object[] ids = new Object[objs.length];
        for (int i = 0; i < objs.length; i++) {
            ids[i] = Store.get().save(objs[i].getDataEntityType().getName(), objs[i]).getPkValue();
        }
        return ids;
    }
}
