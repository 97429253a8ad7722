// Stand-in for the supply-chain common library: the orgs a supplier registration may be audited in (the purchasing
// orgs, bos_org.fispurchase). Answers {"succed", "message": QFilter on the org ids, or the text to show}.
package kd.scm.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SrmCommonUtil {

    public static Map<String, Object> getAuditOrgFilter(IDataModel model) {
        List<Object> ids = new ArrayList<>();
        for (DynamicObject org : BusinessDataServiceHelper.load("bos_org", "id", new QFilter[]{new QFilter("fispurchase", "=", true)})) {
            ids.add(org.getPkValue());
        }
        Map<String, Object> result = new HashMap<>();
        result.put("succed", !ids.isEmpty());
        result.put("message", ids.isEmpty() ? "没有可以审核供应商注册资料的采购组织。" : new QFilter("id", "in", ids));
        return result;
    }
}
