package imagekit.gpu.filter.gl;

import project.android.fastimage.utils.thread.IExec;

/**
 * Stand-in for the GPU filter engine's own GL thread (also named ExecThread): there is no GL here,
 * so each task runs at once on the calling thread while the runner is not quit.
 */
public class GlRunner {
    public final int queueSize;
    public boolean quit;

    public GlRunner(int queueSize) {
        this.queueSize = queueSize;
    }

    public void start() {
    }

    public void startThread() {
    }

    public void makeCurrent() {
    }

    public void releaseCurrent() {
    }

    public void post(Runnable task) {
        tryPost(task);
    }

    public boolean tryPost(Runnable task) {
        if (quit) {
            return false;
        }
        task.run();
        return true;
    }

    public boolean tryPost(IExec task) {
        return tryPost((Runnable) task::exec);
    }

    public void runTask(Runnable task, boolean wait) {
        task.run();
    }

    public void execute(Runnable task, boolean wait) {
        task.run();
    }

    public void runAndWait(IExec task) {
        task.exec();
    }

    public void quit() {
        quit = true;
    }
}
