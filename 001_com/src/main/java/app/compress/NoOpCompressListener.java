package app.compress;

import java.io.File;

/** Hears how an ImageCompressor run ends; each step does nothing unless overridden. */
public class NoOpCompressListener {

    public void onStart() {
    }

    public void onSuccess(File file) {
    }

    public void onError(Throwable e) {
    }
}
