/*
 * Saves videos to the gallery by two routes: a local file goes through a watermark-and-encode
 * step, and a remote url is downloaded with an enqueued Retrofit call and handed to media storage.
 * A download is stored in one of two ways: straight from the response stream, or, when processing
 * is requested, first written to a temp file inside an RxUtils.emitTrueDefault block and then
 * stored from that file with a SaveCallback. Each stage reports failure as a save-failure toast
 * rather than by throwing.
 */
package app.common.effect;

import android.content.Context;

import cn.talvafen.android.svideoedit.VideoEncoderListener;
import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.utils.download.IDownloadApi;

import app.api.ApiClient;
import app.camera.dictionary.MediaPaths;
import app.camera.dictionary.UrlUtil;
import app.log.Logger;
import app.media.storage.MediaFiles;
import app.media.video.WatermarkVideoProcessor;
import app.rx.consumer.RxUtils;
import app.storage2.MediaStorage;
import app.storage2.request.callback.DefaultCallback;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;

import java.io.File;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoSaver {

    /**
     * 保存视频到相册，需要转一下
     */
    public static void saveVideoToGallery(Context context, File file, String name) {
        // Delegates to convertVideo, so the source file is deleted once encoding finishes or
        // reports error code -3.
        convertVideo(context, file, name);
    }

    /**
     * 保存视频到相册
     */
    public static void downloadVideo(final String url, final Context context, long postId, boolean needProcess) {
        // A null or empty url returns before any toast is shown or request is made.
        if (StringUtils.isEmpty(url)) return;
        ToastUtils.showToast(R.string.common_start_download);
        Logger.debug("downloadVideo() called with: url = [" + url + "]");

        // The call is enqueued, so this method returns at once and every outcome is handled in the
        // callbacks below.
        ApiClient.createImageService(IDownloadApi.class)
                .downloadFile(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        ToastUtils.showToast(R.string.common_save_fail);
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A non-successful HTTP response falls to the else branch and only shows
                        // the failure toast.
                        if (response.isSuccessful()) {
                            String suffix = UrlUtil.getUrlExtension(url);
                            Logger.debug("suffix = " + suffix);
                            // Both branches store under this timestamp-based name, built from the
                            // url's extension.
                            String fileNameTime = MediaPaths.timestampName(suffix);

                            // Without processing, the body stream goes straight to MediaStorage
                            // with a DefaultCallback and no temp file is created.
                            if (!needProcess) {
                                MediaStorage.saveMediaWithRelativePaths(MartianApp.getInstance(), response.body().source(), "/nimbus", "/nimbus", fileNameTime,
                                        postId, new DefaultCallback());
                            } else {
                                RxUtils.emitTrueDefault(b -> {
                                    String fileName = MediaFiles.createVideoName(suffix);
                                    File file = MediaFiles.getTempFile(MartianApp.getInstance(), fileName);
                                    boolean saveResult = MediaFiles.writeSourceToFileSafely(response.body().source(), file);
                                    // If the temp file cannot be written, the toast is shown and
                                    // storage is never called.
                                    if (!saveResult) {
                                        ToastUtils.showToast(R.string.common_save_fail);
                                        return;
                                    }
                                    // Inside the lambda, this is the enclosing anonymous Callback,
                                    // because lambdas do not rebind this; SaveCallback also
                                    // receives the temp file.
                                    MediaStorage.saveMediaFileWithRelativePaths(MartianApp.getInstance(), file, "/nimbus", "/nimbus", fileNameTime,
                                            postId, new SaveCallback(this, file));
                                });

                            }
                        } else {
                            ToastUtils.showToast(R.string.common_save_fail);
                        }
                    }
                });
    }

    public static void convertVideo(Context context, File file, String name) {
        WatermarkVideoProcessor.addWatermarkAndEncode(context, file.getAbsolutePath(), name, new VideoEncoderListener() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onError(int errorCode) {
                // Error code -3 is handled like success: the same "saved to" toast is shown and
                // the source file is deleted. Any other code only shows the failure toast and
                // keeps the file.
                if (errorCode == -3) {
                    ToastUtils.showText(ResourceUtils.getString(R.string.common_save_to) + name);
                    MediaFiles.deleteFile(file);
                } else {
                    ToastUtils.showToast(R.string.common_save_fail);
                }
            }

            @Override
            public void onProgress(float percent) {

            }

            @Override
            public void onFinish() {
                // The toast is routed through RxUtils.emitTrue, while the file deletion runs
                // directly in onFinish.
                RxUtils.emitTrue(a -> ToastUtils.showText(ResourceUtils.getString(R.string.common_save_to) + name));
                MediaFiles.deleteFile(file);
            }
        });
    }
}
