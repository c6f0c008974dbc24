/*
 * Downloads a url through the system DownloadManager into a soul folder on external storage and
 * reports when it finishes. downloadWithCallback stores the callback, target path and enqueue id,
 * then registers a receiver for the download-complete broadcast. When that broadcast fires,
 * checkDownloadStatus looks up the stored id and, on success, shows a toast, calls the callback
 * and registers the file as a video. Each instance tracks only its most recent download, since
 * every call overwrites the shared fields.
 */
package cn.jzvd;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import app.util.MediaUtils;
import app.net.util.ToastUtils;

/**
 * Download Manager
 */

public class DownloadFileUtils {

    public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public DownloadManager downloadManager;
    public long downloadId;
    public String filePath;
    public IDownCallBack callback;

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    /**
     * Queries only the stored id; an empty cursor, or any status other than success, does nothing
     * beyond closing the cursor.
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = c.getInt(columnIndex);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                ToastUtils.showText("下载完成"+filePath );
                if(callback != null)
                callback.onSuccess(filePath);
                MediaUtils.insertVideo(filePath);
            }
        }
        c.close();
    }

    public void download(Context context, String url) {
        downloadWithCallback(context, url,null);
    }

    public void downloadWithCallback(Context context, String url, IDownCallBack callback) {
        this.callback = callback;
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(url));
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        // Strips the query part for the file name only, because the request above already holds
        // the full url. A url ending in /v/clip.mp4?t=1 gives clip.mp4.
        if(url.lastIndexOf("?") > 0){
            url = url.substring(0,url.lastIndexOf("?"));
        }
        // filePath must match the destination set on the next line so that the callback and the
        // media insert point at the downloaded file.
        filePath = storageRoot + "/soul/"+url.substring(url.lastIndexOf("/") + 1);
        request.setDestinationInExternalPublicDir("/soul", url.substring(url.lastIndexOf("/") + 1));
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        // A receiver is registered on the given context on every call.
        context.registerReceiver(downloadReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Toast.makeText(context, R.string.start_download  , Toast.LENGTH_SHORT).show();
    }

    public interface IDownCallBack {
        void onSuccess(String filePath);
        void onFailed();
    }
}
