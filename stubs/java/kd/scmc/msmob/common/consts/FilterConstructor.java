// Stand-in for the mobile template framework: how a template page loads its PC data (filters, default permission filter on or off).
package kd.scmc.msmob.common.consts;

import java.util.ArrayList;
import java.util.List;

import kd.scmc.msmob.pojo.FilterCondition;

public class FilterConstructor {

    private final List<FilterCondition> filters = new ArrayList<>();
    private boolean loadWithPermission = true;

    public List<FilterCondition> getFilters() {
        return filters;
    }

    public boolean isLoadWithPermission() {
        return loadWithPermission;
    }

    public void setLoadWithPermission(boolean loadWithPermission) {
        this.loadWithPermission = loadWithPermission;
    }
}
