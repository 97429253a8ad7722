// Stand-in for the host platform: multilingual texts; every text is returned in its own (default) language.
package kd.bos.dataentity.resource;

public class ResManager {

    /** The text itself, formatted with its arguments where it has some. */
    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        // This stub ignores resourceId and project; the platform looks the text up by them and
        // uses this text as the default.
        return args == null || args.length == 0 ? text : String.format(text, args);
    }

    /** The text with its numbered placeholders %1, %2, ... replaced by the arguments. */
    public static String loadResFormat(String text, String resourceId, String project, Object... args) {
        String result = text;
        for (int i = args == null ? 0 : args.length; i >= 1; i--) {
            result = result.replace("%" + i, String.valueOf(args[i - 1]));
        }
        return result;
    }
}
