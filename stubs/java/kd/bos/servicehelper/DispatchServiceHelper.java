// Stand-in for the host platform: calls a service of another app. Each service is a stand-in class named in SERVICES;
// the call runs its public method of that name and argument count.
package kd.bos.servicehelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import kd.bos.host.Host;

public class DispatchServiceHelper {

    /** "cloud/app/service" -> the stand-in class that serves it. */
    private static final Map<String, String> SERVICES = new HashMap<>();

    static {
        SERVICES.put("scm/adm/AdmUserRegistService", "kd.scm.adm.service.AdmUserRegistService");
        SERVICES.put("scm/quo/IQuoFilterService", "kd.scm.quo.service.QuoFilterService");
        SERVICES.put("scm/quo/IQuoInquiryService", "kd.scm.quo.service.QuoInquiryService");
    }

    public static Object invokeBizService(String cloud, String app, String service, String method, Object... args) {
        String className = SERVICES.get(cloud + "/" + app + "/" + service);
        if (className == null) {
            throw new IllegalArgumentException("no service " + cloud + "/" + app + "/" + service);
        }
        Object target = Host.instantiate(className);
        int count = args == null ? 0 : args.length;
        for (Method candidate : target.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == count) {
                try {
                    return candidate.invoke(target, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                }
            }
        }
        throw new IllegalArgumentException("service " + service + " has no method " + method + " with " + count + " arguments");
    }
}
