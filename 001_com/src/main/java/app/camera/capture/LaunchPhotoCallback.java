/*
 * Handles the result of a photo request for the capture screen. On success it treats the response
 * title as the photo's file path, wraps it with the presenter's recordScene and stickerParams in a
 * PhotoResult, and passes it to the presenter's view. On success or failure it then recycles the
 * captured bitmap.
 */
package app.camera.capture;

import android.content.Context;
import android.graphics.Bitmap;

import com.cynevel.android.publish.bean.PhotoResult;
import cn.talvafen.lib.sensetime.ui.page.launch.IView;
import cn.talvafen.lib.storage.request.callback.Callback;

import app.net.result.Response2;

import androidx.annotation.NonNull;

public class LaunchPhotoCallback implements Callback {

    public final VideoRecordPresenter presenter;
    public final Bitmap bitmap;

    public LaunchPhotoCallback(VideoRecordPresenter presenter, Bitmap bitmap) {
        this.presenter = presenter;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(@NonNull Context context, @NonNull Response2 result) {
        String resultFilePath = result.getTitle();
        String logMessage = "launch presenter" + resultFilePath;
        PhotoResult photoResult = new PhotoResult(resultFilePath,
                3,
                "photo",
                "",
                presenter.recordScene,
                presenter.stickerParams);
        ((IView) presenter.view).takePhotoFinish(photoResult);
        // The bitmap is recycled only after the view has been notified, and both callbacks recycle
        // it, so it must not be used once either has run.
        bitmap.recycle();
    }

    @Override
    public void onFailed(@NonNull Context context, @NonNull Response2 errorResponse) {
        bitmap.recycle();
    }
}
