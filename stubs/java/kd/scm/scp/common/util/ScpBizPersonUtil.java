// Stand-in for the supply-collaboration library: the current user's business-person rows (scp_bizperson), with the
// org-scope fields asked for (each an org id as text, "0" for no scope).
package kd.scm.scp.common.util;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class ScpBizPersonUtil {

    public static DynamicObjectCollection getOrgScopeList(String[] fields) {
        return QueryServiceHelper.query("scp_bizperson", String.join(",", fields),
                new QFilter[]{new QFilter("user", "=", RequestContext.get().getCurrUserId())});
    }
}
