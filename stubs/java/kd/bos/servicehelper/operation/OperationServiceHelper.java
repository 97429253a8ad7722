// Stand-in for the host platform: runs an operation on PC bills in the store (save, delete and the status operations;
// a submitted adm_supplier bill puts its registration to audit).
package kd.bos.servicehelper.operation;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.host.Store;
import kd.bos.host.Values;

public class OperationServiceHelper {

    /** The status operations: [entity.]operation key -> {field, value} pairs it sets on the bill (an entity's own first). */
    private static final Map<String, String[]> STATUS_OPERATIONS = new HashMap<>();

    static {
        STATUS_OPERATIONS.put("submit", new String[]{"billstatus", "B"});
        STATUS_OPERATIONS.put("audit", new String[]{"billstatus", "C"});
        STATUS_OPERATIONS.put("unaudit", new String[]{"billstatus", "A"});
        STATUS_OPERATIONS.put("agreeorder", new String[]{"cfmstatus", "B", "logstatus", "A"});
        STATUS_OPERATIONS.put("unconfirm", new String[]{"cfmstatus", "A"});
        STATUS_OPERATIONS.put("rejectreason", new String[]{"cfmstatus", "C"});
        STATUS_OPERATIONS.put("agreeorderchange", new String[]{"cfmstatus", "B"});
        STATUS_OPERATIONS.put("agreecheck", new String[]{"cfmstatus", "B"});
        STATUS_OPERATIONS.put("scp_saloutstock.submit", new String[]{"billstatus", "C", "logstatus", "C"});
    }

    public static OperationResult executeOperate(String operationKey, String entity, DynamicObject[] objs, OperateOption option) {
        OperationResult result = new OperationResult();
        Store store = Store.get();
        String[] sets = STATUS_OPERATIONS.getOrDefault(entity + "." + operationKey, STATUS_OPERATIONS.get(operationKey));
        for (DynamicObject obj : objs) {
            if ("delete".equals(operationKey)) {
                if (!store.delete(entity, obj.getPkValue())) {
                    return fail(result, "单据不存在或已被删除。");
                }
            } else if ("save".equals(operationKey)) {
                obj = store.save(entity, obj);
            } else if (sets != null) {
                if (store.find(entity, obj.getPkValue()) == null) {
                    return fail(result, "单据不存在或已被删除。");
                }
                for (int i = 0; i < sets.length; i += 2) {
                    obj.set(sets[i], sets[i + 1]);
                }
                obj = store.save(entity, obj);
                if ("adm_supplier".equals(entity) && "submit".equals(operationKey)) {
                    // the supplier-admin app's submit of registration data: the registration of its number goes to audit
                    Object number = obj.get("number");
                    store.table("adm_supplierreg").stream().filter(reg -> Values.equal(reg.get("number"), number))
                            .forEach(reg -> reg.set("auditstatus", "B"));
                }
            } else {
                // Any other operation key fails here, whereas the platform runs whatever operation
                // the bill's metadata defines, with its validators and plugins.
                return fail(result, "不支持的操作：" + operationKey);
            }
            result.getSuccessPkIds().add(obj.getPkValue());
            result.getBillNos().put(obj.getPkValue(), obj.getString("billno"));
        }
        result.setBillCount(objs.length);
        return result;
    }

    private static OperationResult fail(OperationResult result, String message) {
        result.setSuccess(false);
        result.setMessage(message);
        return result;
    }
}
