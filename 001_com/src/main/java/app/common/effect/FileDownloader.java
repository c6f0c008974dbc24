package app.common.effect;

import android.os.Handler;

import com.cynevel.android.chat.util.DownloadUtils;
import com.cynevel.android.middleware.utils.download.DownloadCallback;

/**
 * Downloads one file over any earlier copy and reports to the handler: what 1 with the percent in
 * arg1 while it reads, what 0 once the file is read whole.
 */
public class FileDownloader {
    private Handler handler;
    private String url;
    private String savePath;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void start() {
        DownloadUtils.downloadFileWithOverwrite(url, savePath, true, new DownloadCallback() {
            @Override
            public void onProgress(long bytesRead, long totalBytes, float percent, float speed) {
                handler.obtainMessage(1, (int) (percent * 100), 0).sendToTarget();
            }

            @Override
            public void onComplete() {
                handler.sendEmptyMessage(0);
            }
        }, null);
    }
}
