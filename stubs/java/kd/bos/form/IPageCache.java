// Stand-in for the host platform: the page's server-side cache of texts.
package kd.bos.form;

import java.util.Map;

public interface IPageCache {

    String get(String key);

    void put(String key, String value);

    void put(Map<String, String> values);

    String getBigObject(String key);

    void putBigObject(String key, String value);
}
