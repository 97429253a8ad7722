// Stand-in for the host platform: the rows of an entry (or of a multi-select base-data field).
package kd.bos.dataentity.entity;

import java.util.ArrayList;

import kd.bos.entity.EntityType;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {

    private static final long serialVersionUID = 1L;
    private final transient EntityType type;

    public DynamicObjectCollection() {
        this(new EntityType("entry", "entry"));
    }

    public DynamicObjectCollection(EntityType type) {
        this.type = type;
    }

    public EntityType getDynamicObjectType() {
        return type;
    }

    public DynamicObject addNew() {
        DynamicObject row = new DynamicObject(type);
        add(row);
        return row;
    }
}
