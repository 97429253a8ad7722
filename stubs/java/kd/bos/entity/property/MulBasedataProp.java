// Stand-in for the host platform: a multi-select base-data field.
package kd.bos.entity.property;

import kd.bos.host.FieldProperty;

public class MulBasedataProp extends FieldProperty {

    public MulBasedataProp(String name, String type, String entryKey) {
        super(name, type, entryKey);
    }
}
