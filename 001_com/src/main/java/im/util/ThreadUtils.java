package im.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The IM library's threads: the main thread, a pool for blocking work and one ordered worker.
 */
public class ThreadUtils {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    public static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();
    public static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void runOnSinglePool(Runnable task) {
        SINGLE.execute(task);
    }

    public static ScheduledFuture<?> scheduleRepeating(long delay, long period, TimeUnit unit, Runnable task) {
        return SCHEDULER.scheduleAtFixedRate(task, delay, period, unit);
    }
}
