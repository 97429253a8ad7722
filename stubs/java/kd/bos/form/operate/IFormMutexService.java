// Stand-in for the host platform: closes the page that holds a lock, so that another page may take it.
package kd.bos.form.operate;

import java.util.List;

public interface IFormMutexService {

    void destoryLockingPage(String entity, String id, String opKey, boolean force, List<String> pageIds);
}
