package app.net.progress;

/**
 * Progress of a download read through ProgressBodies, reported on the main thread: percent runs from 0
 * to 1 and speed is in bytes per second.
 */
public abstract class ProgressListener {
    public void onProgress(long bytesRead, long totalBytes, float percent, float speed) {
    }

    public void onFinish() {
    }
}
