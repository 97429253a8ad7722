// Stand-in for the host platform: the orgs in which a user holds a permission, or that it holds in every org.
package kd.bos.permission.api;

import java.util.List;

public class HasPermOrgResult {

    private final List<Long> orgs;
    private final boolean allOrgs;

    public HasPermOrgResult(List<Long> orgs, boolean allOrgs) {
        this.orgs = orgs;
        this.allOrgs = allOrgs;
    }

    /** Whether the permission holds in every org; the org list is then empty. */
    public boolean hasAllOrgPerm() {
        return allOrgs;
    }

    public List<Long> getHasPermOrgs() {
        return orgs;
    }
}
