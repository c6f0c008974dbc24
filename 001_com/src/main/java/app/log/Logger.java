package app.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's log: each call goes to every adapter added with {@link #addAdapter} that takes its level;
 * with no adapter, nothing is written.
 */
public class Logger {

    private static final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();

    public static void addAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    private static void write(int priority, Throwable throwable, String message) {
        if (throwable != null) {
            message = (message == null ? "" : message + "\n") + Log.getStackTraceString(throwable);
        }
        if (message == null || message.isEmpty()) {
            message = "Empty message";
        }
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, null)) {
                adapter.log(priority, null, message);
            }
        }
    }

    public static void verbose(String message) {
        write(Log.VERBOSE, null, message);
    }

    public static void trace(String message) {
        write(Log.VERBOSE, null, message);
    }

    public static void d(String message) {
        write(Log.DEBUG, null, message);
    }

    public static void debug(String message) {
        write(Log.DEBUG, null, message);
    }

    public static void log(String message) {
        write(Log.DEBUG, null, message);
    }

    public static void logMessage(String message) {
        write(Log.DEBUG, null, message);
    }

    public static void logEvent(String event) {
        write(Log.INFO, null, event);
    }

    public static void info(String message) {
        write(Log.INFO, null, message);
    }

    public static void warn(String message) {
        write(Log.WARN, null, message);
    }

    public static void e(String message) {
        write(Log.ERROR, null, message);
    }

    public static void error(String message) {
        write(Log.ERROR, null, message);
    }

    public static void logError(String message) {
        write(Log.ERROR, null, message);
    }

    public static void error(Throwable throwable, String message) {
        write(Log.ERROR, throwable, message);
    }

    public static void exception(Throwable throwable, String message) {
        write(Log.ERROR, throwable, message);
    }

    public static void logThrowable(Throwable throwable, String message) {
        write(Log.ERROR, throwable, message);
    }
}
