/*
 * Saves a recorded video to shared media storage, either directly or after encoding a watermarked
 * copy into a temp file. It can also save the video for publishing and hand the stored path back
 * to the view. The downloading flag blocks overlapping downloads from the first check until a
 * storage or encoder callback clears it. Results arrive through callbacks, so the flag, the
 * loading dialog and the toasts are handled inside them rather than after the calls return. The
 * view is cast to MediaPreviewActivity, so it must be one.
 */
package app.preview.video;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import cn.talvafen.android.svideoedit.VideoEncoderListener;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.FileUtil;
import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.ui.page.pre_video.IView;
import cn.talvafen.lib.sensetime.ui.page.pre_video.MediaPreviewActivity;
import cn.talvafen.lib.storage.request.callback.Callback;

import com.cynevel.android.middleware.view.LoadingDialog;

import app.mvp.BasePresenter;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;
import app.camera.sticker.MediaFileUtil;
import app.storage2.MediaStorage;
import app.net.result.Response2;
import app.media.storage.MediaFiles;
import app.log.Logger;
import app.rx.consumer.RxUtils;
import app.media.video.WatermarkVideoProcessor;
import org.jetbrains.annotations.NotNull;

import java.io.File;

public class VideoPreviewPresenter extends BasePresenter<IView, VideoPreviewModel> {

    public boolean downloading;
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    public VideoPreviewPresenter(IView view, VideoPreviewModel model) {
        super(view, model);
    }

    public void downloadVideo(boolean needWaterMark,long tagId) {
        // The flag is set before any work so that a second call during a save returns at once; the
        // storage and encoder callbacks reset it.
        if (downloading) return;
        downloading = true;

        ToastUtils.showText(ResourceUtils.getString(R.string.common_downloading));

        // The downloading toast is already shown before this check, so a missing source only
        // clears the flag and returns.
        if (!new File(model.getSourcePath()).exists()) {
            downloading = false;
            return;
        }
        try {
            // The watermarked encode is written to a temp file named by MediaFileUtil, and that
            // file is deleted once the media save reports back, whether it succeeded or failed.
            File tempFile = MediaFiles.getTempFile(MartianApp.getInstance(), MediaFileUtil.generateVideoName());
            if (needWaterMark) {
                WatermarkVideoProcessor.addWatermarkAndEncode((MediaPreviewActivity) view, model.getSourcePath(), tempFile.getAbsolutePath(), new VideoEncoderListener() {

                    @Override
                    public void onProgress(float percent) {

                    }

                    @Override
                    public void onFinish() {
                        // Copies the encoded temp file into media storage under a newly generated
                        // name.
                        MediaStorage.saveMedia(MartianApp.getInstance(), tempFile, MediaFileUtil.generateVideoName(), new Callback() {
                            @Override
                            public void onFailed(@NotNull Context context, @NotNull Response2 response) {
                                MediaFiles.deleteFile(tempFile);
                                RxUtils.emitTrue(aBoolean -> LoadingDialog.Companion.getDialog().dismiss());
                                downloading = false;
                                ToastUtils.showText(ResourceUtils.getString(R.string.common_download_fail) + ": code = " + "");
                            }

                            @Override
                            public void onSuccess(@NotNull Context context, @NotNull Response2 response) {
                                MediaFiles.deleteFile(tempFile);
                                // The dialog, the flag and the toast are handled together in the
                                // emitted callback; the success toast shows the saved file path
                                // resolved from the URI in response.getTitle().
                                RxUtils.emitTrue(aBoolean -> {
                                    LoadingDialog.Companion.getDialog().dismiss();
                                    downloading = false;
                                    ToastUtils.showText(ResourceUtils.getString(R.string.common_download_success) + ":" + FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(response.getTitle())));
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(int code) {
                        RxUtils.emitTrue(aBoolean -> LoadingDialog.Companion.getDialog().dismiss());
                        downloading = false;
                        ToastUtils.showText(ResourceUtils.getString(R.string.common_download_fail) + ": code = " + code);
                    }

                    @Override
                    public void onPrepare() {
                        // The dialog is shown here and dismissed when the save ends or the
                        // encoder fails.
                        RxUtils.emitTrue(aBoolean -> LoadingDialog.Companion.getDialog().showIn(((MediaPreviewActivity) view)));
                    }
                });
            } else {
                // Without a watermark the source file itself is saved, and no loading dialog is
                // shown on this path.
                MediaStorage.saveMedia(MartianApp.getInstance(), new File(model.getSourcePath()), MediaFileUtil.generateVideoName(), new Callback() {
                    @Override
                    public void onFailed(@NotNull Context context, @NotNull Response2 response) {
                        downloading = false;
                        ToastUtils.showText(ResourceUtils.getString(R.string.common_download_fail) + ": code = " + "");
                    }

                    @Override
                    public void onSuccess(@NotNull Context context, @NotNull Response2 response) {
                        // After a successful save the source is deleted and the flag cleared, with
                        // no success toast on this path.
                        MediaFiles.deleteFile(new File(model.getSourcePath()));
                        downloading = false;
                    }
                });
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public void setSourceVideoPath(String videoPath) {
        model.setSourcePath(videoPath);
    }

    public void setTargetVideoPath(String videoPath) {
        model.setTargetPath(videoPath);
    }

    /**
     * Saves the source video and, once it is stored, passes its file path and the given content to
     * the view to finish for publishing.
     */
    public void publishVideo(boolean needWaterMark, String content, long tagId) {


        MediaStorage.saveMedia(MartianApp.getInstance(), new File(model.getSourcePath()), MediaFileUtil.generateVideoName(), new Callback() {
            @Override
            public void onFailed(@NotNull Context context, @NotNull Response2 response) {

            }

            @Override
            public void onSuccess(@NotNull Context context, @NotNull Response2 response) {
                String result;
                // The returned title may be a content URI or a plain path; a content URI is
                // resolved to a file path, and anything else is used as is.
                if (FileUtil.isContentUri(response.getTitle())) {
                    result = FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(response.getTitle()));
                } else {
                    result = response.getTitle();
                }

                String taggedResult = "pre_video" + result;
                // The source is deleted only after storage confirms the save.
                FileUtil.deleteFile(model.getSourcePath());
                view.finishWithPhotoResultToPublish(result, content);
            }
        });

    }
}
