// Stand-in for the host platform: the orgs in which a user holds a permission.
package kd.bos.permission.api;

import java.util.List;

public class HasPermOrgResult {

    private final List<Long> orgs;

    public HasPermOrgResult(List<Long> orgs) {
        this.orgs = orgs;
    }

    public List<Long> getHasPermOrgs() {
        return orgs;
    }
}
