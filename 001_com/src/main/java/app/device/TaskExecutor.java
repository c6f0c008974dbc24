/*
 * Keeps one shared thread pool for the whole process, created on the first execute call from
 * settings fixed in the static block. Tasks wait on an unbounded LinkedBlockingQueue, and remove
 * affects only tasks still waiting there.
 */
package app.device;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static int      corePoolSize;
    public static int      maximumPoolSize;
    public static long     keepAliveTime;
    public static TimeUnit keepAliveUnit;
    public static BlockingQueue<Runnable>
            workQueue;
    public static ThreadFactory           threadFactory;
    public static RejectedExecutionHandler rejectedHandler;
    public static ThreadPoolExecutor       executor;
    static {
        // Core size is the CPU count, e.g. 4; the maximum of 2n+1 (9) would need the queue to
        // refuse a task, which an unbounded LinkedBlockingQueue does not, so the pool grows only
        // to core size.
        corePoolSize = Runtime.getRuntime()
                              .availableProcessors();
        maximumPoolSize = corePoolSize * 2 + 1;
        // Threads above core size end after one idle hour.
        keepAliveTime = 1;
        keepAliveUnit = TimeUnit.HOURS;

        workQueue = new LinkedBlockingQueue<>();
        threadFactory = Executors.defaultThreadFactory();
        // AbortPolicy makes execute throw RejectedExecutionException when the pool refuses a task.
        rejectedHandler = new ThreadPoolExecutor.AbortPolicy();
    }

    // 从线程池队列中移除尚未执行的任务
    public static void remove(Runnable task) {
        // Does nothing before the first execute, because the pool does not exist yet.
        if (task != null && executor != null) {
            executor.remove(task);
        }

    }

    public static void execute(Runnable task) {
        // The lock makes concurrent first calls create only one pool.
        synchronized (TaskExecutor.class) {
            if (executor == null) {
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                                                  keepAliveUnit, workQueue, threadFactory,
                                                  rejectedHandler);
            }
        }

        executor.execute(task);
    }
}
