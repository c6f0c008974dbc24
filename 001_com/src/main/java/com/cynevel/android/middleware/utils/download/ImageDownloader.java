/*
 * Downloads remote files through IDownloadApi and saves them to shared storage, adding a logo
 * watermark to most non-GIF content. downloadToCamera and downloadWithCallback save one URL into
 * the "Camera" location: GIFs and silent non-GIF downloads are stored as received, while
 * toast-enabled non-GIF images go through saveWatermarkedImage, which writes temp files,
 * watermarks and saves the copy. downloadImages fetches a list, writes each body to a local file
 * on its own thread, watermarks images or re-encodes videos, and adds them to the gallery.
 */
package com.cynevel.android.middleware.utils.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.talvafen.android.svideoedit.VideoEncoderListener;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.FileUtil;

import com.cynevel.android.middleware.R;

import app.util.ListUtils;
import app.util.MediaUtils;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;
import app.rx.consumer.RxUtils;
import app.storage2.MediaStorage;
import app.storage2.request.callback.DefaultCallback;
import app.media.storage.MediaFiles;
import app.media.storage.MimeTypes;
import app.net.result.Response2;
import app.camera.dictionary.MediaPaths;
import app.camera.dictionary.UrlUtil;

import androidx.annotation.NonNull;
import app.api.ApiClient;
import app.media.video.WatermarkVideoProcessor;

import app.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * @Desc 下载
 */
public class ImageDownloader {
    public static void showToast(String message) {
        showToastOnUi(message);
    }

    /**
     * 处理下载结果
     */
    public static void handleImageResponse(Response<ResponseBody> response, String fileName, PathDownloadCallback callback) {
        // Both single-URL downloads route toast-enabled non-GIF images here, so they are saved
        // watermarked rather than as received.
        saveWatermarkedImage(response, fileName, callback);
    }

    public static void downloadToCameraWithToast(String url) {
        downloadToCamera(url, true);
    }

    public static void downloadToCameraSilently(String url) {
        downloadToCamera(url, false);
    }

    /**
     * 下载到相机目录
     */
    public static void downloadToCamera(String url, boolean isToast) {
        // An empty or null url returns without a toast or any save.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isToast) {
            ToastUtils.showToast(R.string.common_start_download);
        }
        Logger.debug("downloadPathFile() called with: url = [" + url + "]");
        ApiClient.createImageService(IDownloadApi.class)
                .downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx response is ignored: no toast and no save, even when isToast is set.
                if (response.isSuccessful()) {
                    // The file name keeps the extension taken from the URL, and that same
                    // extension decides the GIF branch.
                    String suffix = UrlUtil.getUrlExtension(url);
                    Logger.debug("suffix = " + suffix);
                    String fileName = MediaFiles.createImageName(suffix);
                    RxUtils.emitTrueDefault($ -> {
                        if (MimeTypes.isGifFile(suffix)) {//GIF交给SaveCallback处理
                            // this is the anonymous Retrofit callback, not ImageDownloader.
                            MediaStorage.saveToScopedPath(MartianApp.getInstance(), response.body().source(), "Camera", fileName, new SaveCallback(this, isToast));
                        } else if (isToast) {
                            // With a null callback, saveWatermarkedImage reports the outcome only
                            // through toasts.
                            handleImageResponse(response, fileName, null);
                        } else {
                            // Silent non-GIF downloads are saved as received, without a watermark.
                            MediaStorage.saveToScopedPath(MartianApp.getInstance(), response.body().source(), "Camera", fileName, new DefaultCallback());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isToast) {
                    showToast(ResourceUtils.getString(R.string.common_save_fail));
                }
            }
        });
    }

    /**
     * Reports through callback, which must be non-null on every path except the empty-url return.
     */
    public static void downloadWithCallback(String url, boolean isToast, PathDownloadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isToast) {
            ToastUtils.showToast(R.string.common_start_download);
        }
        Logger.debug("downloadPathFile() called with: url = [" + url + "]");
        ApiClient.createImageService(IDownloadApi.class).downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Logger.e("content type = " + response.headers().get("content-type"));
                    String suffix = UrlUtil.getUrlExtension(url);
                    Logger.debug("suffix = " + suffix);
                    String fileName = MediaFiles.createImageName(suffix);
                    if (MimeTypes.isGifFile(suffix)) {//GIF直接保存，不加水印
                        MediaStorage.saveToScopedPath(MartianApp.getInstance(), response.body().source(), "Camera", fileName, new cn.talvafen.lib.storage.request.callback.Callback() {
                            @Override
                            public void onFailed(@NonNull Context context, @NonNull Response2 response2) {
                                callback.onDownloadFailure();
                            }

                            @Override
                            public void onSuccess(@NonNull Context context, @NonNull Response2 response2) {
                                if (isToast) {
                                    // The storage title can be a content URI; it is then converted
                                    // to a file path, otherwise used directly, and the same value
                                    // is shown and passed on.
                                    showToast(ResourceUtils.getString(R.string.common_save_to) + (FileUtil.isContentUri(response2.getTitle()) ? FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(response2.getTitle())) : response2.getTitle()));
                                }
                                callback.onDownloadSuccess(FileUtil.isContentUri(response2.getTitle()) ? FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(response2.getTitle())) : response2.getTitle());
                            }
                        });
                    } else if (isToast) {
                        // On this branch a failed write or watermark only shows a toast; callback
                        // hears only the saveDocument result.
                        handleImageResponse(response, fileName, callback);
                    } else {
                        MediaStorage.saveToScopedPath(MartianApp.getInstance(), response.body().source(), "Camera", fileName, new cn.talvafen.lib.storage.request.callback.Callback() {
                            @Override
                            public void onFailed(@NonNull Context context, @NonNull Response2 response2) {
                                callback.onDownloadFailure();

                            }

                            @Override
                            public void onSuccess(@NonNull Context context, @NonNull Response2 response2) {
                                String value = FileUtil.isContentUri(response2.getTitle()) ? FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(response2.getTitle())) : response2.getTitle();
                                callback.onDownloadSuccess(value);

                            }
                        });
                    }
                } else {
                    // Non-2xx responses and network errors both end in onDownloadFailure.
                    callback.onDownloadFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onDownloadFailure();
            }
        });
    }

    /**
     * Starts one request per URL and calls onDownloadStart once; an empty or null list returns
     * before that.
     */
    public static void downloadImages(List<String> imageUrls, String cameraPath, DownloadCallback callback) {
        if (ListUtils.isEmpty(imageUrls)) {
            return;
        }
        List<Boolean> resultList = new ArrayList<>(imageUrls.size());
        callback.onDownloadStart();
        for (String url : imageUrls) {
            // An empty URL stops the loop, so it and every later URL are skipped; requests already
            // started still finish.
            if (TextUtils.isEmpty(url)) {
                break;
            }
            ApiClient.createImageService(IDownloadApi.class)
                    .downloadFile(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        String suffix = UrlUtil.getUrlExtension(url);
                        Logger.debug("suffix = " + suffix);
                        // Any existing file at the temporary path is deleted first so the body
                        // goes into a fresh file.
                        final String tempPicPath = MediaPaths.newSoulFilePath(suffix);
                        File file = new File(tempPicPath);
                        if (file.exists()) {
                            file.delete();
                        }

                        // Saving, watermarking and encoding run on a plain thread, while the
                        // result below is recorded at once.
                        new Thread() {
                            @Override
                            public void run() {
                                if (ApiClient.saveResponseToFile(response.body(), file)) {
                                    // Types are told apart by substrings: a suffix containing
                                    // "gif" is saved as is, a URL containing "image" is
                                    // watermarked as a picture, and anything else is treated as
                                    // video.
                                    if (suffix.contains("gif")) {//GIF直接保存
                                        MediaUtils.saveImageToGallery(file.getAbsolutePath());
                                    } else {//其他
                                        String picPath = MediaPaths.newSoulFilePath(suffix);
                                        if (url.contains("image")) {
                                            // The temp file is deleted and the watermarked copy
                                            // added to the gallery only when watermarking
                                            // succeeds; otherwise nothing reaches the gallery.
                                            if (WatermarkVideoProcessor.addLogoWatermark(MartianApp.getInstance(), tempPicPath, picPath)) {
                                                file.delete();
                                                MediaUtils.saveImageToGallery(new File(picPath).getAbsolutePath());
                                            }
                                        } else {//视频
                                            // The encoder listener acts only on finish, where the
                                            // temp file is removed and the output registered as a
                                            // video.
                                            WatermarkVideoProcessor.addWatermarkAndEncode(MartianApp.getInstance(), tempPicPath, picPath, new VideoEncoderListener() {
                                                @Override
                                                public void onPrepare() {
                                                }

                                                @Override
                                                public void onProgress(float v) {
                                                }

                                                @Override
                                                public void onFinish() {
                                                    //完成
                                                    file.delete();
                                                    MediaUtils.insertVideo(new File(picPath).getAbsolutePath());
                                                }

                                                @Override
                                                public void onError(int i) {
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }.start();
                        // TRUE is recorded when the HTTP response succeeds, before the file is
                        // saved, so a later save error still counts as success.
                        resultList.add(Boolean.TRUE);
                    } else {
                        resultList.add(Boolean.FALSE);
                    }

                    // The callback fires after every response, and once any entry is TRUE every
                    // later call reports success; responses fail, ok, fail give failure, success,
                    // success.
                    if (resultList.contains(true)) {//下载成功
                        callback.onDownloadSuccess();
                    } else {//下载失败
                        callback.onDownloadFailure();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    resultList.add(Boolean.FALSE);
                    if (resultList.contains(true)) {//下载成功
                        callback.onDownloadSuccess();
                    } else {//下载失败
                        callback.onDownloadFailure();
                    }
                }
            });
        }
    }

    /**
     * Runs the whole save inside RxUtils.emitTrueDefault: the body goes to a temp JPEG, is
     * watermarked into a second temp JPEG, and that copy is saved under fileName.
     */
    public static void saveWatermarkedImage(Response<ResponseBody> response, String fileName, PathDownloadCallback callback) {
        RxUtils.emitTrueDefault($ -> {
            // A random UUID keeps the temp names distinct between concurrent saves.
            String tempKey = UUID.randomUUID().toString();
            File tempOriginImage = MediaFiles.getTempFile(MartianApp.getInstance(), "Temp" + tempKey + ".jpeg");
            if (MediaFiles.writeSourceToFileSafely(response.body().source(), tempOriginImage)) {
                File tempWaterImage = MediaFiles.getTempFile(MartianApp.getInstance(), "TempWater" + tempKey + ".jpeg");
                if (WatermarkVideoProcessor.addLogoWatermark(MartianApp.getInstance(), tempOriginImage.getAbsolutePath(), tempWaterImage.getAbsolutePath())) {
                    MediaStorage.saveDocument(MartianApp.getInstance(), tempWaterImage, fileName, new cn.talvafen.lib.storage.request.callback.Callback() {
                        @Override
                        public void onFailed(@NonNull Context context, @NonNull Response2 response2) {
                            // Failure goes to the callback when one is given, otherwise to a
                            // toast.
                            if (callback != null) {
                                callback.onDownloadFailure();
                            } else {
                                showToast(ResourceUtils.getString(R.string.common_save_fail));
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull Context context, @NonNull Response2 response2) {
                            String title = FileUtil.isContentUri(response2.getTitle()) ? FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(response2.getTitle())) : response2.getTitle();
                            // The success toast with the saved location is shown whether or not a
                            // callback is given.
                            showToast(ResourceUtils.getString(R.string.common_save_to) + title);
                            if (callback != null) {
                                callback.onDownloadSuccess(title);
                            }
                        }
                    });
                    // Both temp files are deleted right after saveDocument returns.
                    tempOriginImage.delete();
                    tempWaterImage.delete();
                } else {
                    // Watermark or write failures only toast; no callback method is called.
                    showToastOnUi(ResourceUtils.getString(R.string.common_save_fail));
                }
            } else {
                showToastOnUi(ResourceUtils.getString(R.string.common_save_fail));
            }
        });
    }

    /**
     * Every string-message toast in this class, including those from showToast, ends up here and
     * is shown through RxUtils.emitTrue.
     */
    public static void showToastOnUi(String message) {
        RxUtils.emitTrue($ -> ToastUtils.showText(message));
    }

    /**
     * Used by downloadImages, where the success or failure method may be called once per URL
     * response.
     */
    public interface DownloadCallback {
        void onDownloadStart();

        void onDownloadSuccess();

        void onDownloadFailure();
    }

    /**
     * path is the saved file path, or the storage title when it is not a content URI.
     */
    public interface PathDownloadCallback {
        void onDownloadStart();

        void onDownloadSuccess(String path);

        void onDownloadFailure();
    }
}
