// Stand-in for the host platform: the second string helper of the platform.
package kd.bos.util;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
