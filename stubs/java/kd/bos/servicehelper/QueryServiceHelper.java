// Stand-in for the host platform: flat queries over the store.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.EntityType;
import kd.bos.host.Store;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    /** One flat row per matching bill, holding the selected fields (dotted paths are read through base data). */
    public static DynamicObjectCollection query(String entity, String selectFields, QFilter[] filters) {
        EntityType type = new EntityType(entity, entity);
        DynamicObjectCollection result = new DynamicObjectCollection(type);
        for (DynamicObject row : Store.get().query(entity, filters, null, -1)) {
            DynamicObject flat = result.addNew();
            for (String field : selectFields.split(",")) {
                flat.set(field.trim(), row.get(field.trim()));
            }
        }
        return result;
    }

    /**
     * orderBy is ignored, so rows keep store order; the platform sorts by it.
     */
    public static DataSet queryDataSet(String algoKey, String entity, String selectFields, QFilter[] filters, String orderBy) {
        List<DynamicObject> rows = new ArrayList<>(query(entity, selectFields, filters));
        return new DataSet(rows);
    }
}
