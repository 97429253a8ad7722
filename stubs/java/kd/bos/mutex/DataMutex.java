// Stand-in for the host platform: reads who holds a lock.
package kd.bos.mutex;

import java.util.HashMap;
import java.util.Map;

import kd.bos.form.operate.MutexHelper;

public class DataMutex implements AutoCloseable {

    public static DataMutex create() {
        return new DataMutex();
    }

    /** {userid, opkey} of the lock on the object, or an empty map when it is free. */
    public Map<String, String> getLockInfo(String objId, String groupId, String entity) {
        Map<String, String> info = new HashMap<>();
        MutexHelper.Lock lock = MutexHelper.lockOf(entity, objId, groupId);
        if (lock != null) {
            info.put("userid", lock.userId);
            info.put("opkey", lock.opKey);
        }
        return info;
    }

    @Override
    public void close() {
    }
}
