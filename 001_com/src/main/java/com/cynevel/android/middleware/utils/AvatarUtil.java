/*
 * Runs the avatar upload, save and share flows. downloadAvatar starts a download with an
 * AvatarDownloadCallback, which decides whether to call uploadAvatar or uploadBitmapAvatar.
 * uploadAvatar uploads a file, then updateAvatarOnServer saves the new key on the server and on
 * the cached Mine. uploadBitmapAvatar goes through saveBitmap, which writes, watermarks and stores
 * the bitmap on an IO thread; saveAndShareAvatar then hands the stored path to the share service
 * on the main thread. lastAvatarUrl is shared static state that is updated on each successful
 * upload.
 */
package com.cynevel.android.middleware.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import scheduler.RxScheduler;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.FileUtil;
import cn.talvafen.lib.storage.helper.FileHelper;
import cn.talvafen.lib.storage.request.callback.Callback;

import com.cynevel.android.entity.share.ShareFrom;
import com.cynevel.android.entity.share.ShareRequest;
import com.cynevel.android.entity.share.SoulShareChannel;
import com.cynevel.android.entity.share.SoulShareType;
import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.bean.UploadToken;
import app.avatar.DataCenter;
import com.cynevel.android.middleware.upload.UploadHelper;
import com.cynevel.android.middleware.upload.UploadManager;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

import download.FileDownloader;
import share.ShareServiceHolder;
import storage.PhotoSaver;
import storageresult.StorageResult;
import user.UserServiceHolder;
import util.ToastUtil2;
import v4.HashUtil;
import v4.StringCodec;
import watermark.WatermarkHelper;

public class AvatarUtil {
    /**
     * Set to the uploaded fileUrl as soon as the upload succeeds, before the server update, so it
     * changes even when that update later fails.
     */
    public static String lastAvatarUrl;
    public static int mode;

    /**
     * Mode values that AvatarDownloadCallback stores and AvatarSaveCallback switches on to pick
     * upload, share or gallery handling.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int ORIGIN = 1;
        int WATERMARKED = 2;
        int UPLOAD = 3;
    }

    /**
     * The suffix argument is what finally becomes Mine.avatarParams after a successful server
     * update.
     */
    public static void uploadAvatar(String sourcePath, String utf8String, String suffix, UploadManager.OnUploadCallback callback) {
        uploadAvatarFile(sourcePath,utf8String,suffix,callback);
    }

    public static void uploadBitmapAvatar(Activity activity, Bitmap bitmap, String shareAvatar, UploadManager.OnUploadCallback callback) {
        prepareAvatarBitmap(activity,bitmap,shareAvatar,callback);
    }

    /**
     * Moves the save-and-share work onto the IO thread; shareAvatar becomes the sourcePath from
     * which the saved file's name is derived.
     */
    public static void prepareAvatarBitmap(Activity activity, Bitmap bitmap, String shareAvatar, UploadManager.OnUploadCallback callback) {
        RxScheduler.runOnIoThread(permission -> saveAndShareAvatar(shareAvatar, bitmap, callback, activity, permission));
    }

    /**
     * Builds a PhotoSaver request for file in directory under fileName and enqueues it; the
     * outcome only reaches the caller through callback.
     */
    public static <T> void uploadImageFile(Context context, T file, String directory, String fileName,Callback callback) {
        PhotoSaver.with(context).source(file).directory(null,directory).fileName(fileName)
                .build().newCall().enqueue(callback);
    }

    public static void uploadAvatarFile(String path, String utf8String, String suffix, UploadManager.OnUploadCallback callback) {
        // The uploaded name is the current time in milliseconds plus ".png", for example
        // 12345.png.
        UploadHelper.uploadFile(System.currentTimeMillis() + ".png",
                path, 4, 2,
                (isSuccess, uploadToken) -> {
                    // Success needs both the flag and a non-null token; otherwise the local file
                    // is deleted, a failure toast is shown and onUploadFailed fires.
                    if (uploadToken != null && isSuccess) {
                        String key = uploadToken.key;
                        String accessUrl = uploadToken.fileUrl;
                        lastAvatarUrl = accessUrl;
                        updateAvatarOnServer(accessUrl, key, path, suffix, callback);
                    } else {
                        ToastUtil2.show(R.string.common_upload_fail);
                        if (new File(path).exists()) {
                            new File(path).delete();
                        }
                        callback.onUploadFailed();
                    }
                });
    }

    /**
     * Does nothing, and invokes no callback, when accessUrl or key is empty or no user service is
     * registered.
     */
    public static void updateAvatarOnServer(String accessUrl, String key, String path, String suffix, UploadManager.OnUploadCallback callback) {
        if (!TextUtils.isEmpty(accessUrl) && !TextUtils.isEmpty(key) && UserServiceHolder.get() != null) {
            // The server receives the storage key and suffix, not the access URL; the URL is only
            // written into the local Mine.
            UserServiceHolder.get().updateUserAvatar(key, suffix,
                    (isSuccess, msg) -> {
                        if (isSuccess) {
                            // The local file is deleted only after the server has accepted the
                            // change, so a failed update on the first branch leaves nothing to
                            // retry from except through the else branch below, which also deletes
                            // it.
                            if (new File(path).exists()) {
                                new File(path).delete();
                            }

                            Mine mine = DataCenter.getMine();
                            // onUploadSuccess fires only when a cached Mine exists; with no Mine
                            // the server holds the new avatar but the callback is not invoked.
                            if (mine != null) {
                                mine.avatarUrl = accessUrl;
                                mine.avatarParams = suffix;
                                DataCenter.onLogin(mine);
                                callback.onUploadSuccess();
                            }
                        } else {
                            ToastUtil2.show(R.string.common_upload_fail);
                            if (new File(path).exists()) {
                                new File(path).delete();
                            }
                            callback.onUploadFailed();
                        }
                    });
        }
    }

    /**
     * Runs on an IO thread with fixed cache names Temp.jpeg and TempWater.jpeg, so every call
     * reuses the same two temporary files.
     */
    public static void saveBitmap(Bitmap bitmap, String utf8String, Callback callback) {
        RxScheduler.runOnIoThread(permission -> {
            File fileTemp = FileHelper.getCacheFile(MartianApp.getInstance(), "Temp.jpeg");
            if (!FileHelper.saveBitmap(bitmap, fileTemp)) {
                // When the first write fails the method returns without a toast and without
                // calling callback.
                return;
            }
            File fileWater = FileHelper.getCacheFile(MartianApp.getInstance(), "TempWater.jpeg");
            if (WatermarkHelper.addWatermark(MartianApp.getInstance(), fileTemp.getAbsolutePath(), fileWater.getAbsolutePath())) {
                // The watermarked copy goes to the "Camera" directory, named by utf8String.
                uploadImageFile(MartianApp.getInstance(), fileWater, "Camera", utf8String, new Callback() {
                    @Override
                    public void onSuccess(@NotNull Context context, @NotNull StorageResult storageResult) {
                        fileWater.delete();
                        if (null != callback){
                            callback.onSuccess(context, storageResult);
                        }
                    }

                    @Override
                    public void onFailed(@NotNull Context context, @NotNull StorageResult storageResult) {
                        fileWater.delete();
                        if (null != callback){
                            callback.onFailed(context, storageResult);
                        }
                    }
                });
                fileTemp.delete();
            } else {
                // A failed watermark only shows a toast; callback is not invoked.
                ToastUtil2.show(R.string.common_download_fail);
            }
        });
    }

    static public void saveAndShareAvatar(String sourcePath, Bitmap bitmap, UploadManager.OnUploadCallback callback, Activity activity, Boolean permission) throws Exception {
        // The stored file name is the hash of the encoded sourcePath, so the same source always
        // yields the same name.
        saveBitmap(bitmap, HashUtil.hash(StringCodec.encode(sourcePath)),
                new Callback() {

                    @Override
                    public void onSuccess(@NotNull Context context, @NotNull StorageResult storageResult) {
                        String path = null;
                        // Content URIs are resolved to a file path first; plain paths are used as
                        // they are.
                        if (FileUtil.isContentUri(storageResult.getPath())) {
                            path = FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(storageResult.getPath()));
                        } else {
                            path = storageResult.getPath();
                        }

                        // Copied into a variable that is never reassigned so the lambda below can
                        // capture it.
                        String savePath = path;

                        // The share call takes the activity, so it is made on the main thread;
                        // with no share service registered nothing is shared.
                        RxScheduler.runOnMainThread(subscriber -> {
                                    callback.onUploadFailed();
                                    if (ShareServiceHolder.get() != null) {
                                        ArrayMap<String, Object> map = new ArrayMap<>();
                                        map.put("path", savePath);
                                        ShareServiceHolder.get().shareAvatar(activity, new ShareRequest(SoulShareType.AVATAR, SoulShareChannel.NeedToSelect,map,-1, ShareFrom.AVATAR_RESULT_SHARE));

                                    }
                                }
                        );
                    }

                    @Override
                    public void onFailed(@NotNull Context context, @NotNull StorageResult storageResult) {
                        // A failed save shows a toast only; the upload callback is not told.
                        ToastUtil2.show(R.string.common_download_fail);
                    }
                });
    }

    /**
     * type becomes AvatarDownloadCallback.mode, which later selects the branch in
     * AvatarSaveCallback.
     */
    public static void downloadAvatar(Activity activity, String sourcePath, String url, int type, UploadManager.OnUploadCallback callback) {
        FileDownloader.download(url, new AvatarDownloadCallback( callback, type, sourcePath,activity));
    }
}
