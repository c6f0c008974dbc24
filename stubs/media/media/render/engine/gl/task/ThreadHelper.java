package media.render.engine.gl.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the render engine's background task thread (also named TaskExecutor): one worker
 * thread runs the posted tasks in order; clear() drops the tasks not yet run.
 */
public class ThreadHelper {
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized void post(Runnable task) {
        executor.execute(task);
    }

    public static void execute(Runnable task) {
        post(task);
    }

    public static synchronized void clear() {
        executor.shutdownNow();
        executor = Executors.newSingleThreadExecutor();
    }
}
