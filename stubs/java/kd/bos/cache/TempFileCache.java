// Stand-in for the host platform: the cache of uploaded temporary files.
package kd.bos.cache;

import kd.bos.host.TempFiles;

public class TempFileCache {

    public boolean exists(String url) {
        return TempFiles.exists(url);
    }
}
