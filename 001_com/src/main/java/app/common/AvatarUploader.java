/*
 * Builds, saves, uploads and shares avatar images. saveAvatarImage asks PostApi.avatarComposite
 * for a base64 image, and AvatarImageCallback decodes it and prepares it according to SaveMode
 * before writing it under /soul/avatar. AvatarSaveCallback then picks the next step: MODE_ORIGIN
 * goes on to uploadLocalAvatar and updateAvatar, and MODE_SAVE goes to uploadAndShare, which
 * writes a watermarked JPEG copy through saveWatermarkedBitmap and opens the share service.
 * uploadLocalAvatar keeps the uploaded URL in the static avatarUrl before updateAvatar writes it
 * into the logged-in Mine held by DataCenter.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.FileUtil;
import cn.talvafen.lib.storage.request.callback.Callback;

import com.cynevel.android.entity.share.ShareFrom;
import com.cynevel.android.entity.share.ShareRequest;
import com.cynevel.android.entity.share.SoulShareChannel;
import com.cynevel.android.entity.share.SoulShareType;
import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.upload.UploadHelper;
import com.cynevel.android.middleware.upload.UploadManager;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.camera.message.CameraMessage;
import app.camera.dictionary.BitmapUtils;
import app.camera.dictionary.MediaPaths;
import app.camera.dictionary.UrlUtil;
import app.net.result.Response2;
import app.storage2.MediaStorage;
import app.media.storage.MediaFiles;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;
import app.rx.consumer.RxUtils;
import app.api.post.PostApi;
import app.avatar.DataCenter;
import app.service.share.ShareServiceProvider;
import app.service.user.UserServiceProvider;
import app.media.video.WatermarkVideoProcessor;

import androidx.annotation.NonNull;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 头像上传工具，对外统一的入口就是这个
 */
public class AvatarUploader {

    /**
     * Selects how AvatarImageCallback treats the composite image. With SOURCE retention nothing
     * checks the value at run time. An int other than these three is saved unchanged by onNext,
     * matches no case in AvatarSaveCallback.onSuccess, and so leads to no callback.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SaveMode {
        /**
         * The image is cropped and scaled to 500 by 500 for /soul/avatar, and a separate 650 by
         * 650 uncropped copy is saved to Pictures; that copy is the file that gets uploaded.
         */
        int MODE_ORIGIN = 1;
        /**
         * A logo is added at the bottom right and the file is saved on the device only; nothing is
         * uploaded.
         */
        int MODE_WATERMARK = 2;
        /**
         * The image is saved unchanged, and its saved path is then handed to uploadAndShare.
         */
        int MODE_SAVE = 3;
    }

    /**
     * 上传本地头像文件，并更新用户头像
     */
    public static void uploadAvatar(String avatarPath, String name, String avatarParams, UploadManager.OnUploadCallback callback) {
        uploadLocalAvatar(avatarPath, name, avatarParams, callback);
    }

    /**
     * 保存头像图片到本地，进行分享，并不更新头像
     */
    public static void shareAvatarBitmap(Activity activity, Bitmap bitmap, String urlStr, UploadManager.OnUploadCallback callback) {
        // urlStr only supplies the file extension used to name the shared copy; the bitmap is what
        // gets written.
        uploadAndShare(activity, bitmap, urlStr, callback);
    }


    /**
     * 保存头像的图片
     */
    public static void saveAvatarImage(Activity activity, String params, String imageUrl, @SaveMode int saveType, UploadManager.OnUploadCallback callback) {
        // The params string rides along in the callback and becomes the avatar parameters that
        // updateAvatar stores, but only on the MODE_ORIGIN path.
        PostApi.avatarComposite(imageUrl, new AvatarImageCallback(callback, saveType, params, activity));
    }

    /**
     * Receives the server's base64 composite and holds what the later save steps need, because
     * AvatarSaveCallback reads these fields through its outer reference.
     */
    public static final class AvatarImageCallback extends SimpleHttpCallback<String> {
        private final UploadManager.OnUploadCallback callback;
        private final int mode;
        /**
         * Despite its name, this field holds the avatar parameter string passed in as params, not
         * a file path.
         */
        private final String localPath;
        /**
         * Used only by MODE_SAVE, as the activity that the share sheet opens from.
         */
        private final Activity activity;

        public AvatarImageCallback(UploadManager.OnUploadCallback callback, @AvatarUploader.SaveMode int saveType, String avatar, Activity activity) {
            this.callback = callback;
            this.mode = saveType;
            localPath = avatar;
            this.activity = activity;
        }

        @Override
        public void onNext(String base64Str) {
            // An empty or null reply ends the flow with the failure toast and onUploadFailed, and
            // nothing is written.
            if (TextUtils.isEmpty(base64Str)) {
                ToastUtils.showToast(R.string.common_save_fail);
                callback.onUploadFailed();
                return;
            }
            try {
                // One timestamp names every file of this save, so a MODE_ORIGIN run produces
                // t_orign.png and t.png, and it uploads under the stem t_origin.
                long time = System.currentTimeMillis();
                // This is a one-element array so that the anonymous callback below can write the
                // Pictures path and AvatarSaveCallback can read it later; it stays "" on the other
                // modes.
                String[] uri = {""};
                Bitmap bitmap = BitmapUtils.decodeBase64Bitmap(base64Str);
                if (mode == SaveMode.MODE_WATERMARK) {
                    Bitmap logoBitmap = BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.icon_water_logo);
                    bitmap = BitmapUtils.watermarkBottomRight(MartianApp.getInstance(), bitmap, logoBitmap);
                } else if (mode == SaveMode.MODE_ORIGIN) {
                    bitmap = BitmapUtils.cropCenterSquare(bitmap);
                    bitmap = BitmapUtils.scaleBitmap(bitmap, 500, 500);
                    // The base64 is decoded again because bitmap now holds the cropped version,
                    // and the Pictures copy must be uncropped.
                    Bitmap bitmap2 = BitmapUtils.decodeBase64Bitmap(base64Str);
                    bitmap2 = BitmapUtils.scaleBitmap(bitmap2, 650, 650);
                    final Bitmap avatarBitmap = bitmap;
                    // The Pictures copy is saved first, and the avatar save starts only in its
                    // onSuccess. This order guarantees that uri[0] is filled before
                    // AvatarSaveCallback uploads it.
                    MediaStorage.saveToPictures(MartianApp.getInstance(), bitmap2, time + "_orign.png", new Callback() {
                        @Override
                        public void onFailed(@NonNull Context context, @NonNull Response2 response) {
                            ToastUtils.showToast(R.string.common_save_fail);
                            callback.onUploadFailed();
                        }

                        @Override
                        public void onSuccess(@NonNull Context context, @NonNull Response2 response) {
                            // A content URI is turned into a file path, because uploadLocalAvatar
                            // uploads by path and deletes the file through java.io.File.
                            if (FileUtil.isContentUri(response.getTitle())) {
                                uri[0] = FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(response.getTitle()));
                            } else {
                                uri[0] = response.getTitle();
                            }
                            MediaStorage.saveWithDefaultRelativePaths(MartianApp.getInstance(),
                                    avatarBitmap,
                                    "/soul/avatar",
                                    "/soul/avatar",
                                    time + ".png",
                                    new AvatarSaveCallback(AvatarImageCallback.this, uri, time, avatarBitmap));
                        }
                    });
                    // This return keeps the shared save below from writing the image a second time
                    // for MODE_ORIGIN.
                    return;
                }
                // MODE_WATERMARK, MODE_SAVE and any other value save their single bitmap here.
                MediaStorage.saveWithDefaultRelativePaths(MartianApp.getInstance(),
                        bitmap,
                        "/soul/avatar",
                        "/soul/avatar",
                        time + ".png",
                        new AvatarSaveCallback(this, uri, time, bitmap));
            } catch (Exception e) {
                // A decode or watermark exception reports the same failure as an empty reply.
                ToastUtils.showToast(R.string.common_save_fail);
                callback.onUploadFailed();
            }
        }

        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            ToastUtils.showToast(R.string.common_save_fail);
            callback.onUploadFailed();
        }

        /**
         * Decides what happens after the /soul/avatar file is written, using the mode and the
         * caller's callback from outer.
         */
        public static class AvatarSaveCallback implements Callback {

            private final AvatarImageCallback outer;

            /**
             * This is the same array that AvatarImageCallback filled; for MODE_ORIGIN it holds the
             * path of the 650 by 650 Pictures copy.
             */
            private final String[] uri;

            private final long time;

            private final Bitmap bitmap;

            public AvatarSaveCallback(AvatarImageCallback outer, String[] uri, long time, Bitmap bitmap) {
                this.outer = outer;
                this.uri = uri;
                this.time = time;
                this.bitmap = bitmap;
            }

            @Override
            public void onFailed(@NonNull Context context, @NonNull Response2 response) {
                ToastUtils.showToast(R.string.common_save_fail);
                outer.callback.onUploadFailed();
            }

            @Override
            public void onSuccess(@NonNull Context context, @NonNull Response2 response2) {
                // The resolved path of the file just saved; only MODE_SAVE uses it.
                String newUri = "";
                if (FileUtil.isContentUri(response2.getTitle())) {
                    newUri = FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(response2.getTitle()));
                } else {
                    newUri = response2.getTitle();
                }
                switch (outer.mode) {
                    case SaveMode.MODE_ORIGIN:

                        // This uploads the Pictures copy from uri[0], not the 500 by 500 file just
                        // saved. uploadLocalAvatar deletes that copy afterwards.
                        uploadAvatar(uri[0], time + "_origin", outer.localPath, outer.callback);
                        break;
                    case SaveMode.MODE_WATERMARK:
                        ToastUtils.showToast(R.string.common_save_suc);
                        outer.callback.onUploadFailed();
                        break;
                    case SaveMode.MODE_SAVE:
                        // The saved path is passed as urlStr, so its extension names the shared
                        // copy.
                        shareAvatarBitmap(outer.activity, bitmap, newUri, outer.callback);
                        break;
                }
            }
        }
    }

    /**
     * 保存数字分身，用于分享
     */
    public static void saveWatermarkedBitmap(Bitmap bitmap, String filename, final Callback listener) {
        RxUtils.emitTrueDefault(subscriber -> {
            // The temp files have fixed names in MediaFiles' temp location, and the same names are
            // reused on every call.
            File tmp = MediaFiles.getTempFile(MartianApp.getInstance(), "Temp.jpeg");

            // If the JPEG can't be written, the method returns here and the listener gets neither
            // callback.
            if (!MediaFiles.saveJpegToFile(bitmap, tmp)) {
                return;
            }

            File tmpWater = MediaFiles.getTempFile(MartianApp.getInstance(), "TempWater.jpeg");
            String originPath = tmp.getAbsolutePath();
            String targetPath = tmpWater.getAbsolutePath();
            // The logo is burned into a second temp file, and the boolean result chooses between
            // saving and the failure toast.
            boolean ok = WatermarkVideoProcessor.addLogoWatermark(MartianApp.getInstance(), originPath, targetPath);
            if (ok) {
                // The watermarked temp file is saved as filename under "Camera", and the result is
                // forwarded only when a listener was given.
                MediaStorage.saveToScopedPath(MartianApp.getInstance(), tmpWater, "Camera", filename, new Callback() {
                    @Override
                    public void onFailed(@NonNull Context context, @NonNull Response2 response) {
                        if (listener != null) {
                            listener.onFailed(context, response);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull Context context, @NonNull Response2 response) {
                        if (listener != null) {
                            listener.onSuccess(context, response);
                        }
                    }
                });
                // Both temp files are removed as soon as saveToScopedPath returns.
                tmp.delete();
                tmpWater.delete();
            } else {
                // A failed watermark shows a toast only and gives no listener callback.
                ToastUtils.showToast(R.string.common_download_fail);
            }
        });
    }

    /**
     * 保存图片到权限外的目录，用于分享
     */
    public static void uploadAndShare(Activity activity, Bitmap bitmap, String urlStr, UploadManager.OnUploadCallback callback) {
        RxUtils.emitTrueDefault(subscriber -> {
            // The new image name gets the extension of urlStr, so a saved path ending in .png
            // gives a .png name.
            String filename = MediaPaths.buildImageName(UrlUtil.getUrlExtension(urlStr));
            saveWatermarkedBitmap(bitmap, filename, new Callback() {
                @Override
                public void onSuccess(@NonNull Context context, @NonNull Response2 response) {
                    // A content URI is resolved to a file path, because the share request carries
                    // a plain path.
                    String newUri = "";
                    if (FileUtil.isContentUri(response.getTitle())) {
                        newUri = FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(response.getTitle()));
                    } else {
                        newUri = response.getTitle();
                    }
                    final String uri = newUri;
                    RxUtils.emitTrue(subscriber1 -> {
                        callback.onUploadFailed();
                        // If no share service is registered, nothing is shared. The file path
                        // travels to the share service under the "path" key.
                        if (ShareServiceProvider.getShareService() != null) {
                            ArrayMap<String, String> valueMap = new ArrayMap();
                            valueMap.put("path", uri);
                            ShareServiceProvider.getShareService().shareAvatar(activity, new ShareRequest(SoulShareType.AVATAR, SoulShareChannel.NeedToSelect, valueMap, -1, ShareFrom.AVATAR_RESULT_SHARE));
                        }
                    });
                }

                @Override
                public void onFailed(@NonNull Context context, @NonNull Response2 response) {
                    // Here only a toast is shown, and the caller's callback gets no call.
                    ToastUtils.showToast(R.string.common_download_fail);
                }
            });
        });
    }

    /**
     * Holds the URL of the last successful upload. uploadLocalAvatar writes it before it calls
     * updateAvatar.
     */
    public static String avatarUrl;
    public static int uploadCount = 0;

    /**
     * 上传头像，并更新
     */
    public static void uploadLocalAvatar(String path, String name, String avatarParams, UploadManager.OnUploadCallback callback) {
        // The remote file name is the current time in milliseconds plus ".png".
        UploadHelper.uploadFilePath(System.currentTimeMillis() + ".png", path, 4, 2, (isSuc, token) -> {
            // Success needs both the flag and a non-null token, which supplies the storage key and
            // the public URL.
            if (token != null && isSuc) {
                String key = token.key;
                avatarUrl = token.fileUrl;

                updateAvatar(avatarUrl, key, path, avatarParams, callback);
            } else {
                ToastUtils.showToast(R.string.common_upload_fail);
                // The local file is deleted on failure as well, so callers must not reuse path
                // after either outcome.
                if (new File(path).exists()) {
                    new File(path).delete();
                }
                callback.onUploadFailed();
            }
        });
    }

    public static void updateAvatar(String avatarUrl, String key, String path, String avatarParams, UploadManager.OnUploadCallback callback) {
        // When the URL, the key or the user service is missing, the method returns without any
        // callback.
        if (TextUtils.isEmpty(avatarUrl) || TextUtils.isEmpty(key) || UserServiceProvider.getUserService() == null) {
            return;
        }
        UserServiceProvider.getUserService().updateUserAvatar(key, avatarParams,
                (isSuc, mine) -> {
                    if (isSuc) {
                        // The local file is removed only after the server has accepted the new
                        // avatar.
                        if (new File(path).exists()) {
                            new File(path).delete();
                        }
                        Mine loginMine = DataCenter.getMine();
                        // The stored user is updated and re-saved through onLogin, an event is
                        // posted and success is reported; when nobody is logged in, the callback
                        // is not called.
                        if (loginMine != null) {
                            loginMine.avatarUrl = avatarUrl;
                            loginMine.avatarParams = avatarParams;
                            DataCenter.onLogin(loginMine);
                            EventBusUtils.post(new CameraMessage(203));
                            callback.onUploadSuccess();
                        }
                    } else {
                        ToastUtils.showToast(R.string.common_upload_fail);
                        if (new File(path).exists()) {
                            new File(path).delete();
                        }
                        callback.onUploadFailed();
                    }
                });
    }
}
