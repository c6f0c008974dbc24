/*
 * Download callback for MediaHistoryActivity that shows a toast with the common download-success
 * string when a download finishes. Start and failure are ignored, so a failed download shows the
 * user no message.
 */
package chat.conversation;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.ui.MediaHistoryActivity;
import com.cynevel.android.middleware.utils.download.ImageDownloader;

import app.util.ResourceUtils;
import app.net.util.ToastUtils;

public class MediaDownloadCallback implements ImageDownloader.DownloadCallback {
    public final MediaHistoryActivity activity;

    public MediaDownloadCallback(MediaHistoryActivity mediaHistoryActivity) {
        activity = mediaHistoryActivity;
    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadSuccess() {
        ToastUtils.showText(ResourceUtils.getString(R.string.common_download_success));
    }

    @Override
    public void onDownloadFailure() {

    }
}
