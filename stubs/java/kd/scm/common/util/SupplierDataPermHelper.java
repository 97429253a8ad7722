// Stand-in for the supply-chain common library: the supplier-side data permission of a bill: its supplier (or, for
// the entry check, a row's supplier) belongs to the current business partner. Answers {"succed", "message"}.
package kd.scm.common.util;

import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SupplierDataPermHelper {

    public static Map<String, Object> verifySupplierDataPerm(String entityKey, Object pkId) {
        return verify(entityKey, pkId, "supplier.bizpartner.id");
    }

    public static Map<String, Object> verifySupplierEntryDataPerm(String entityKey, Object pkId) {
        return verify(entityKey, pkId, "entryentity.supplier.bizpartner.id");
    }

    private static Map<String, Object> verify(String entityKey, Object pkId, String partnerPath) {
        DynamicObject bill = BusinessDataServiceHelper.loadSingle(pkId, entityKey);
        boolean permitted = bill != null && new QFilter(partnerPath, "=", RequestContext.get().getBizPartnerId()).test(bill);
        Map<String, Object> result = new HashMap<>();
        result.put("succed", permitted);
        result.put("message", permitted ? "" : "您没有该单据的数据权限。");
        return result;
    }
}
