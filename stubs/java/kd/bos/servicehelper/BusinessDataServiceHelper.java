// Stand-in for the host platform: loads bills and base data from the store (copies; saving writes them back).
package kd.bos.servicehelper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.Store;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

    public static DynamicObject[] load(String entity, String selectFields, QFilter[] filters) {
        return load(entity, selectFields, filters, null, -1);
    }

    public static DynamicObject[] load(String entity, String selectFields, QFilter[] filters, String orderBy) {
        return load(entity, selectFields, filters, orderBy, -1);
    }

    /**
     * The stub ignores selectFields and returns every field of the stored rows, whereas the
     * platform loads only the selected fields.
     */
    public static DynamicObject[] load(String entity, String selectFields, QFilter[] filters, String orderBy, int top) {
        List<DynamicObject> rows = Store.get().query(entity, filters, orderBy, top);
        return rows.toArray(new DynamicObject[0]);
    }

    public static DynamicObject loadSingle(Object pk, String entity) {
        DynamicObject row = Store.get().find(entity, pk);
        return row == null ? null : row.copy();
    }

    public static DynamicObject loadSingle(String entity, String selectFields, QFilter[] filters) {
        List<DynamicObject> rows = Store.get().query(entity, filters, null, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
