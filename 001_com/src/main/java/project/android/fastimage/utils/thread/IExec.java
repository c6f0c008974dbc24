package project.android.fastimage.utils.thread;

/**
 * A task handed to the render thread, or a callback run once a release has finished.
 */
public interface IExec {
    void exec();
}
