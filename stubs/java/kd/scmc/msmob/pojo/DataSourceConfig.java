// Stand-in for the mobile template framework: the mapping of a mobile form onto a PC entity (fields, entries).
package kd.scmc.msmob.pojo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSourceConfig {

    private final String pcEntityKey;
    private final Map<String, PropertyNode> fieldMapping = new LinkedHashMap<>();
    private final List<EntryMappingRelationship> entryMappingRelationships = new ArrayList<>();
    private final Map<String, List<String>> mobEntryKeyToFieldKeys = new LinkedHashMap<>();

    public DataSourceConfig(String pcEntityKey) {
        this.pcEntityKey = pcEntityKey;
    }

    public String getPcEntityKey() {
        return pcEntityKey;
    }

    /** Mobile field key -> PC property node. */
    public Map<String, PropertyNode> getFieldMapping() {
        return fieldMapping;
    }

    public List<EntryMappingRelationship> getEntryMappingRelationships() {
        return entryMappingRelationships;
    }

    /** Mobile entry key -> the mobile field keys mapped into that entry. */
    public Map<String, List<String>> getMobEntryKeyToFieldKeys() {
        return mobEntryKeyToFieldKeys;
    }
}
