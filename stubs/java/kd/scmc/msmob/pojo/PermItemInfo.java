// Stand-in for the mobile template framework: an entity with the permission items a control needs on it.
package kd.scmc.msmob.pojo;

import java.util.List;

public class PermItemInfo {

    private final String entityKey;
    private final List<String> permItemIds;

    public PermItemInfo(String entityKey, List<String> permItemIds) {
        this.entityKey = entityKey;
        this.permItemIds = permItemIds;
    }

    public String getEntityKey() {
        return entityKey;
    }

    public List<String> getPermItemIds() {
        return permItemIds;
    }
}
