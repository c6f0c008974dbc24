/*
 * Handles the result of saving the processed avatar bitmap and branches on the download mode.
 * ORIGIN uploads the original copy whose path sits in the shared paths array, UPLOAD passes the
 * bitmap on to the save-and-share flow, and WATERMARKED shows a toast and refreshes the gallery. A
 * mode outside these three values leaves the switch without any action.
 */
package com.cynevel.android.middleware.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import scheduler.RxScheduler;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.FileUtil;
import cn.talvafen.lib.storage.request.callback.Callback;

import com.cynevel.android.middleware.R;

import org.jetbrains.annotations.NotNull;

import storageresult.StorageResult;
import util.GalleryUtil;
import util.ToastUtil2;

public class AvatarSaveCallback implements Callback {
    public final AvatarDownloadCallback downloadCallback;
    /**
     * One-element array shared with AvatarDownloadCallback; index 0 holds the path of the saved
     * original copy, or "" if that save has not succeeded.
     */
    public final String[] paths;
    public final long timestamp;
    public final Bitmap bitmap;

    public AvatarSaveCallback(AvatarDownloadCallback downloadCallback, String[] paths, long timestamp, Bitmap bitmap) {
        this.downloadCallback = downloadCallback;
        this.paths = paths;
        this.timestamp = timestamp;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(@NotNull Context context, @NotNull StorageResult storageResult) {
        String path;

        // Content URIs are turned into a file path so later steps get a plain path.
        if (FileUtil.isContentUri(storageResult.getPath())) {
            path = FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(storageResult.getPath()));
        } else {
            path = storageResult.getPath();
        }

        switch (downloadCallback.mode) {
            case AvatarUtil.Type.ORIGIN:
                // Uploads paths[0], not the path just saved, with timestamp + "_origin" as the
                // name string and the download's sourcePath as the suffix that becomes
                // avatarParams.
                AvatarUtil.uploadAvatar(paths[0], timestamp + "_origin", downloadCallback.sourcePath, downloadCallback.callback);
                break;

            case AvatarUtil.Type.UPLOAD:
                // The saved path becomes the shareAvatar argument, from which the shared file's
                // hashed name is derived.
                AvatarUtil.uploadBitmapAvatar(downloadCallback.activity, bitmap, path, downloadCallback.callback);
                break;

            case AvatarUtil.Type.WATERMARKED:
                ToastUtil2.show(R.string.common_save_succeed);
                // The gallery refresh runs on the IO thread, while the toast and callback calls
                // stay on the current thread.
                RxScheduler.runOnIoThread(permission -> saveImageToGallery(context, path, permission));
                downloadCallback.callback.onUploadFailed();
                break;
        }
    }

    public static void saveImageToGallery(Context context, String path, Boolean permission) throws Exception {
        GalleryUtil.refresh(context,path);
    }

    @Override
    public void onFailed(@NotNull Context context, @NotNull StorageResult storageResult) {
        // Any save failure shows a toast and reports onUploadFailed, whatever the mode.
        ToastUtil2.show(R.string.common_save_fail);
        downloadCallback.callback.onUploadFailed();
    }
}
