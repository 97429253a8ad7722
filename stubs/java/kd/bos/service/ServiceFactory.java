// Stand-in for the host platform: hands out platform services; the operation log writes rows of "bos_applog" in the store.
package kd.bos.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.Store;
import kd.bos.log.api.ILogService;

public class ServiceFactory {

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == ILogService.class) {
            return (T) (ILogService) log -> {
                DynamicObject row = new DynamicObject(Store.get().entityType("bos_applog"));
                row.set("user", log.getUserID());
                row.set("bizapp", log.getBizAppID());
                row.set("bizobj", log.getBizObjID());
                row.set("org", log.getOrgID());
                row.set("optime", log.getOpTime());
                row.set("client", log.getClientType());
                row.set("clientip", log.getClientIP());
                row.set("opname", log.getOpName());
                row.set("opdescription", log.getOpDescription());
                Store.get().save("bos_applog", row);
            };
        }
        // Any service other than the log service throws here, whereas the platform's factory also
        // hands out its other services.
        throw new IllegalArgumentException("no service " + type.getName());
    }
}
