// Stand-in for the host platform: network mutexes (edit locks) on bills, real in-memory locks held by a page.
package kd.bos.form.operate;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.form.IFormView;

public class MutexHelper {

    /** A held lock: who holds it and from which page. */
    public static final class Lock {
        public final String userId;
        public final String pageId;
        public final String opKey;

        Lock(String userId, String pageId, String opKey) {
            this.userId = userId;
            this.pageId = pageId;
            this.opKey = opKey;
        }
    }

    private static final Map<String, Lock> LOCKS = new LinkedHashMap<>();

    private static String key(String entity, Object id, String opKey) {
        return entity + "|" + id + "|" + opKey;
    }

    /** Drops every lock (host use, when a new session starts). */
    public static synchronized void clear() {
        LOCKS.clear();
    }

    public static synchronized Lock lockOf(String entity, Object id, String opKey) {
        return LOCKS.get(key(entity, id, opKey));
    }

    /** Takes the lock for the view's page; false, with the reason in the message, when another page holds it. */
    public static synchronized boolean require(IFormView view, String entity, Long id, String opKey, boolean strict, StringBuilder message) {
        String key = key(entity, id, opKey);
        Lock lock = LOCKS.get(key);
        if (lock == null || lock.pageId.equals(view.getPageId())) {
            LOCKS.put(key, new Lock(RequestContext.get().getUserId(), view.getPageId(), opKey));
            return true;
        }
        message.append(String.format("该数据已被用户%s锁定（%s），请稍后再试。", lock.userId, opKey));
        return false;
    }

    /** Releases every lock held by the view's page. */
    public static synchronized void release(IFormView view) {
        if (view != null) {
            releasePage(view.getPageId());
        }
    }

    public static synchronized void releasePage(String pageId) {
        LOCKS.values().removeIf(lock -> lock.pageId.equals(pageId));
    }

    public static synchronized void release(String entity, String opKey, String id) {
        LOCKS.remove(key(entity, id, opKey));
    }

    public static synchronized void clearErrLockByWebSocket(String entity, String id, String opKey) {
        LOCKS.remove(key(entity, id, opKey));
    }

    public static String getMutexGroupId(String entity, String opKey) {
        return opKey;
    }
}
