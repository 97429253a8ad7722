// Stand-in for the host platform: hands out the platform caches.
package kd.bos.cache;

public class CacheFactory {

    public static CacheFactory getCommonCacheFactory() {
        return new CacheFactory();
    }

    public TempFileCache getTempFileCache() {
        return new TempFileCache();
    }
}
