/*
 * Provides static logging entry points per level, each taking a tag and message (error also an
 * exception), alongside a DEBUG flag fixed to true.
 */
package app.media.loader;

public class AppLogger {
    public static final boolean DEBUG = true;

    public static void verbose(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void error(String tag, String msg, Exception e) {
    }

    public static void info(String tag, String msg) {
    }

    public static void warn(String tag, String msg) {
    }

    public static void fatal(String tag, String msg) {
    }
}
