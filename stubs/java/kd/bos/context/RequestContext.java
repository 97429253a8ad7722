// Stand-in for the host platform: the signed-in user's request context, read from the data file's "context".
package kd.bos.context;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kd.bos.host.Values;

public class RequestContext {

    private static RequestContext current = new RequestContext(new HashMap<>());

    private final Map<String, Object> values;

    private RequestContext(Map<String, Object> values) {
        this.values = values;
    }

    /** Makes the data file's context the current one (host use). */
    public static void init(Map<String, Object> values) {
        current = new RequestContext(values);
    }

    public static RequestContext get() {
        return current;
    }

    private Object value(String key) {
        return values.get(key);
    }

    public long getCurrUserId() {
        Long id = Values.toLong(value("userId"));
        return id == null ? 0L : id;
    }

    public String getUserId() {
        return String.valueOf(getCurrUserId());
    }

    public long getOrgId() {
        Long id = Values.toLong(value("orgId"));
        return id == null ? 0L : id;
    }

    public Long getBizPartnerId() {
        return Values.toLong(value("bizPartnerId"));
    }

    public void setBizPartnerId(Long bizPartnerId) {
        values.put("bizPartnerId", bizPartnerId);
    }

    public String getClient() {
        return Objects.toString(value("client"), null);
    }

    public String getLoginIP() {
        return Objects.toString(value("loginIP"), null);
    }

    public String getGlobalSessionId() {
        return Objects.toString(value("globalSessionId"), null);
    }

    public String getClientFullContextPath() {
        Object path = value("clientFullContextPath");
        return path == null ? String.valueOf(value("domainUrl")) + "/" : path.toString();
    }

    /** Sets a value of the user's session (host use). */
    public void setSessionValue(String key, Object value) {
        values.put("session." + key, value);
    }

    /** Any other value of the context (host use). */
    public Object getValue(String key) {
        return value(key);
    }
}
