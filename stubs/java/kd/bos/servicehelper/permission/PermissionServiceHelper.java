// Stand-in for the host platform: function permissions, checked for real against the data file's "grants"
// ({"user", "entity", "item", "org", "app"}; a grant with no org holds in every org, one with no app in every app).
package kd.bos.servicehelper.permission;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.host.Store;
import kd.bos.host.Values;
import kd.bos.permission.api.HasPermOrgResult;

public class PermissionServiceHelper {

    private static boolean grants(Map<String, Object> grant, long userId, String appId, String entity, String permItemId) {
        return Values.equal(grant.get("user"), userId) && entity != null && entity.equals(grant.get("entity"))
                && permItemId != null && permItemId.equals(grant.get("item")) && (grant.get("app") == null || grant.get("app").equals(appId));
    }

    /** 1 when the user holds the permission item on the entity in the org, 0 otherwise. */
    public static int checkPermission(Long userId, Long orgId, String permissionType, String appId, String entity, String permItemId) {
        for (Map<String, Object> grant : Store.get().getGrants()) {
            if (grants(grant, userId, appId, entity, permItemId) && (grant.get("org") == null || Values.equal(grant.get("org"), orgId))) {
                return 1;
            }
        }
        return 0;
    }

    /** Whether the user holds the permission item on the entity in any org. */
    public static boolean checkPermission(long userId, String appId, String entity, String permItemId) {
        return Store.get().getGrants().stream().anyMatch(grant -> grants(grant, userId, appId, entity, permItemId));
    }

    public static HasPermOrgResult getAllPermOrgs(Long userId, String appId, String entity, String permItemId) {
        List<Long> orgs = new ArrayList<>();
        for (Map<String, Object> grant : Store.get().getGrants()) {
            if (!grants(grant, userId, appId, entity, permItemId)) {
                continue;
            }
            if (grant.get("org") == null) {
                return new HasPermOrgResult(new ArrayList<>(), true);
            }
            addOnce(orgs, Values.toLong(grant.get("org")));
        }
        return new HasPermOrgResult(orgs, false);
    }

    public static HasPermOrgResult getAllPermOrgs(long userId, String appId, String appNumber, String entity, String permItemId) {
        return getAllPermOrgs(Long.valueOf(userId), appId, entity, permItemId);
    }

    private static void addOnce(List<Long> orgs, Long org) {
        if (!orgs.contains(org)) {
            orgs.add(org);
        }
    }
}
