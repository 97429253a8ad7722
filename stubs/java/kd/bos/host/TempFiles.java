// Stand-in for the host platform's temporary file store: uploaded files wait here until an attachment save keeps them.
package kd.bos.host;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class TempFiles {

    private static final Set<String> KEYS = new HashSet<>();

    private TempFiles() {
    }

    /** Stores an uploaded file and returns its download url; the cache key is the url before "&kdedcba". */
    public static synchronized String put(String fileName) {
        String key = "/tempfile/download.do?configKey=redis.serverSession&id=tempfile-" + UUID.randomUUID();
        KEYS.add(key);
        return key + "&kdedcba=" + fileName;
    }

    /** Whether the url is the download url of a temporary file. */
    public static boolean isTemporary(String url) {
        return url != null && url.contains("&kdedcba");
    }

    /** The lasting address of a file kept for an entity under the file's id. */
    public static String keptUrl(String entity, Object id, Object name) {
        return "/" + entity + "/attachments/" + id + "/" + name;
    }

    public static synchronized boolean exists(String key) {
        return KEYS.contains(key);
    }

    /** Lets a temporary file expire, as the platform does after a while. */
    public static synchronized void expire(String url) {
        int cut = url.indexOf("&kdedcba");
        KEYS.remove(cut < 0 ? url : url.substring(0, cut));
    }
}
