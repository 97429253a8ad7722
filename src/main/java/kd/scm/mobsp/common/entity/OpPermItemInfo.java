/*
 * Pairs one operation item key with one permission item ID; it is the element type of
 * BizEntityPermItemInfo's permission list, and neither string is checked.
 */
package kd.scm.mobsp.common.entity;

/**
 * 操作&权限
 */
public class OpPermItemInfo {
    private String itemKey;//操作项ID
    private String permItemId;//权限ID
    public String getItemKey() {
        return itemKey;
    }
    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }
    public String getPermItemId() {
        return permItemId;
    }
    public void setPermItemId(String permItemId) {
        this.permItemId = permItemId;
    }

}
