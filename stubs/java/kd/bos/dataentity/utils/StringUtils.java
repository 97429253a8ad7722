// Stand-in for the host platform: string helpers.
package kd.bos.dataentity.utils;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static boolean equals(String left, String right) {
        return left == null ? right == null : left.equals(right);
    }

    public static String substringAfter(String text, String separator) {
        if (isEmpty(text) || separator == null) {
            return text;
        }
        int index = text.indexOf(separator);
        return index < 0 ? "" : text.substring(index + separator.length());
    }
}
