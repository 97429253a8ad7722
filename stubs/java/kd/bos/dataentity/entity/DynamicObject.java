// Stand-in for the host platform: a bill, entry row or base-data object held as named values.
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.entity.EntityType;
import kd.bos.host.Values;

public class DynamicObject {

    private final EntityType type;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(EntityType type) {
        this.type = type;
    }

    public EntityType getDataEntityType() {
        return type;
    }

    public EntityType getDynamicObjectType() {
        return type;
    }

    /** The named values, in the order they were set (host use). */
    public Map<String, Object> getValues() {
        return values;
    }

    public boolean containsProperty(String key) {
        return values.containsKey(key);
    }

    public Object get(String key) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        int dot = key.indexOf('.');
        if (dot > 0) {
            Object head = get(key.substring(0, dot));
            return head instanceof DynamicObject ? ((DynamicObject) head).get(key.substring(dot + 1)) : null;
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public Object getPkValue() {
        return get("id");
    }

    public String getString(String key) {
        Object value = get(key);
        if (value instanceof DynamicObject) {
            return String.valueOf(((DynamicObject) value).getPkValue());
        }
        return value instanceof Date ? Values.format((Date) value) : value == null ? null : value.toString();
    }

    public long getLong(String key) {
        Long value = Values.toLong(get(key));
        return value == null ? 0L : value;
    }

    public int getInt(String key) {
        Long value = Values.toLong(get(key));
        return value == null ? 0 : value.intValue();
    }

    public BigDecimal getBigDecimal(String key) {
        BigDecimal value = Values.toDecimal(get(key));
        return value == null ? BigDecimal.ZERO : value;
    }

    public boolean getBoolean(String key) {
        return Values.toBoolean(get(key));
    }

    public Date getDate(String key) {
        return Values.toDate(get(key));
    }

    public DynamicObject getDynamicObject(String key) {
        Object value = get(key);
        return value instanceof DynamicObject ? (DynamicObject) value : null;
    }

    public DynamicObjectCollection getDynamicObjectCollection(String key) {
        Object value = get(key);
        if (value instanceof DynamicObjectCollection) {
            return (DynamicObjectCollection) value;
        }
        DynamicObjectCollection rows = new DynamicObjectCollection(type.getEntryType(key));
        values.put(key, rows);
        return rows;
    }

    /** A deep copy: entries and their rows are copied, base data is shared (host use). */
    public DynamicObject copy() {
        DynamicObject copy = new DynamicObject(type);
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof DynamicObjectCollection) {
                DynamicObjectCollection rows = new DynamicObjectCollection(((DynamicObjectCollection) value).getDynamicObjectType());
                for (DynamicObject row : (DynamicObjectCollection) value) {
                    rows.add(row.copy());
                }
                value = rows;
            }
            copy.values.put(entry.getKey(), value);
        }
        return copy;
    }

    @Override
    public String toString() {
        return type.getName() + values;
    }
}
