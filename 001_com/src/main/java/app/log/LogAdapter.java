package app.log;

import android.util.Log;

/**
 * Writes the records that {@link Logger} hands on to logcat, in the form its {@link LoggerConfig} gives.
 */
public class LogAdapter {

    private final LoggerConfig config;

    public LogAdapter(LoggerConfig config) {
        this.config = config;
    }

    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    public void log(int priority, String tag, String message) {
        String finalTag = tag == null ? config.tag : tag;
        StringBuilder text = new StringBuilder();
        if (config.showThreadInfo) {
            text.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        for (int i = 0; i < config.methodCount && config.methodOffset + i < trace.length; i++) {
            text.append(trace[config.methodOffset + i]).append('\n');
        }
        Log.println(priority, finalTag, text.append(message).toString());
    }
}
