// Stand-in for the host platform: a page's cache of texts.
package kd.bos.host;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.form.IPageCache;

public class PageCache implements IPageCache {

    private final Map<String, String> values = new LinkedHashMap<>();

    @Override
    public String get(String key) {
        return values.get(key);
    }

    @Override
    public void put(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void put(Map<String, String> all) {
        values.putAll(all);
    }

    @Override
    public String getBigObject(String key) {
        return values.get(key);
    }

    @Override
    public void putBigObject(String key, String value) {
        values.put(key, value);
    }
}
