package com.cynevel.android.middleware.utils.download;

import app.net.progress.ProgressListener;

/**
 * A file download's listener: progress as ProgressBodies reads the body, onComplete once it has
 * been read to the end, onFileExists when the file was already there and nothing was fetched.
 */
public abstract class DownloadCallback extends ProgressListener {

    public void onComplete() {
    }

    public void onFileExists() {
    }

    @Override
    public void onFinish() {
        onComplete();
    }
}
