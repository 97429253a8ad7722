// Stand-in for the host platform: a query result set.
package kd.bos.algo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class DataSet implements AutoCloseable {

    private final List<DynamicObject> rows;

    public DataSet(List<DynamicObject> rows) {
        this.rows = rows;
    }

    /** The rows with duplicates (same values in every field) removed. */
    public DataSet distinct() {
        List<DynamicObject> unique = new ArrayList<>();
        for (DynamicObject row : rows) {
            if (unique.stream().noneMatch(u -> Objects.equals(u.getValues(), row.getValues()))) {
                unique.add(row);
            }
        }
        return new DataSet(unique);
    }

    /** The number of rows whose field is set (distinct values only when asked). */
    public int count(String field, boolean distinct) {
        java.util.stream.Stream<Object> values = rows.stream().map(r -> r.get(field)).filter(Objects::nonNull);
        return (int) (distinct ? values.distinct().count() : values.count());
    }

    /** Releases the result set (the rows are in memory, so nothing is held). */
    @Override
    public void close() {
    }
}
