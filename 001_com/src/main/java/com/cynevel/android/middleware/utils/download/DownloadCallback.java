package com.cynevel.android.middleware.utils.download;

import app.net.progress.ProgressListener;

/**
 * Progress and end of a file download: onComplete once the whole body has been read, onFileExists
 * when the file is there already and nothing is fetched.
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
