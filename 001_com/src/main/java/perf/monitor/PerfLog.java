/*
 * Formats performance messages with the thread name and the calling frame. When enabled, each log
 * method takes a stack trace where it runs and hands it to recordCaller, which stores the caller's
 * file, method and line in static fields for format to read. The methods are synchronized so these
 * shared fields stay paired with their message.
 */
package perf.monitor;

/**
 * 性能日志工具类
 */
public class PerfLog {

    public static String tag = "PerformanceMonitor";
    public static boolean enabled = true;

    public static String callerFile;
    public static String callerMethod;
    public static int callerLine;

    public static String format(String message) {
        return Thread.currentThread().getName() + "[" + callerFile + ":" + callerMethod + ":" + callerLine + "]" + message;
    }

    public static synchronized void log(String message) {
        if (!enabled) {
            return;
        }
        StackTraceElement[] stack = new Throwable().getStackTrace();
        recordCaller(stack);
        String logMessage = format(message);
    }

    public static synchronized void logWithTag(String tag, String message) {
        if(!enabled) {
            return;
        }
        StackTraceElement[] stack = new Throwable().getStackTrace();
        recordCaller(stack);

        String logMessage = format(message);
    }

    public static synchronized void logMessage(String message) {
        if (!enabled) {
            return;
        }
        StackTraceElement[] stack = new Throwable().getStackTrace();
        recordCaller(stack);
        String logMessage = format(message);
    }

    public static synchronized void logMessageWithTag(String tag, String message) {
        if (!enabled) {
            return;
        }
        StackTraceElement[] stack = new Throwable().getStackTrace();
        recordCaller(stack);

        String logMessage = format(message);
    }

    public static void setEnabled(boolean enabled) {
        PerfLog.enabled = enabled;
    }


    public static void recordCaller(StackTraceElement[] stack) {
        // Index 0 is the log method itself, so index 1 is its caller; the trace must be taken
        // directly inside that log method.
        callerFile = stack[1].getFileName();
        callerMethod = stack[1].getMethodName();
        callerLine = stack[1].getLineNumber();
    }

    public static boolean isEnabled() {
        return PerfLog.enabled;
    }
}
