// Stand-in for the supply-collaboration library: the current user's supplier business-person rows (scp_bizperson:
// user, purorgscope, rcvorgscope; a scope is an org id as text, "0" is none), with the asked fields.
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
