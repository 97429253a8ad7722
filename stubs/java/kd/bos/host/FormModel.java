// Stand-in for the host platform's data model: the header and entries of an open form, typed by its form json.
package kd.bos.host;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.IDataModelChangeListener;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.mvc.form.MobileFormView;

public class FormModel implements IDataModel {

    private final MobileFormView view;
    private final FormMeta meta;
    private final DynamicObject dataEntity;
    private final Map<String, Integer> currentRows = new HashMap<>();
    private final List<IDataModelChangeListener> listeners = new ArrayList<>();
    private int initDepth;

    public FormModel(MobileFormView view, FormMeta meta) {
        this.view = view;
        this.meta = meta;
        MainEntityType type = new MainEntityType(meta.getId(), meta.getId());
        type.getFieldTypes().putAll(meta.getFields());
        this.dataEntity = new DynamicObject(type);
        meta.getFields().forEach((key, fieldType) -> dataEntity.set(key, initial(key, fieldType)));
        meta.getEntries().forEach((entryKey, fields) -> {
            EntityType entryType = type.getEntryType(entryKey);
            entryType.getFieldTypes().putAll(fields);
            type.getFieldTypes().put(entryKey, "entry");
            dataEntity.set(entryKey, new DynamicObjectCollection(entryType));
        });
    }

    private Object initial(String key, String type) {
        if (type == null) {
            return null;
        }
        if (type.equals("decimal")) {
            return BigDecimal.ZERO;
        }
        if (type.equals("boolean")) {
            return Boolean.FALSE;
        }
        if (type.equals("integer")) {
            return 0;
        }
        if (type.startsWith("mulbasedata") || type.equals("attachment")) {
            return new DynamicObjectCollection(new EntityType(key, key));
        }
        if (type.equals("multilang")) {
            return new OrmLocaleValue();
        }
        return type.equals("date") || type.startsWith("basedata") ? null : "";
    }

    @Override
    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    private int rowOf(String entryKey) {
        Integer row = currentRows.get(entryKey);
        if ((row == null || row < 0) && getEntryRowCount(entryKey) > 0) {
            return 0;
        }
        return row == null ? -1 : row;
    }

    @Override
    public Object getValue(String key) {
        String entry = meta.entryOf(key);
        if (entry == null) {
            return dataEntity.get(key);
        }
        int row = rowOf(entry);
        return row < 0 ? null : getValue(key, row);
    }

    @Override
    public Object getValue(String key, int row) {
        String entry = meta.entryOf(key);
        if (entry == null) {
            return dataEntity.get(key);
        }
        DynamicObjectCollection rows = getEntryEntity(entry);
        return row >= 0 && row < rows.size() ? rows.get(row).get(key) : null;
    }

    @Override
    public void setValue(String key, Object value) {
        String entry = meta.entryOf(key);
        if (entry != null && rowOf(entry) < 0) {
            return; // an entry with no row has no current row to take the value
        }
        setValue(key, value, entry == null ? -1 : rowOf(entry));
    }

    @Override
    public void setValue(String key, Object value, int row) {
        String entry = meta.entryOf(key);
        DynamicObject target = dataEntity;
        if (entry != null) {
            DynamicObjectCollection rows = getEntryEntity(entry);
            if (row < 0 || row >= rows.size()) {
                throw new IndexOutOfBoundsException("row " + row + " of entry " + entry);
            }
            target = rows.get(row);
        }
        Object old = target.get(key);
        Object converted = convert(key, meta.typeOf(key), value);
        target.set(key, converted);
        if (initDepth == 0 && !same(old, converted)) {
            fire(key, new ChangeData(entry == null ? -1 : row, old, converted));
        }
    }

    private static boolean same(Object left, Object right) {
        if (left instanceof Collection || right instanceof Collection) {
            return left == right;
        }
        return left == null ? right == null : right != null && Values.equal(left, right)
                && left.getClass() == right.getClass();
    }

    private void fire(String key, ChangeData change) {
        PropertyChangedArgs args = new PropertyChangedArgs(getProperty(key), new ChangeData[]{change});
        for (AbstractFormPlugin plugin : view.getPlugins()) {
            plugin.propertyChanged(args);
        }
        for (IDataModelChangeListener listener : new ArrayList<>(listeners)) {
            listener.propertyChanged(args);
        }
    }

    /** Turns a value into what a field of this type holds: an id (or a map with the id) into its base data, a text into a date, ... */
    public Object convert(String key, String type, Object value) {
        if (type == null || value == null && !(type.startsWith("mulbasedata") || type.equals("attachment"))) {
            return value;
        }
        FieldProperty property = new FieldProperty(key, type, null);
        switch (type) {
            case "date":
                return Values.toDate(value);
            case "decimal":
                return Values.toDecimal(value);
            case "integer":
                Long number = Values.toLong(value);
                return number == null ? null : number.intValue();
            case "boolean":
                return Values.toBoolean(value);
            case "multilang":
                return value instanceof OrmLocaleValue ? value : new OrmLocaleValue(value.toString());
            default:
                break;
        }
        String baseEntity = property.getBaseEntity();
        if (baseEntity == null) {
            return value;
        }
        if (type.startsWith("basedata")) {
            return toBaseData(baseEntity, value);
        }
        DynamicObjectCollection rows = new DynamicObjectCollection(new EntityType(key, key));
        for (Object item : items(value)) {
            if (item instanceof DynamicObject && ((DynamicObject) item).containsProperty("fbasedataid")) {
                rows.add((DynamicObject) item);
                continue;
            }
            DynamicObject base = toBaseData(baseEntity, item);
            if (base != null) {
                DynamicObject row = rows.addNew();
                row.set("fbasedataid", base);
                row.set("fbasedataid_id", base.getPkValue());
            }
        }
        return rows;
    }

    private static DynamicObject toBaseData(String entity, Object value) {
        if (value == null || value instanceof DynamicObject) {
            return (DynamicObject) value;
        }
        if (value instanceof Map) {
            return toBaseData(entity, ((Map<?, ?>) value).get("id"));
        }
        if (value.toString().trim().isEmpty()) {
            return null;
        }
        DynamicObject row = Store.get().find(entity, Values.toLong(value));
        return row == null ? null : row.copy();
    }

    /** The items of a collection or an array, the parts of a comma-separated text, or the value alone. */
    private static List<Object> items(Object value) {
        if (value instanceof String && ((String) value).contains(",")) {
            List<Object> parts = new ArrayList<>();
            for (String part : ((String) value).split(",")) {
                parts.add(part.trim());
            }
            return parts;
        }
        return Values.items(value);
    }

    @Override
    public IDataEntityProperty getProperty(String key) {
        String type = meta.typeOf(key);
        String entry = meta.entryOf(key);
        if (type != null && (type.startsWith("mulbasedata") || type.equals("attachment"))) {
            return new MulBasedataProp(key, type, entry);
        }
        return new FieldProperty(key, type == null ? "text" : type, entry);
    }

    @Override
    public DynamicObjectCollection getEntryEntity(String entryKey) {
        return dataEntity.getDynamicObjectCollection(entryKey);
    }

    @Override
    public int getEntryRowCount(String entryKey) {
        return getEntryEntity(entryKey).size();
    }

    @Override
    public DynamicObject getEntryRowEntity(String entryKey, int row) {
        DynamicObjectCollection rows = getEntryEntity(entryKey);
        return row >= 0 && row < rows.size() ? rows.get(row) : null;
    }

    @Override
    public int getEntryCurrentRowIndex(String entryKey) {
        return rowOf(entryKey);
    }

    @Override
    public void setEntryCurrentRowIndex(String entryKey, int row) {
        currentRows.put(entryKey, row);
    }

    @Override
    public int createNewEntryRow(String entryKey) {
        DynamicObjectCollection rows = getEntryEntity(entryKey);
        DynamicObject row = rows.addNew();
        Map<String, String> fields = meta.getEntries().get(entryKey);
        if (fields != null) {
            fields.forEach((key, type) -> row.set(key, initial(key, type)));
        }
        return rows.size() - 1;
    }

    @Override
    public int[] batchCreateNewEntryRow(String entryKey, int count) {
        int[] rows = new int[count];
        for (int i = 0; i < count; i++) {
            rows[i] = createNewEntryRow(entryKey);
        }
        return rows;
    }

    @Override
    public void deleteEntryRow(String entryKey, int row) {
        DynamicObjectCollection rows = getEntryEntity(entryKey);
        if (row >= 0 && row < rows.size()) {
            rows.remove(row);
        }
        if (rowOf(entryKey) >= rows.size()) {
            currentRows.put(entryKey, rows.size() - 1);
        }
    }

    @Override
    public void deleteEntryData(String entryKey) {
        getEntryEntity(entryKey).clear();
        currentRows.remove(entryKey);
    }

    @Override
    public void beginInit() {
        initDepth++;
    }

    @Override
    public void endInit() {
        initDepth = Math.max(0, initDepth - 1);
    }

    @Override
    public void updateCache() {
        // The model lives in memory; there is no separate cache to write.
    }

    @Override
    public void addDataModelChangeListener(IDataModelChangeListener listener) {
        listeners.add(listener);
    }
}
