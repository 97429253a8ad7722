// Stand-in for the host platform: the value of a multilingual field, one text per language.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;

public class OrmLocaleValue extends LinkedHashMap<String, String> {

    private static final long serialVersionUID = 1L;
    /**
     * The language is fixed to zh_CN in this stub, unlike the platform, which uses the session's
     * current language.
     */
    public static final String CURRENT = "zh_CN";

    public OrmLocaleValue() {
    }

    public OrmLocaleValue(String text) {
        if (text != null) {
            put(CURRENT, text);
        }
    }

    public String getLocaleValue() {
        return get(CURRENT);
    }

    @Override
    public String toString() {
        String value = getLocaleValue();
        return value == null ? "" : value;
    }
}
