// Stand-in for the mobile template framework: function permission checks of the current user.
package kd.scmc.msmob.business.helper;

import kd.bos.context.RequestContext;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

public class PermissionHelper {

    /** Whether the current user holds the permission item on the entity in the org. */
    public static boolean checkPermission(Long orgId, String appId, String entityKey, String permItemId) {
        return PermissionServiceHelper.checkPermission(RequestContext.get().getCurrUserId(), orgId, "15", appId, entityKey, permItemId) == 1;
    }

    /** Whether the user holds the permission item on the entity of the app in some org. */
    public static boolean userHasSpecificPerm(long userId, String appId, String entityKey, String permItemId) {
        return PermissionServiceHelper.checkPermission(userId, appId, entityKey, permItemId);
    }
}
