// Stand-in for the host platform's form metadata: read from src/main/resources/forms/<formId>.json.
package kd.bos.host;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * {"plugins": [class, ...], "entity": pc entity (a note: pages take theirs from the data source), "fields": {key: type}, "entries": {entryKey: {key: type}},
 * "controls": {key: class}, "operations": {buttonKey: {"key": opKey, "plugins": [class, ...]}}}.
 * Field types: date, decimal, integer, boolean, combo, multilang, attachment, basedata:entity, mulbasedata:entity;
 * anything else is text. A form id with no json is a host form: it opens bare.
 */
public class FormMeta {

    public static class Operation {
        public final String key;
        public final List<String> plugins;

        Operation(String key, List<String> plugins) {
            this.key = key;
            this.plugins = plugins;
        }
    }

    private final String id;
    private final boolean found;
    private final List<String> plugins = new ArrayList<>();
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> entries = new LinkedHashMap<>();
    private final Map<String, String> controls = new LinkedHashMap<>();
    private final Map<String, Operation> operations = new LinkedHashMap<>();

    private FormMeta(String id, boolean found) {
        this.id = id;
        this.found = found;
    }

    public static FormMeta load(String formId) {
        try (InputStream in = FormMeta.class.getClassLoader().getResourceAsStream("forms/" + formId + ".json")) {
            if (in == null) {
                return new FormMeta(formId, false);
            }
            FormMeta meta = new FormMeta(formId, true);
            JsonNode root = new ObjectMapper().readTree(in);
            root.path("plugins").forEach(p -> meta.plugins.add(p.asText()));
            readTypes(root.path("fields"), meta.fields);
            for (Iterator<Map.Entry<String, JsonNode>> it = root.path("entries").fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> entry = it.next();
                Map<String, String> entryFields = new LinkedHashMap<>();
                readTypes(entry.getValue(), entryFields);
                meta.entries.put(entry.getKey(), entryFields);
            }
            readTypes(root.path("controls"), meta.controls);
            for (Iterator<Map.Entry<String, JsonNode>> it = root.path("operations").fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> op = it.next();
                List<String> opPlugins = new ArrayList<>();
                op.getValue().path("plugins").forEach(p -> opPlugins.add(p.asText()));
                meta.operations.put(op.getKey(), new Operation(op.getValue().path("key").asText(op.getKey()), opPlugins));
            }
            return meta;
        } catch (IOException e) {
            throw new IllegalArgumentException("bad form json for " + formId, e);
        }
    }

    private static void readTypes(JsonNode node, Map<String, String> into) {
        for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> field = it.next();
            into.put(field.getKey(), field.getValue().asText());
        }
    }

    public String getId() {
        return id;
    }

    public boolean isFound() {
        return found;
    }

    public List<String> getPlugins() {
        return plugins;
    }

    public Map<String, String> getFields() {
        return fields;
    }

    public Map<String, Map<String, String>> getEntries() {
        return entries;
    }

    public Map<String, String> getControls() {
        return controls;
    }

    public Map<String, Operation> getOperations() {
        return operations;
    }

    /** The entry that holds a field, or null for a header field or an unknown key. */
    public String entryOf(String fieldKey) {
        for (Map.Entry<String, Map<String, String>> entry : entries.entrySet()) {
            if (entry.getValue().containsKey(fieldKey)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** The declared type of a header or entry field, or null for an unknown key. */
    public String typeOf(String fieldKey) {
        String entry = entryOf(fieldKey);
        return entry == null ? fields.get(fieldKey) : entries.get(entry).get(fieldKey);
    }
}
