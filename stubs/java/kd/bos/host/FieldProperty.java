// Stand-in for the host platform: a field of a form, with its declared type and the entry holding it (null for the header).
package kd.bos.host;

import kd.bos.dataentity.metadata.IDataEntityProperty;

public class FieldProperty implements IDataEntityProperty {

    private final String name;
    private final String type;
    private final String entryKey;

    public FieldProperty(String name, String type, String entryKey) {
        this.name = name;
        this.type = type;
        this.entryKey = entryKey;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getEntryKey() {
        return entryKey;
    }

    /** The base-data entity of a basedata/mulbasedata field, or null. */
    public String getBaseEntity() {
        int colon = type.indexOf(':');
        return colon < 0 ? ("attachment".equals(type) ? "bd_attachment" : null) : type.substring(colon + 1);
    }

    @Override
    public String toString() {
        return name;
    }
}
