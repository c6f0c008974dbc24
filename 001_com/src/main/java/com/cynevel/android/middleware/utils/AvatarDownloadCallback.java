/*
 * Receives the result of an avatar download and prepares the bitmap according to mode before
 * saving it. onNext treats the returned string as a local file to decode. WATERMARKED overlays the
 * logo drawable. ORIGIN makes a 500x500 circular version for upload and separately saves a 650x650
 * copy of the original to Pictures, recording its path in paths[0]. Every mode then saves the
 * resulting bitmap to the avatar folder, and AvatarSaveCallback continues from there; empty data,
 * decode exceptions and HTTP errors all end in a toast and onUploadFailed.
 */
package com.cynevel.android.middleware.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.FileUtil;
import cn.talvafen.lib.storage.request.callback.Callback;

import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.upload.UploadManager;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import org.jetbrains.annotations.NotNull;

import storage.PhotoSaver;
import storageresult.StorageResult;
import util.ToastUtil2;
import v4.BitmapUtil;

public class AvatarDownloadCallback extends SimpleHttpCallback<String> {

    public final UploadManager.OnUploadCallback callback;
    /**
     * One of the AvatarUtil.Type values; read by AvatarSaveCallback as well as here.
     */
    public final int mode;
    public final String sourcePath;
    public final Activity activity;

    public AvatarDownloadCallback(UploadManager.OnUploadCallback callback, int mode, String sourcePath, Activity activity) {
        this.callback = callback;
        this.mode = mode;
        this.sourcePath = sourcePath;
        this.activity = activity;
    }

    @Override
    public void onNext(String data) {
        // An empty result counts as a failure, so no decode is attempted.
        if (TextUtils.isEmpty(data)) {
            ToastUtil2.show(R.string.common_save_fail);
            callback.onUploadFailed();
            return;
        }

        try {
            Bitmap bitmap = BitmapUtil.decodeFile(data);
            // An array rather than a String so the anonymous save callback below can write into
            // it; AvatarSaveCallback reads index 0 later.
            final String[] paths = {""};

            // One timestamp names every file in this run, for example 12345 gives 12345.png,
            // 12345_orign.png and the upload name 12345_origin.
            final long timestamp = System.currentTimeMillis();
            String fileName = timestamp + ".png";

            if (mode == AvatarUtil.Type.WATERMARKED) {
                Bitmap waterBitmap =
                        BitmapFactory.decodeResource(MartianApp.getInstance().getResources(),
                                R.drawable.icon_water_logo);
                bitmap = BitmapUtil.addWatermark(MartianApp.getInstance(), bitmap, waterBitmap);
            } else if (mode == AvatarUtil.Type.ORIGIN) {
                final int SIZE1 = 650;
                final int IMAGE_SIZE = 500;

                //用于上传的图片
                Bitmap bitmapCircle = BitmapUtil.toCircle(bitmap);
                Bitmap bitmapFinal = BitmapUtil.scale(bitmapCircle, IMAGE_SIZE, IMAGE_SIZE);
                bitmap = bitmapFinal;
                //原图
                Bitmap bitmapOriginal = BitmapUtil.decodeFile(data);
                Bitmap bitmapTemp = BitmapUtil.scale(bitmapOriginal, SIZE1, SIZE1);

                PhotoSaver.saveBitmap(MartianApp.getInstance(), bitmapTemp, timestamp + "_orign.png",
                        Environment.DIRECTORY_PICTURES,
                        new Callback() {
                            @Override
                            public void onSuccess(@NotNull Context context, @NotNull StorageResult storageResult) {
                                String path = null;

                                if (FileUtil.isContentUri(storageResult.getPath())) {
                                    path = FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(storageResult.getPath()));
                                } else {
                                    path = storageResult.getPath();
                                }

                                // Only this success path fills paths[0]; on failure it stays "".
                                paths[0] = path;
                            }

                            @Override
                            public void onFailed(@NotNull Context context, @NotNull StorageResult storageResult) {
                                // A failure here reports onUploadFailed, but the folder save below
                                // still runs.
                                ToastUtil2.show(R.string.common_save_fail);
                                callback.onUploadFailed();
                            }
                        });
            }

            // Runs for every mode; when mode matches none of the branches above, bitmap is the
            // unmodified decode.
            PhotoSaver.saveBitmapToFolder(MartianApp.getInstance(), bitmap,
                    "/demoapp/avatar", "/demoapp/avatar", fileName,
                    new AvatarSaveCallback(this,
                            paths, timestamp, bitmap));
        } catch (Exception e) {
            // Any exception from decoding, watermarking, scaling or scheduling saves ends here
            // with one toast and one failure callback.
            ToastUtil2.show(R.string.common_save_fail);
            callback.onUploadFailed();

        }

    }

    @Override
    public void onError(int code, String msg) {
        // super runs first, then the same toast and failure callback as the other error paths.
        super.onError(code, msg);
        ToastUtil2.show(R.string.common_save_fail);
        callback.onUploadFailed();
    }
}
