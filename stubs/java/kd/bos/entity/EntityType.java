// Stand-in for the host platform: the type of a bill, an entry or a base-data object, with the declared type of each field.
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IMetadata;

public class EntityType implements IMetadata {

    private final String name;
    private final String displayName;
    /** field key -> type as the form json writes it (date, decimal, basedata:bd_currency, ...); entries are "entry". */
    private final Map<String, String> fieldTypes = new LinkedHashMap<>();
    private final Map<String, EntityType> entryTypes = new LinkedHashMap<>();

    public EntityType(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    @Override
    public String getName() {
        return name;
    }

    public LocaleString getDisplayName() {
        return new LocaleString(displayName == null ? name : displayName);
    }

    public Map<String, String> getFieldTypes() {
        return fieldTypes;
    }

    public EntityType getEntryType(String key) {
        return entryTypes.computeIfAbsent(key, k -> new EntityType(k, k));
    }

    @Override
    public String toString() {
        return name;
    }
}
