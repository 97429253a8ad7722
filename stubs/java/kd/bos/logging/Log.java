// Stand-in for the host platform: a logger; it writes to standard error when the system property kd.log is set.
package kd.bos.logging;

import java.util.Arrays;

public class Log {

    private static final boolean ON = System.getProperty("kd.log") != null;
    private final String name;

    Log(String name) {
        this.name = name;
    }

    private void write(String level, String message, Object... args) {
        if (ON) {
            System.err.println(level + " " + name + ": " + message + (args.length == 0 ? "" : " " + Arrays.deepToString(args)));
        }
    }

    public void debug(String message) {
        write("DEBUG", message);
    }

    public void info(String message, Object... args) {
        write("INFO", message, args);
    }

    public void warn(String message, Object... args) {
        write("WARN", message, args);
    }

    public void warn(Throwable error) {
        write("WARN", String.valueOf(error));
    }
}
