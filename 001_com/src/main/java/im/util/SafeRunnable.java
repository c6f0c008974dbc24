package im.util;

/**
 * Runs a task and logs what it throws, so that a failing task does not end the thread that runs it.
 */
public class SafeRunnable implements Runnable {

    public final Runnable task;

    public SafeRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable e) {
            ImConstants.logMessage("task failed: " + e);
        }
    }
}
