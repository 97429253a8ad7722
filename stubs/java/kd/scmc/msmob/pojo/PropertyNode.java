// Stand-in for the mobile template framework: a node of a PC entity's property tree (main entity, entry or field).
package kd.scmc.msmob.pojo;

import kd.bos.dataentity.metadata.IMetadata;

public class PropertyNode {

    private final String fieldKey;
    private final IMetadata type;
    private final PropertyNode parentNode;

    public PropertyNode(String fieldKey, IMetadata type, PropertyNode parentNode) {
        this.fieldKey = fieldKey;
        this.type = type;
        this.parentNode = parentNode;
    }

    /** The full PC path: "billno", "materialentry.material"; for an entity node its entity or entry key. */
    public String getFieldKey() {
        return fieldKey;
    }

    public IMetadata getType() {
        return type;
    }

    public PropertyNode getParentNode() {
        return parentNode;
    }
}
