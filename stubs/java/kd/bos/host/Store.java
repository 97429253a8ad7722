// Stand-in for the host platform's database: in-memory tables of DynamicObject loaded from a JSON data file.
package kd.bos.host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QFilter;

/**
 * The data file: {"context": {...}, "grants": [...], "parameters": {...}, "meta": {entity: {"name", "app"}},
 * "entities": {entity: [row, ...]}}. In a row a JSON object is base data (it has an id), an object with no id but a
 * "zh_CN" text is a multilingual value ({language: text}), an array of objects is an entry, a text shaped like a date
 * is a date.
 */
public final class Store {

    private static Store current = new Store();

    private final Map<String, List<DynamicObject>> tables = new LinkedHashMap<>();
    private final Map<String, MainEntityType> types = new HashMap<>();
    private final Map<String, Object> context = new LinkedHashMap<>();
    private final Map<String, Object> parameters = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> meta = new HashMap<>();
    private final List<Map<String, Object>> grants = new ArrayList<>();
    private long nextId = 100000L;

    public static Store get() {
        return current;
    }

    /** Loads a data file from the file system, or from the classpath when no such file exists. */
    @SuppressWarnings("unchecked")
    public static Store load(String path) {
        Store store = new Store();
        ObjectMapper mapper = new ObjectMapper();
        try {
            File file = new File(path);
            JsonNode root;
            if (file.exists()) {
                root = mapper.readTree(file);
            } else {
                try (InputStream in = Store.class.getClassLoader().getResourceAsStream(path)) {
                    if (in == null) {
                        throw new IllegalArgumentException("no data file " + path);
                    }
                    root = mapper.readTree(in);
                }
            }
            if (root.has("context")) {
                store.context.putAll(mapper.convertValue(root.get("context"), Map.class));
            }
            if (root.has("parameters")) {
                store.parameters.putAll(mapper.convertValue(root.get("parameters"), Map.class));
            }
            if (root.has("meta")) {
                store.meta.putAll(mapper.convertValue(root.get("meta"), Map.class));
            }
            if (root.has("grants")) {
                store.grants.addAll(mapper.convertValue(root.get("grants"), List.class));
            }
            long maxId = 0;
            JsonNode entities = root.path("entities");
            for (Iterator<String> names = entities.fieldNames(); names.hasNext(); ) {
                String entity = names.next();
                List<DynamicObject> rows = store.table(entity);
                for (JsonNode rowNode : entities.get(entity)) {
                    DynamicObject row = store.toObject(store.entityType(entity), rowNode);
                    rows.add(row);
                    maxId = Math.max(maxId, maxId(row));
                }
            }
            store.nextId = Math.max(store.nextId, maxId + 1);
            store.fillEntryIds();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read data file " + path, e);
        }
        current = store;
        kd.bos.context.RequestContext.init(store.context);
        return store;
    }

    private static long maxId(DynamicObject obj) {
        long max = 0;
        for (Object value : obj.getValues().values()) {
            if (value instanceof DynamicObjectCollection) {
                for (DynamicObject row : (DynamicObjectCollection) value) {
                    max = Math.max(max, maxId(row));
                }
            }
        }
        Long id = Values.toLong(obj.getPkValue());
        return Math.max(max, id == null ? 0 : id);
    }

    private void fillEntryIds() {
        for (List<DynamicObject> rows : tables.values()) {
            rows.forEach(this::assignIds);
        }
    }

    private void assignIds(DynamicObject obj) {
        Long id = Values.toLong(obj.getPkValue());
        if (id == null || id == 0L) {
            obj.set("id", newId());
        }
        for (Object value : obj.getValues().values()) {
            if (value instanceof DynamicObjectCollection) {
                ((DynamicObjectCollection) value).forEach(this::assignIds);
            }
        }
    }

    private DynamicObject toObject(EntityType type, JsonNode node) {
        DynamicObject obj = new DynamicObject(type);
        for (Iterator<Map.Entry<String, JsonNode>> fields = node.fields(); fields.hasNext(); ) {
            Map.Entry<String, JsonNode> field = fields.next();
            obj.set(field.getKey(), toValue(type, field.getKey(), field.getValue()));
        }
        return obj;
    }

    private Object toValue(EntityType owner, String key, JsonNode node) {
        if (node == null || node.isNull()) {
            return null;
        }
        if (node.isObject() && !node.has("id") && node.has(OrmLocaleValue.CURRENT)) {
            OrmLocaleValue texts = new OrmLocaleValue();
            node.fields().forEachRemaining(text -> texts.put(text.getKey(), text.getValue().asText()));
            return texts;
        }
        if (node.isObject()) {
            return toObject(entityType(node.has("$entity") ? node.get("$entity").asText() : key), node);
        }
        if (node.isArray()) {
            boolean rows = node.size() > 0 && node.get(0).isObject();
            if (rows) {
                EntityType entryType = owner.getEntryType(key);
                DynamicObjectCollection collection = new DynamicObjectCollection(entryType);
                for (JsonNode item : node) {
                    collection.add(toObject(entryType, item));
                }
                return collection;
            }
            List<Object> list = new ArrayList<>();
            for (JsonNode item : node) {
                list.add(toValue(owner, key, item));
            }
            return list;
        }
        if (node.isBoolean()) {
            return node.asBoolean();
        }
        if (node.isIntegralNumber()) {
            return node.asLong();
        }
        if (node.isNumber()) {
            return new BigDecimal(node.asText());
        }
        String text = node.asText();
        return Values.isDateText(text) ? Values.toDate(text) : text;
    }

    public MainEntityType entityType(String entity) {
        return types.computeIfAbsent(entity, e -> {
            Map<String, Object> m = meta.get(e);
            return new MainEntityType(e, m == null ? e : (String) m.getOrDefault("name", e));
        });
    }

    /** The business app of an entity, from the data file's meta. */
    public String appOf(String entity) {
        Map<String, Object> m = meta.get(entity);
        return m == null ? null : (String) m.get("app");
    }

    /** An entity's meta from the data file ({"name", "app", "combos": {field: {value: caption}}}), or null. */
    public Map<String, Object> metaOf(String entity) {
        return meta.get(entity);
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public List<Map<String, Object>> getGrants() {
        return grants;
    }

    public synchronized long newId() {
        return nextId++;
    }

    /** The live rows of a table. */
    public List<DynamicObject> table(String entity) {
        return tables.computeIfAbsent(entity, e -> new ArrayList<>());
    }

    /** The live row with this primary key, or null. */
    public DynamicObject find(String entity, Object id) {
        for (DynamicObject row : table(entity)) {
            if (Values.equal(row.getPkValue(), id)) {
                return row;
            }
        }
        return null;
    }

    /** Copies of the rows that match every filter, sorted by "field [asc|desc], ..." and cut to top rows (top < 0: all). */
    public List<DynamicObject> query(String entity, QFilter[] filters, String orderBy, int top) {
        List<DynamicObject> result = new ArrayList<>();
        for (DynamicObject row : table(entity)) {
            if (QFilter.testAll(filters, row)) {
                result.add(row.copy());
            }
        }
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            Comparator<DynamicObject> order = null;
            for (String part : orderBy.split(",")) {
                String[] words = part.trim().split("\\s+");
                Comparator<DynamicObject> next = (a, b) -> Values.compare(a.get(words[0]), b.get(words[0]));
                if (words.length > 1 && "desc".equalsIgnoreCase(words[1])) {
                    next = next.reversed();
                }
                order = order == null ? next : order.thenComparing(next);
            }
            result.sort(order);
        }
        return top >= 0 && result.size() > top ? new ArrayList<>(result.subList(0, top)) : result;
    }

    /** Writes a copy of the object into its table, giving it (and its entry rows) an id when it has none. */
    public DynamicObject save(String entity, DynamicObject obj) {
        assignIds(obj);
        List<DynamicObject> rows = table(entity);
        DynamicObject stored = obj.copy();
        for (int i = 0; i < rows.size(); i++) {
            if (Values.equal(rows.get(i).getPkValue(), obj.getPkValue())) {
                rows.set(i, stored);
                return stored;
            }
        }
        rows.add(stored);
        return stored;
    }

    public boolean delete(String entity, Object id) {
        return table(entity).removeIf(row -> Values.equal(row.getPkValue(), id));
    }
}
