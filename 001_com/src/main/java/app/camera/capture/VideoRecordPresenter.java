/*
 * Runs the camera screen's preview, photo and video capture through one ISLMediaRecorder, and
 * applies aspect proportion, beauty, filter and sticker settings to it. openCamera builds and
 * configures the recorder, tearing down any existing one first and calling itself again once that
 * finishes. startRecording checks permissions and state, then startCapture writes an MP4 and
 * starts a polling thread that drives a one-second Rx timer and the progress bar. stopRecording
 * turns the elapsed time into a video or GIF result for the view. The recording and recordStarted
 * flags are shared between the UI thread and the polling thread, which coordinate by synchronizing
 * on this presenter.
 */
package app.camera.capture;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.DateUtils;
import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.bean.BeautifyParams;
import cn.talvafen.lib.sensetime.bean.FilterParams;
import com.cynevel.android.publish.bean.PhotoResult;
import cn.talvafen.lib.sensetime.bean.StickerParams;
import com.cynevel.android.publish.bean.VideoResult;
import cn.talvafen.lib.sensetime.ui.page.launch.IView;
import cn.talvafen.lib.sensetime.ui.view.RoundProgressBar;

import com.cynevel.slmediasdkandroid.SLMediaRecorder;
import com.cynevel.slmediasdkandroid.interfaces.ISLMediaRecordListener;
import com.cynevel.slmediasdkandroid.interfaces.ISLMediaRecorder;
import com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams;
import com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams;
import com.cynevel.slmediasdkandroid.ui.IVideoViewSlideCallback;
import com.cynevel.slmediasdkandroid.ui.SLMediaVideoView;

import app.analytics.EventTracker;
import app.camera.dictionary.MediaPaths;
import app.camera.sticker.StickerBundles;
import app.digest.effect.ImageSource;
import app.log.Logger;
import app.media.storage.MediaFiles;
import app.mvp.BasePresenter;
import app.permission.PermissionChecker;
import app.rx.consumer.ConsumerObserver;
import app.rx.consumer.RxUtils;
import app.sensetime.launch.snap.CoverAnimator;
import app.service.chat.ChatServiceProvider;
import app.storage2.MediaStorage;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 视频录制自定义presenter
 *
 */
public class VideoRecordPresenter extends BasePresenter<IView, EffectManager> implements ISLMediaRecordListener {

    // 创建store对象
    public CoverAnimator beautyStore = new CoverAnimator();
    /**
     * 录制标识
     */
    private boolean recording;
    public boolean autoFlashEnabled;
    public int beautifyNum;

    /**
     * Created in the constructor on the constructing thread's Looper; delays the deferred work in
     * toggleProportion and switchCamera.
     */
    public Handler handler;
    /**
     * Null until openCamera or startCapture creates it, and set back to null inside destroy
     * callbacks, so most callers check it first.
     */
    public ISLMediaRecorder recorder;

    //录制时长
    private int videoDuration = 0;
    /**
     * Holds whatever recorder.switchFlash last returned; savePhoto calls switchFlash again after a
     * shot whenever this is not 1.
     */
    private int flashMode = 1;

    /**
     * Value 1 is refused in mode 1 and in the chat scene without beauty; value 2 makes
     * stopRecording report a GIF instead of a video.
     */
    public int recordType = -1;
    /**
     * 音频焦点监听
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Fetched lazily the first time audio focus is requested.
     */
    private AudioManager audioManager;

    private List<Bitmap> capturedBitmaps = new LinkedList<>();

    /**
     * Field initializers run before this body, so the permission result assigned here is kept;
     * with no live activity hasMicPermission stays false.
     */
    public VideoRecordPresenter(IView view, EffectManager model) {
        super(view, model);
        handler = new Handler();
        if (view.getActivity() != null && !view.getActivity().isDestroyed()) {
            hasMicPermission = new PermissionChecker(view.getActivity()).isGranted(Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Reports the model's initialized flag, which setRecordScene sets from its beautifyEnable
     * argument.
     */
    public boolean isBeautyOn() {
        return model.isInitialized();
    }

    /**
     * Full screen means the screen height fits a 4:3 preview (width × 1.33) plus 240dp of
     * controls, the status bar and any navigation bar. Example: width 1080 gives 1436.4; with
     * 240dp = 720px and a 75px status bar the need is 2231.4, so a 2340px-tall screen without a
     * navigation bar qualifies.
     */
    private boolean checkFullScreen() {
        boolean fullScreen = false;
        if (ScreenUtils.hasNavigationBar(view.getActivity())) {
            if (ScreenUtils.getFullScreenHeight() >= ScreenUtils.dpToPx(240) + ScreenUtils.getStatusBarHeight() + ScreenUtils.getNavigationBarHeight(view.getActivity()) + ScreenUtils.getScreenWidth() * 1.33) {
                fullScreen = true;
            }
        } else {
            if (ScreenUtils.getFullScreenHeight() >= ScreenUtils.dpToPx(240) + ScreenUtils.getStatusBarHeight() + ScreenUtils.getScreenWidth() * 1.33) {
                fullScreen = true;
            }
        }
        return fullScreen;
    }

    /**
     * Preview stops and the listener is detached first so no events arrive during teardown; the
     * field stays non-null until destroy calls back.
     */
    public void releaseRecorder() {
        recorder.stopCameraPreview(true);
        recorder.setRecordListener(null);
        recorder.destroy(() -> {
            recorder = null;
            Logger.log("onDestroy:" + hashCode());
        });
    }

    /**
     * Stopping first lets an active recording be finished and reported before the recorder is
     * destroyed.
     */
    public void stopAndRelease() {
        stopRecording();
        if (recorder != null) {
            releaseRecorder();
        }
    }

    /**
     * With a recorder present, openCamera destroys and rebuilds it, optionally after 300ms;
     * without one the camera opens at once.
     */
    public void resumeCamera(SLMediaVideoView videoView, boolean delay) {
        Logger.log("onResume:" + hashCode());
        if (recorder != null) {
            new Handler().postDelayed(() -> openCamera(videoView), delay ? 300 : 0);
        } else {
            openCamera(videoView);
        }
    }

    /**
     * Checks run in order: a missing mic permission triggers one request only, after which
     * recording proceeds without it; a press while recording stops; mode 1 with recordType 1, an
     * active chat, or the chat scene without beauty each show a toast and return.
     */
    public void startRecording(RoundProgressBar roundProgressBar) {
        if (!PermissionManager.getInstance().hasPermission(MartianApp.getInstance(), Manifest.permission.RECORD_AUDIO)
                && !permissionRequested) {
            view.requestPermissionView(Manifest.permission.RECORD_AUDIO);
            permissionRequested = true;
            return;
        } else if (recording) {
            stopRecording();
            return;
        } else if (this.mode == 1 && recordType == 1) {
            ToastUtils.showText(view.getActivity().getString(R.string.focus_tip3));
            return;
        } else if (ChatServiceProvider.getChatService() != null && ChatServiceProvider.getChatService().isInChat()) {
            RxUtils.emitTrue(v -> ToastUtils.showText(view.getActivity().getString(R.string.common_in_chat)));
            return;
        } else if (recordType == 1 && !model.isInitialized() && "chat".equals(recordScene)) {
            RxUtils.emitTrue(v -> ToastUtils.showText(view.getActivity().getString(R.string.focus_tip1)));
            return;
        }
        // Set before startCapture because startCapture resets it to false on failure, which is
        // checked right after to skip view.startRecord.
        recordStarted = true;
        startTimestamp = System.currentTimeMillis();
        startCapture(roundProgressBar);
        if (!recordStarted) {
            return;
        }
        view.startRecord();
    }

    /**
     * Creates a bare recorder when none exists, with no preview configuration, and records into a
     * new .mp4 file whose path is kept in videoPath.
     */
    private void startCapture(RoundProgressBar roundProgressBar) {
        if (recorder == null) {
            recorder = new SLMediaRecorder(((Fragment) view).getContext());
        }

        int ret = recorder.startRecord(videoPath = MediaFiles.createVideoFile(MartianApp.getInstance(), "media", ".mp4").getPath(), false);
        // A nonzero return means the start failed: the flag is cleared so startRecording bails
        // out, and the listener is detached before stopRecord.
        if (ret != 0) {
            ToastUtils.showToastWithDuration(R.string.st_record_failed, Toast.LENGTH_SHORT);
            recordStarted = false;
            recorder.setRecordListener(null);
            recorder.stopRecord();
            return;
        }
        // Reset after a successful start so progress is measured from the real start of recording.
        startTimestamp = System.currentTimeMillis();
        startProgressUpdates(roundProgressBar);
        requestAudioFocus();
    }

    /**
     * Loops about every 100ms while recordStarted is true. The first pass starts the timer and
     * sets recording under the presenter's lock, after re-checking recordStarted, because the
     * synchronized stopRecording may already have run. Later passes update progress and stop at
     * maxDuration. The bar is reset to 0 when the loop ends.
     */
    private void startProgressUpdates(RoundProgressBar roundProgressBar) {
        new Thread() {
            @Override
            public void run() {
                while (recordStarted) {
                    recordedTime = System.currentTimeMillis();
                    if (!recording) {
                        synchronized (VideoRecordPresenter.this) {
                            if (!recordStarted) {
                                break;
                            }
                            startTimer();
                            recording = true;
                        }
                    } else {
                        // videoDuration advances in whole seconds from the timer and is capped at
                        // maxDuration, so this fires on the tick that reaches the limit.
                        if (videoDuration >= maxDuration && recording) {
                            stopRecording();
                            RxUtils.emitTrue(var -> roundProgressBar.setProgress(0));
                            break;
                        }
                        // Multiplies before dividing to keep precision; for 45000ms elapsed of
                        // 90000 it gives 4500000 / 90000 = 50 percent, and from 89900ms on the bar
                        // is forced to 100.
                        int second = (int) ((recordedTime - startTimestamp) * 100 / maxDuration);
                        RxUtils.emitTrue(var -> roundProgressBar.setProgress(recordedTime - startTimestamp >= maxDuration - 100 ? 100 : second));
                    }
                    // Sends the elapsed milliseconds to the view on every pass, including the
                    // first.
                    RxUtils.emitTrue(var -> view.onRecordTime(recordedTime - startTimestamp));
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                RxUtils.emitTrue(var -> roundProgressBar.setProgress(0));
            }
        }.start();
    }

    /**
     * 修改比例,修改编码率,修改裁剪比例
     */
    private void applyProportion(int proportion) {
        // Both guards return before anything changes, so this.proportion keeps its old value when
        // there is no view or recorder.
        if (view == null) {
            return;
        }
        if (recorder == null) {
            return;
        }

        // Crop ratio, encoder points, photo crop points and encoder ratio are reset to the full
        // frame so settings from the previous proportion never carry over into the new case.
        recorder.setPhotoCropRatio(0, 1, false);
        //修改mMediaRecorderImpl矩阵
        recorder.setEncoderPoint(new float[]{0, 0, 1, 1});
        //修改拍照和录制时的裁剪比例
        recorder.setPhotoCropPoint(new float[]{0, 0, 1, 1});
        recorder.setVideoEncoderRatio(0, 1);
        int resolution = 0;
        switch (proportion) {
            case 0:
                recorder.setPhotoCropRatio(0, 2, false);
                resolution = (8);
                break;
            case 1:
                // Proportion 1 encodes at the screen's own width-to-height ratio and uses
                // resolution 7; the other cases use 8.
                recorder.setVideoEncoderRatio(1, (float) ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight());
                if (recorder != null) {
                    recorder.setPhotoCropRatio(0, 2, false);
                }
                resolution = (7);
                break;
            case 2:
                recorder.setVideoEncoderRatio(1, 1);
                recorder.setPhotoCropRatio(3, 1, false);
                // The window starts 85dp below the top of a 4:3 frame; with width 1080 and 85dp =
                // 255px, 255 / 1436.4 ≈ 0.178.
                float cropStart = (float) (ScreenUtils.dpToPx(85) / (ScreenUtils.getScreenWidth() * 1.33));
                if (fullScreenMode) {
                    cropStart = (float) (1d - (ScreenUtils.getScreenWidth() + ScreenUtils.getScreenWidth() / 6) / (ScreenUtils.getScreenWidth() * 1.33));
                }
                // A height of 0.75 of a 4:3 frame (0.75 × 1.33 ≈ 1) equals the width, giving a
                // square window; from the example above the window runs from about 0.178 to 0.928.
                float cropEnd = (float) (cropStart + 0.75);
                recorder.setEncoderPoint(new float[]{0f, cropStart, 1f, cropEnd});
                recorder.setPhotoCropPoint(new float[]{0f, cropStart, 1f, cropEnd});
                resolution = (8);
                break;
            default:
                resolution = (8);
                break;
        }
        if (recorder != null) {
            recorder.changeVideoResolution(resolution);
        }
        // Stored after the recorder is set up so openCamera and toggleProportion build on the
        // applied value.
        this.proportion = proportion;
    }

    /**
     * Sets pendingBlurSwitch even when no recorder exists, so the next bitmap passed to saveBitmap
     * goes to the view instead of storage.
     */
    public void captureBlurBitmap() {
        pendingBlurSwitch = true;
        if (recorder != null) {
            view.onSwitchBlurBitmapGet(recorder.takePhoto());
        }
    }

    /**
     * A null bitmap is ignored. A pending blur request takes the bitmap and clears the flag;
     * otherwise saving waits on view.pendingTransition and reports back through
     * LaunchPhotoCallback.
     */
    private void saveBitmap(Bitmap bitmap, String tag, String rootDirectory, String fileName) {
        if (bitmap == null) {
            return;
        }
        if (pendingBlurSwitch) {
            view.onSwitchBlurBitmapGet(bitmap);
            pendingBlurSwitch = false;
        } else {
            view.pendingTransition(() -> MediaStorage.saveWithDefaultRelativePaths(MartianApp.getInstance(), bitmap, tag, rootDirectory, fileName, new LaunchPhotoCallback(this, bitmap)));
        }
    }

    /**
     * 修改美颜
     */
    public void applyBeautify(BeautifyParams beautifyParams) {
        // Passes the first seven entries of beautifyParams in order, so the array needs at least
        // seven entries.
        recorder.setFUFaceBeauty(
                beautifyParams.beautifyParams[0],
                beautifyParams.beautifyParams[1],
                beautifyParams.beautifyParams[2],
                beautifyParams.beautifyParams[3],
                beautifyParams.beautifyParams[4],
                beautifyParams.beautifyParams[5],
                beautifyParams.beautifyParams[6]);

        // Only a non-empty zipPath replaces the current FU effect; otherwise the existing effect
        // stays.
        if (!TextUtils.isEmpty(beautifyParams.zipPath)) {
            recorder.setFUEffect(Collections.singletonList(new ImageSource(beautifyParams.zipPath, 4, 8)),
                    "", null);
        }
    }

    /**
     * 上个滤镜index
     */
    public int previousFilter() {
        // Applies the filter returned by model.nextFilter and returns the model's index after the
        // move.
        applyFilter(model.nextFilter());
        return model.getFilterIndex();
    }

    /**
     * 上个贴纸
     */
    public void showPreviousSticker() {
        // Only changes the model's selection and notifies the view; the recorder is untouched
        // here.
        StickerParams params = model.previousSticker();
        view.switchSticker(model.getStickerIndex(), params);
    }

    /**
     * Applies the filter returned by model.previousFilter and returns the model's index after the
     * move.
     */
    public int nextFilter() {
        applyFilter(model.previousFilter());
        return model.getFilterIndex();
    }

    public void nextSticker() {
        StickerParams params = model.nextSticker();
        view.switchSticker(model.getStickerIndex(), params);
    }

    public void clearEffects(boolean stopRecord) {
        // Makeup and the remembered sticker are dropped only when not stopping a recording; beauty
        // and FU or SLRE effects are cleared in both cases.
        if (!stopRecord) {
            if (recorder != null) {
                recorder.setMakeupFromOutside(null);
            }
            stickerParams = null;
        }

        if (recorder != null) {
            recorder.setFUFaceBeauty(0, 0, 0, 0, 0, 0, 0);
        }
        if (recorder != null) {
            recorder.setFUEffect(Collections.singletonList(new ImageSource("", 4, 0)), "", null);
            recorder.setSLREEffect(null);
        }
    }

    /**
     * Cycles proportion 1 → 0 → 2 → 1, taking a blur snapshot first unless leaving 1. The change
     * runs 10ms later on the handler: it starts from a full-frame reset and then applies the new
     * case. Proportion 3 hits default and keeps its value, though the view is still notified.
     */
    public void toggleProportion() {
        if (proportion != 1) {
            captureBlurBitmap();
        }

        handler.postDelayed(() -> {
            if (recorder == null) {
                return;
            }
            recorder.setVideoEncoderRatio(0, 1);
            recorder.setPhotoCropRatio(0, 1, false);
            recorder.setEncoderPoint(new float[]{0, 0, 1, 1});
            recorder.setPhotoCropPoint(new float[]{0, 0, 1, 1});
            switch (proportion) {
                case 0:
                    proportion = 2;
                    recorder.changeVideoResolution(8);
                    recorder.setVideoEncoderRatio(1, 1);
                    recorder.setPhotoCropRatio(3, 1, false);
                    // With width 1080 and 85dp = 255px: 1 − 1335 / 1436.4 ≈ 0.071, so the square
                    // window spans about 0.071 to 0.821.
                    float cropStart = (float) (1d - (ScreenUtils.getScreenWidth() + ScreenUtils.dpToPx(85)) / (ScreenUtils.getScreenWidth() * 1.33));

                    if (fullScreenMode) {
                        // In full-screen mode the offset uses a sixth of the width instead: 1 −
                        // (1080 + 180) / 1436.4 ≈ 0.123.
                        cropStart = (float) (1d - (ScreenUtils.getScreenWidth() + ScreenUtils.getScreenWidth() / 6) / (ScreenUtils.getScreenWidth() * 1.33));
                    }
                    float cropEnd = (float) (cropStart + 0.75);
                    recorder.setEncoderPoint(new float[]{0f, cropStart, 1f, cropEnd});
                    recorder.setPhotoCropPoint(new float[]{0f, cropStart, 1f, cropEnd});
                    break;
                case 1:
                    proportion = 0;
                    recorder.changeVideoResolution(8);
                    recorder.setPhotoCropRatio(0, 2, false);
                    break;
                case 2:
                    proportion = 1;
                    recorder.changeVideoResolution(7);
                    break;
                default:
                    break;
            }
            view.switchProportion(proportion, true);
        }, 10);
    }

    /**
     * 打卡模式：录制时长5秒，比例3
     */
    public void applyClockonProportion() {
        // The 5-second limit and proportion 3 are stored even without a recorder;
        // configuredDuration is left unchanged.
        maxDuration = 5000;
        proportion = 3;
        if (recorder == null) {
            return;
        }
        recorder.setPhotoCropRatio(5, 1, true);
        recorder.setVideoEncoderRatio(1, 1);
        recorder.changeVideoResolution(9);
        view.switchProportion(3, false);
    }

    /**
     * The view is told about the new proportion before the recorder is reconfigured; clock-on
     * switches take a blur snapshot first. Proportion 3 reaches the default case of
     * applyProportion and gets resolution 8.
     */
    public void switchProportion(int proportion, boolean clockon) {
        if (view == null) {
            return;
        }
        if (recorder == null) {
            return;
        }
        if (clockon) {
            captureBlurBitmap();
            view.switchClockonProportion(proportion, clockon);
        } else {
            view.switchProportion(proportion, clockon);
        }
        applyProportion(proportion);
    }

    /**
     * Camera id 1 counts as front, and true is returned when no recorder exists.
     */
    public boolean isFrontCamera() {
        if (recorder == null) {
            return true;
        }
        return recorder.getCameraId() == 1;
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        // The flash choice is based on the side before the switch: leaving the front camera
        // enables flash, leaving the back camera resets the flash state to 0 and disables it.
        if (recorder == null || view == null) {
            return;
        }

        switchingCamera = true;
        handler.postDelayed(() -> {

            if (isFrontCamera()) {
                view.enableFlash(true);
            } else {
                view.updateFlashState(0, false);
                view.enableFlash(false);
            }

            recorder.switchCamera();
            // Remembered so the next openCamera reopens on the same side.
            frontCamera = recorder.getCameraId() == 1;

        }, 100);

    }

    /**
     * 切换滤镜
     *
     * @param filterParams 过滤器
     */
    public void applyFilter(FilterParams filterParams) {
        // Without a recorder nothing happens, and filterParams is not stored either.
        if (recorder == null) {
            return;
        }

        view.showStyleTip(filterParams.nameENUI);

        // Filters without filterbmg are set by FU name; the others by filterBgId through the SL
        // filter. Both set the FU level.
        if (filterParams.filterbmg == null) {
            recorder.setFUFilterName(filterParams.nameEN);
            recorder.setFUFilterLevel(filterParams.leavel);
        } else {
            recorder.setSLFilter(filterParams.filterBgId);
            recorder.setFUFilterLevel(filterParams.leavel);

        }
        // Kept for the filter field of the CameraMain_Record events.
        this.filterParams = filterParams;
    }

    /**
     * 应用贴纸
     */
    public void applySticker(View stickerView, StickerParams stickerParams) {

        // Needs both a sticker and a recorder. The sticker's own beauty values replace the current
        // ones, the model selects it, and the FU effect points at the local bundle file.
        if (stickerParams != null && recorder != null) {
            recorder.setFUFaceBeauty(stickerParams.rosy, stickerParams.dermabrasion, stickerParams.white,
                    stickerParams.eye, stickerParams.face, stickerParams.lowerJaw, stickerParams.showy);

            model.selectSticker(stickerParams);

            //贴钮应用
            String zipPath = StickerBundles.getBundleFile(stickerParams.resource).getAbsolutePath();
            // Sticker type 0 passes 1 as the last ImageSource argument; every other type passes 8.
            recorder.setFUEffect(Collections.singletonList(new ImageSource(zipPath, 4, stickerParams.type == 0 ? 1 : 8)),
                    "", null);
            if (view != null) {
                if (!TextUtils.isEmpty(stickerParams.content)) {
                    // The sticker's text tip is shown 1.5 seconds after the sticker is applied.
                    RxUtils.emitTrueDelayed(var -> view.showActiveTip(stickerParams.content), 1500, TimeUnit.MILLISECONDS);
                }
            }
            this.stickerParams = stickerParams;
            if (stickerView == null) {
                return;
            }
            // The bundle download starts 300ms later, and only when a view was passed to attach it
            // to.
            stickerView.postDelayed(() -> {
                StickerBundles.downloadStickerBundle(stickerParams.resource, stickerParams.md5, new StickerDownloadListener(this, stickerView, stickerParams));
            }, 300);
        }
    }

    public boolean isFullScreenMode() {
        return fullScreenMode;
    }

    /**
     * 设置模式
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Set only in the constructor.
     */
    public boolean hasMicPermission = false;
    /**
     * 权限申请flag
     */
    public boolean permissionRequested;

    /**
     * Writes to a fresh .gif path that finishGifRecord later reports; the return value of
     * startRecord is not checked.
     */
    private void startGifRecord() {
        gifPath = MediaPaths.getMediaFilePath(".gif");
        recorder.startRecord(gifPath, true);
    }

    /**
     * 录制标志
     */
    public boolean recordStarted = false;
    /**
     * 开始录制的时间
     */
    private long startTimestamp = 0;
    /**
     * Written by the polling thread on each pass and used for both progress and the elapsed time
     * sent to the view.
     */
    private long recordedTime = 0;

    /**
     * Does nothing while a timer already exists. The first tick arrives after one second and is
     * observed on the Android main thread; adding the observer to subscriptions lets clearing the
     * composite dispose it.
     */
    private void startTimer() {
        if (timerSubscription != null) {
            return;
        }
        videoDuration = 0;

        timerSubscription = createTimerObserver();
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(timerSubscription);
        subscriptions.add(timerSubscription);
    }

    /**
     * 实时获取相机的图像
     */
    public void savePhoto() {
        // Logs event type "0" with "-100" for a missing sticker or filter, and clears
        // pendingBlurSwitch so this photo is saved rather than handed over as a blur bitmap.
        String type = String.valueOf(0);
        EventTracker.trackClickPairs("CameraMain_Record", new String[]{"type", type, "sticker", stickerParams == null ? "-100" : stickerParams.id,
                "filter", filterParams != null ? filterParams.nameEN : "-100"});
        pendingBlurSwitch = false;
        PermissionManager.getInstance().requestPermissions(view.getActivity(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionCallback() {
                    @Override
                    public void onDenied(String permission) {
                        ToastUtils.showToast(R.string.common_permission_storage);
                    }

                    @Override
                    public void onAllGranted() {
                        if (recorder == null) {
                            return;
                        }
                        Bitmap bitmap = recorder.takePhoto();
                        if (bitmap == null) {
                            return;
                        }
                        // The path and tag strings go into saveBitmap's tag and rootDirectory
                        // parameters in that order, and the file name is the current epoch millis
                        // with .png.
                        String path = "/camapp/media";
                        String tag = "/camapp";
                        saveBitmap(bitmap, path, tag, System.currentTimeMillis() + ".png");
                        if (flashMode != 1) {
                            switchFlash();
                        }
                    }
                });
    }

    /**
     * Shares the lock with the polling thread and does nothing until that thread has set recording
     * on its first pass.
     */
    private synchronized void stopRecording() {
        if (!recording) {
            return;
        }
        // Clearing both flags first makes the polling loop exit on its next check.
        recordStarted = false;
        recording = false;

        if (recorder != null && recorder.isRecording()) {
            recorder.stopRecord();
        }

        EventTracker.trackClickPairs("CameraMain_Record", new String[]{"type", "1"
                , "sticker", stickerParams == null ? "-100" : stickerParams.id,
                "filter", filterParams != null ? filterParams.nameEN : "-100"});
        // The timer and audio focus are released before the result is built, so videoDuration no
        // longer changes.
        disposeTimer();
        abandonAudioFocus();
        if (recordType == 2) {
            finishGifRecord();
        } else {
            // videoDuration only becomes 1000 at the first timer tick: stopping at 0.8s leaves 0
            // and discards the clip, while stopping at 2.5s reports 2000.
            if (videoDuration < 1000) {
                //视频不足1秒
                RxUtils.emitTrue(var -> view.stopRecord(false));
            } else {
                VideoResult videoResult = new VideoResult(videoPath, videoDuration, proportion, recordScene, null);
                view.takeVideoFinish(videoResult);
                RxUtils.emitTrue(var -> view.stopRecord(true));
            }
        }
    }

    private void finishGifRecord() {
        // Reports the GIF path with type 3 and the current scene and sticker.
        PhotoResult photoResult = new PhotoResult(gifPath, 3, "gif", "", recordScene, stickerParams);
        view.takeGifFinish(photoResult);
    }

    public void switchFlash() {
        // Requires a recorder; the new flash mode returned by the recorder is what the view
        // displays.
        flashMode = recorder.switchFlash();
        view.updateFlashState(flashMode, true);
    }

    /**
     * 滤镜的实体参数
     */
    private FilterParams filterParams;
    public StickerParams stickerParams;

    /**
     * Non-null exactly while a timer runs; startTimer and disposeTimer depend on this.
     */
    private ConsumerObserver<Long> timerSubscription;


    /**
     * The listener is built once and reused so abandonAudioFocus can release the same
     * registration. Android's AUDIOFOCUS_LOSS (−1) and AUDIOFOCUS_LOSS_TRANSIENT (−2) both detach
     * the recorder listener and stop recording. Any exception is printed and swallowed.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) ((Fragment) view).getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioFocusListener == null) {
            audioFocusListener = focusChange -> {
                try {
                    if (focusChange == -1) {
                        if (recorder != null) {
                            recorder.setRecordListener(null);
                            stopRecording();
                        }
                    } else if (focusChange == -2) {
                        if (recorder != null) {
                            recorder.setRecordListener(null);
                            stopRecording();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        }
        try {
            audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped when focus was never requested; exceptions are printed and swallowed.
     */
    private void abandonAudioFocus() {
        try {
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputed on every openCamera and used to choose the crop offsets for square framing.
     */
    public boolean fullScreenMode;
    /**
     * 录音场景
     */
    public String recordScene;

    /**
     * The chat scene starts on the front camera and any other scene on the back one, taking effect
     * on the next openCamera.
     */
    public void setRecordScene(boolean beautifyEnable, String recordScene) {
        model.setInitialized(beautifyEnable);
        this.recordScene = recordScene;
        //聊天场景从前置摄像头启动
        frontCamera = "chat".equals(recordScene);
    }

    /**
     * Interval periods count from 0, so the first tick at one second gives (0 + 1) × 1000 = 1000.
     * With maxDuration 5000, period 5 would give 6000 and is capped to 5000.
     */
    public ConsumerObserver<Long> createTimerObserver() {
        return new ConsumerObserver<Long>() {

            @Override
            public void onNext(Long period) {
                videoDuration = (period.intValue() + 1) * 1000;
                if (videoDuration > maxDuration) {
                    videoDuration = maxDuration;
                }
                view.setVideoTime(DateUtils.formatDurationClock(videoDuration));
            }
        };
    }

    /**
     * Holds the duration timer; disposeTimer removes it from here.
     */
    public CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Events −1301 and −1302 show the EVT_DESCRIPTION text from the bundle; 1005 tells the view
     * the first frame has been drawn.
     */
    @Override
    public void onRecordEvent(int eventId, Bundle bundle) {
        if (eventId == -1302 || eventId == -1301) {
            ToastUtils.showText("error: " + bundle.getString("EVT_DESCRIPTION"));
        } else if (eventId == 1005) {
            view.onFirstFrameDraw();
        }
    }

    /**
     * Read by openCamera for RecordParams and set by setRecordScene and switchCamera.
     */
    private boolean frontCamera;
    public boolean switchingCamera;
    /**
     * Replaced on each startCapture and reported in the VideoResult.
     */
    private String videoPath = "";
    /**
     * The last value given to setMaxDuration; applyClockonProportion changes only maxDuration, so
     * this keeps the configured limit.
     */
    public int configuredDuration = 90000;
    private int mode = 0;
    private int frameRate = 30;
    /**
     * 视频录制长度,默认长度
     */
    private int maxDuration = 90000;

    public void setMaxDuration(int duration) {
        configuredDuration = duration;
        maxDuration = duration;
    }

    /**
     * Requires an existing recorder.
     */
    public void setSlideCallback(IVideoViewSlideCallback slideCallback) {
        recorder.setVideoViewSlideListener(slideCallback);
    }

    /**
     * Runs in two passes: an existing recorder is stopped, detached and destroyed, then this
     * method is called again once destroy calls back, or at once if destroy throws, so the second
     * pass takes the setup branch. Without CAMERA permission it returns silently and leaves the
     * recorder null.
     */
    public void openCamera(SLMediaVideoView viewById) {
        fullScreenMode = checkFullScreen();
        if (recorder != null) {
            recorder.stopCameraPreview(true);
            recorder.setRecordListener(null);

            try {
                recorder.destroy(() -> {
                    recorder = null;
                    RxUtils.emitTrue(var -> openCamera(viewById));
                });

            } catch (Exception e) {
                e.printStackTrace();
                recorder = null;
                RxUtils.emitTrue(var -> openCamera(viewById));
            }
        } else {
            boolean permission = PermissionManager.getInstance().hasPermission(((Fragment) view).getContext(), Manifest.permission.CAMERA);
            if (!permission) {
                return;
            }
            recorder = new SLMediaRecorder(((Fragment) view).getContext());
            RecordParams params = new RecordParams();
            AudioParams audioParams = new AudioParams();
            audioParams.setBitrate(64);

            VideoParams videoParams = new VideoParams();
            videoParams.setGop(10);
            params.setAudioParams(audioParams);
            params.setVideoParams(videoParams);
            // Matches applyProportion: resolution 7 for proportion 1 and 8 for the rest.
            params.setVideoResolution(proportion == 1 ? 7 : 8);
            params.setFrontCamera(frontCamera);
            params.setAutoFocus(true);
            params.setTouchFocus(true);
            params.setShowFacePoints(false);

            recorder.setRecordParams(params);
            recorder.setRecordListener(this);

            viewById.setRenderMode(3);

            // Crop and encoder settings are applied before the preview starts so the first frames
            // already use the current proportion.
            applyProportion(proportion);

            recorder.startCameraPreview(viewById);
            view.enableFlash(true);
            // Default beauty is applied a second after the preview starts; a later null recorder
            // makes it a no-op.
            new Handler().postDelayed(this::applyDefaultBeauty, 1000);
        }
    }

    /**
     * 初始化美颜效果
     */
    private void applyDefaultBeauty() {
        // Only the first seven values reach setFUFaceBeauty.
        float[] beautyParams = {0.5F, 0.4F, 0.4F, 0.4F, 0.5F, 0.5F, 0.4F, 0.25F};
        if (recorder != null) {

            recorder.setFUFaceBeauty(
                    beautyParams[0],
                    beautyParams[1],
                    beautyParams[2],
                    beautyParams[3],
                    beautyParams[4],
                    beautyParams[5],
                    beautyParams[6]);
        }
    }

    /**
     * Set by captureBlurBitmap and cleared by saveBitmap or savePhoto; it decides where the next
     * saved bitmap goes.
     */
    private boolean pendingBlurSwitch;
    private String gifPath;
    /**
     * 目前拍摄的比例，默认为1
     */
    public int proportion = 1;

    /**
     * CompositeDisposable.remove also disposes the observer, and clearing the field lets the next
     * startTimer create a new one.
     */
    private void disposeTimer() {
        if (timerSubscription != null) {
            subscriptions.remove(timerSubscription);
        }
        timerSubscription = null;
    }
}
