// Stand-in for the host platform: entity metadata lookup, answered from the store's metadata.
package kd.bos.entity;

import kd.bos.host.Store;

public class EntityMetadataCache {

    public static MainEntityType getDataEntityType(String entityName) {
        return Store.get().entityType(entityName);
    }
}
