// Stand-in for the mobile template framework: a control whose visibility needs permission items on entities.
package kd.scmc.msmob.pojo;

import java.util.List;

public class ControlPermInfo {

    private final String controlKey;
    private final List<PermItemInfo> opPermItemList;

    /** appId: the app the items are checked in; none given means the region's own. */
    public ControlPermInfo(String controlKey, String appId, List<PermItemInfo> opPermItemList) {
        this.controlKey = controlKey;
        this.opPermItemList = opPermItemList;
    }

    public String getControlKey() {
        return controlKey;
    }

    public List<PermItemInfo> getOpPermItemList() {
        return opPermItemList;
    }
}
