/*
 * Runs a camera capture screen: it builds an EffectCamera, inflates a touch-aware preview surface
 * for it, and lets the view take photos, record video, apply stickers, style filters and beauty
 * levels, and change the preview aspect ratio. initCamera must run before initPreview, because the
 * preview is inflated from the camera's renderer, and startPreview and onResume are the usual
 * entry points that create both. Recording is shared between the UI thread, a polling progress
 * thread and an Rx timer through the recordingActive, recording, elapsedMillis and
 * recordStartMillis fields. Stickers and styles are downloaded, unzipped when they are zip
 * archives, and then handed to the camera's effect manager or filter setters.
 */
package cn.talvafen.lib.sensetime.ui.page.launch;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import a8.CacheCleaner;

import app.rx.consumer.ConsumerObserver;
import b7.RxScheduler;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.DateUtils;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import app.permission.PermissionCallback;
import cn.talvafen.lib.basic.utils.runtimepermissions.RuntimePermissions;
import cn.talvafen.lib.sensetime.Constants;
import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.bean.BeautifyParams;
import com.cynevel.android.publish.bean.PhotoResult;
import cn.talvafen.lib.sensetime.bean.RemoteStickerParams;
import com.cynevel.android.publish.bean.VideoResult;
import cn.talvafen.lib.sensetime.ui.view.RoundProgressBar;
import cn.talvafen.lib.storage.helper.FileHelper;

import com.cynevel.slmediasdkandroid.capture.CameraStateListener;
import com.cynevel.slmediasdkandroid.capture.EffectCamera;
import com.cynevel.slmediasdkandroid.capture.OnPictureTokenListener;
import com.cynevel.slmediasdkandroid.capture.config.AspectRatio;
import com.cynevel.slmediasdkandroid.capture.config.Config;
import com.cynevel.slmediasdkandroid.capture.config.Size;
import com.cynevel.slmediasdkandroid.capture.recorder.RecorderListener;
import com.cynevel.slmediasdkandroid.capture.render.OnRenderListener;
import com.cynevel.slmediasdkandroid.capture.widget.TextureViewRenderSurface;
import com.cynevel.slmediasdkandroid.capture.widget.TouchedTextureView;
import com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams;
import com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams;
import com.cynevel.slmediasdkandroid.ui.IVideoViewSlideCallback;

import gb.EffectSticker;

import app.permission.PermissionChecker;

import io.ChatService2;
import io.github.lizhangqu.coreprogress.h_2;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import l7.ProgressTracker;

import n7.FileUtil2;
import n7.ResourceDownloader;

import nl.Analytics;

import org.jetbrains.annotations.NotNull;

import pq.ApiCall;

import r7.PhotoSaver;

import s7.StorageResult;

import app.mvp.BasePresenter;

import j7.PresenterModel;

import app.util.DensityUtils;
import x6.PermissionGroup;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;

/**
 * Registered as the renderer's listener in initCamera and as the camera state listener whenever
 * openCamera(this) is called, so render and open/close callbacks arrive here.
 */
public class Presenter extends BasePresenter<IView, PresenterModel> implements OnRenderListener, CameraStateListener {
    
    public static final String CAMERA_TAG = "CAMERA";
    /**
     * 聊天模式
     */
    public int chatMode = -1;
    /**
     * Set as a side effect of buildConfig and read by toggleFlash, isFrontCamera and
     * takeBlurPhoto, so those must not run before initCamera.
     */
    public Config config;
    /**
     * 进度条相关的handle
     */
    public ProgressTracker progressTracker = new ProgressTracker();

    /**
     * Same name as the isFrontCamera() method; the field holds a flag, set from the chat source or
     * after a switch, while the method reads config.cameraFacing.
     */
    public boolean isFrontCamera;

    /**
     * 设置摄像头的FPS
     */
    public int frameRate = 30;

    /**
     * 设置视频比例
     */
    public int proportionMode = 1;

    public boolean hasAudioPermission = false;

    /**
     * 录制中标志
     */
    public volatile boolean recording = false;
    /**
     * Set when a recording is requested in startRecord2 and cleared by stopRecording; the progress
     * thread keeps looping only while this is true.
     */
    public volatile boolean recordingActive = false;

    /**
     * 最大录制时间
     */
    public int maxRecordMillis = 90000;
    /**
     * 配置的最大录屏时间
     */
    public int configuredMaxMillis = 90000;

    /**
     * 对焦模式
     */
    public int focusMode = 0;

    /**
     * 录制完成后输出的视频文件地址
     */
    public String recordPath = "";

    /**
     * 最近一次刷新进度的时间
     */
    public volatile long lastTickMillis = 0L;

    /**
     * 开始录制的起始时间
     */
    public volatile long recordStartMillis = 0L;

    /**
     * Written by the timer observer in whole seconds, reset to 0 by startTimer, and read in
     * onStopRecord to decide whether the clip was long enough.
     */
    public volatile int elapsedMillis = 0;

    /**
     * Only compared against 1 in takePhotoWithPermission, where any other value toggles the flash
     * after a picture is requested.
     */
    public int sizeMode = 1;
    /**
     * 相机容器
     */

    public EffectCamera camera = null;

    /**
     * 拍照同时触发切换动画
     */
    public boolean awaitingBlurCapture;
    /**
     * 屏幕是否足够高
     */
    public boolean hasEnoughHeight;

    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Created lazily on the main looper by delayedSwitchCamera and reused for later delayed
     * switches.
     */
    public Handler handler;

    /**
     * 是否已申请过录音权限
     */
    public boolean permissionRequested;
    /**
     * 相机预览画布
     */
    public TouchedTextureView previewSurface;
    /**
     * 相机预览画布滑动回调
     */
    public IVideoViewSlideCallback slideCallback;

    public boolean cameraReady;
    /**
     * 是否需要延时切换摄相头
     */
    public boolean switchPending;

    public RemoteStickerParams currentSticker;
    public RemoteStickerParams currentFilter;
    public String chatSource;
    /**
     * Holds the recording timer subscription so it can be removed and disposed together with other
     * subscriptions.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public DisposableObserver<Long> timerObserver;




    /**
     * Groups integer capture-mode constants: 0 for photo, 1 for video, 2 for both.
     */
    public @interface TakeMode {
        int MODE_PHOTO = 0, MODE_VIDEO = 1, MODE_BOTH = 2;
    }

    /**
     * Leaves hasAudioPermission false when the host activity is missing or already destroyed,
     * because the permission checker needs a live activity.
     */
    public Presenter(IView view, PresenterModel model) {
        super(view, model);
        if (view.getActivity() == null || view.getActivity().isDestroyed()) {
            return;
        }
        PermissionChecker permissionChecker = new PermissionChecker(view.getActivity());
        hasAudioPermission = permissionChecker.isGranted("android.permission.RECORD_AUDIO");
    }

    /**
     * 相机初始化
     */
    public final void initCamera() {
        // Needs the view to be a Fragment with a context; the cast throws for any other view
        // implementation.
        camera = new EffectCamera(((Fragment) view).getContext(), true);
        // The camera always starts with the 9:16 expected size; later ratio changes go through the
        // camera manager instead of a new config.
        camera.initCameraConfig(buildConfig(Constants.INSTANCE.getSIZE_9_16()));
        camera.setDebug(false);
        // Hooks onRenderStart so the view learns when the first frame is drawn.
        camera.getRenderer().setRenderListener(this);
    }

    /**
     * 生成相机配置
     */
    public final Config buildConfig(Size size) {
        // Builds record settings with back camera, touch and auto focus on and face points hidden,
        // then stores the resulting Config in the config field before returning it. Camera facing
        // and flash mode both start at 0, so isFrontCamera reports false until the facing changes.
        RecordParams recordParams = new RecordParams();
        VideoParams videoParams = new VideoParams();
        videoParams.setGop(10);
        AudioParams audioParams = new AudioParams();
        audioParams.setBitrate(64);
        recordParams.setAudioParams(audioParams);
        recordParams.setVideoParams(videoParams);
        recordParams.setVideoResolution(2);
        recordParams.setFrontCamera(false);
        recordParams.setTouchFocus(true);
        recordParams.setAutoFocus(true);
        recordParams.setShowFacePoints(false);
        return config = new Config.Builder()
                .setCameraFacing(0)
                .setFlashMode(0)
                .setExceptSize(size)
                .setRecordParams(recordParams)
                .build();
    }

    /**
     * 初始化预览视图
     */
    public final void initPreview(boolean fromStub) {
        // The stub path is used on first start; applyPreviewSize inflates a fresh surface against
        // the activity instead, after removing the old one from its parent.
        if (fromStub) {
            previewSurface = TextureViewRenderSurface.inflateWith(view.getPreviewStub(), camera.getRenderer());
        } else {
            previewSurface = TextureViewRenderSurface.inflateWith(view.getActivity(), camera.getRenderer());
        }
        // Each gesture is forwarded only when a slide callback has been set, so touches before
        // setSlideCallback are dropped; a downward slide is deliberately ignored.
        previewSurface.setOnPreviewTouchEvent(new TouchedTextureView.OnPreviewTouchEvent() {
            @Override
            public void onClick(Rect viewRect) {
                if (slideCallback != null) {
                    // A single tap reports the touched rect's left and top corner with action 0.
                    slideCallback.onViewTouched(0, viewRect.left, viewRect.top);
                }
            }

            @Override
            public void onDoubleClick() {
                if (slideCallback != null) {
                    slideCallback.onDoubleClick();
                }
            }

            @Override
            public void onSlideLeft() {
                if (slideCallback != null) {
                    slideCallback.left();
                }
            }

            @Override
            public void onSlideRight() {
                if (slideCallback != null) {
                    slideCallback.right();
                }
            }

            @Override
            public void onSlideTop() {
                if (slideCallback != null) {
                    slideCallback.top();
                }
            }

            @Override
            public void onSlideBottom() {

            }
        });
    }

    /**
     * 清空贴纸
     */
    public void clearStickers() {
        // Clearing is done by installing one empty EffectSticker rather than an empty list.
        if (camera != null) {
            camera.getEffectManager().setStickers(Collections.singletonList(
                    new EffectSticker(0, "", "", 0)));
        }
    }

    /**
     * 设置录制的最大时长
     *
     * @param time 毫秒
     */
    public void setMaxRecordMillis(int time) {
        // Both limits are kept equal so the timer clamp and the progress bar agree on the end
        // point.
        configuredMaxMillis = time;
        maxRecordMillis = configuredMaxMillis;
    }

    /**
     * 计时器
     */
    public DisposableObserver<Long> createTimerObserver() {
        return new ConsumerObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                // Each timer value n becomes (n + 1) seconds, so the first value 0 shows 1000 ms;
                // with the default 90000 ms limit, value 90 would give 91000 and is clamped to
                // 90000.
                elapsedMillis = (aLong.intValue() + 1) * 1000;
                if (elapsedMillis > maxRecordMillis) {
                    elapsedMillis = maxRecordMillis;
                }
                view.setVideoTime(DateUtils.formatDuration(elapsedMillis));
            }
        };
    }

    /**
     * 设置手势滑动的监听
     */
    public void setSlideCallback(IVideoViewSlideCallback callback) {
        slideCallback = callback;
    }

    /**
     * 设置对焦方式
     */
    public void setFocusMode(int focusMode) {
        this.focusMode = focusMode;
    }

    /**
     * 设置聊天来源， 并且根据数据决定摄像头朝向
     *
     * @param isChatSticker 是否聊天贴图
     * @param chatSource    来源
     */
    public void setChatSource(boolean isChatSticker, String chatSource) {
        // stickerManager remembers whether a chat sticker is in use; startRecord2 checks it before
        // allowing a chat recording.
        stickerManager.setChatSticker(isChatSticker);
        this.chatSource = chatSource;
        // Only the exact source "chat" marks the front camera; null or any other source leaves it
        // false.
        isFrontCamera = "chat".equals(chatSource);
    }

    public void startPreview() {
        // Cache cleanup and the height check run even when camera permission is missing, so
        // hasEnoughHeight is always computed before the early return.
        CacheCleaner.clean(FileUtil2.getCacheDir());
        hasEnoughHeight = computeFullScreen();
        if (!RuntimePermissions.getInstance().hasPermission(((Fragment) view).getContext(), Manifest.permission.CAMERA)) {
            return;
        }
        // Order matters: the camera must exist before the preview is inflated from its renderer,
        // and the preview must exist before setProportionMode re-inflates it.
        initCamera();
        initPreview(true);
        setProportionMode(proportionMode);
        //重新开启摄像头时，打开摄像头
        camera.getCameraManager().openCamera(this);
        view.enableFlash(true);
        // Default beauty is applied one second later on the calling thread's looper;
        // setBeautyLevels does nothing if the camera is gone by then.
        new Handler().postDelayed(() -> applyDefaultBeauty(), 1000);
    }


    /**
     * Returns without effect if the camera or view is missing; otherwise marks the switch as
     * pending and runs switchCamera 100 ms later on the main thread.
     */
    public void delayedSwitchCamera() {
        if (camera == null || view == null) {
            return;
        }
        switchPending = true;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(() -> switchCamera(), 100);
    }

    /**
     * 切换摄相头
     */
    private void switchCamera() {
        // The check reads the facing before switching: leaving the front camera enables the flash
        // control, while leaving the back camera resets the flash state to 0 and disables the
        // control.
        if (isFrontCamera()) {
            view.enableFlash(true);
        } else {
            view.updateFlashState(0, false);
            view.enableFlash(false);
        }
        camera.getCameraManager().switchCamera();
        // Refreshes the field from the config after the switch has been requested.
        isFrontCamera = isFrontCamera();
    }

    public boolean isChatSticker() {
        return stickerManager.isChatSticker();
    }


    public void toggleFlash() {
        // Flash is never toggled while config.cameraFacing is 1.
        if (config.cameraFacing == 1) {
            return;
        }
        // Flips between 0 and 1, so a current mode 0 becomes 1 and 1 becomes 0; any other stored
        // value would produce a value outside that pair.
        int flashMode = 1 - config.flashMode;
        if (camera != null) {
            camera.getCameraManager().setFlashMode(flashMode);
            if (view != null) {
                view.updateFlashState(flashMode, true);
            }
        }
    }

    public boolean isFrontCamera() {
        // With no camera yet this reports true, which makes switchCamera and callers treat the
        // state as front-facing.
        if (camera == null) {
            return true;
        } else {
            int cameraFacing = config.cameraFacing;
            return cameraFacing == 1;
        }
    }

    /**
     * The screen counts as tall enough when its height covers 240 dp, the status bar, the top bar
     * when it is visible, and 1.33 times the screen width. For instance, with width 1080 px, 240
     * dp = 720 px and a 75 px status bar and no top bar, the height must be at least 720 + 75 +
     * 1436.4 = 2231.4 px.
     */
    public final boolean computeFullScreen() {
        boolean topBarVisible = ScreenUtils.isTopBarVisible(view.getActivity());
        if (topBarVisible) {
            return ScreenUtils.getScreenHeight() >= ScreenUtils.dp2px(240)
                    + ScreenUtils.getStatusBarHeight()
                    + ScreenUtils.getTopBarHeight(view.getActivity())
                    + ScreenUtils.getScreenWidth() * (1 + 0.33);
        } else {
            return ScreenUtils.getScreenHeight() >= ScreenUtils.dp2px(240)
                    + ScreenUtils.getStatusBarHeight()
                    + ScreenUtils.getScreenWidth() * (1 + 0.33);
        }
    }

    /**
     * 下载贴纸并应用
     */
    private void downloadSticker(RemoteStickerParams stickerParams, View view) {


        // The sticker view passed in shadows the presenter's view field, which is why later code
        // reaches the presenter's view through Presenter.this.view.
        ResourceDownloader.download(stickerParams.ext.sourceUrl,
                new h_2() {
                    @Override
                    public void e(long currentBytes, long totalBytes, float progress, float speed) {
                        // This override hides the download icon on every call and shows the
                        // progress layout until the reported progress reaches 100.
                        RelativeLayout rlProgress = view.findViewById(R.id.rlProgress);
                        ImageView imageView = view.findViewById(R.id.iconDownload);
                        imageView.setVisibility(View.GONE);
                        if (progress < 100) {
                            rlProgress.setVisibility(View.VISIBLE);
                        } else {
                            rlProgress.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void f() {
                        super.f();
                        // A camera released during the download makes the completion a no-op,
                        // leaving the progress widgets as they were.
                        if (camera == null) {
                            return;
                        }
                        RelativeLayout rlProgress = view.findViewById(R.id.rlProgress);
                        ImageView imageView = view.findViewById(R.id.iconDownload);
                        imageView.setVisibility(View.GONE);
                        rlProgress.setVisibility(View.GONE);
                        List<EffectSticker> stickers = new ArrayList<>();
                        String folderName = ResourceDownloader.getFile(stickerParams.ext.sourceUrl).getAbsolutePath();
                        // The last URL segment names the archive; for a URL ending in "/abc.zip"
                        // it gives "abc.zip", which becomes "abc" below.
                        String zipName = stickerParams.ext.sourceUrl.substring(stickerParams.ext.sourceUrl.lastIndexOf("/") + 1);

                        if (zipName.endsWith(".zip")) {
                            zipName = zipName.replace(".zip", "");
                            File file = new File(FileUtil2.getUnzipDir());
                            String save_zip_folder = FileUtil2.getUnzipDir() + zipName + "/";
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            File file_sticker = new File(save_zip_folder);
                            if (!file_sticker.exists()) {
                                file_sticker.mkdirs();
                            }
                            // Extraction is skipped when unzipDir/abc/abc/ already exists, so a
                            // sticker downloaded before is reused from its earlier extraction.
                            if (!new File(save_zip_folder + zipName + "/").exists()) {
                                FileUtil2.unzip(folderName, save_zip_folder, true);
                            }
                            folderName = save_zip_folder + zipName + "/";
                            // The sticker type passed is 1 when sourceType is 0 and 8 for any
                            // other sourceType, for both zipped and plain downloads.
                            stickers.add(new EffectSticker(0, folderName, "", stickerParams.sourceType == 0 ? 1 : 8));
                        } else {
                            stickers.add(new EffectSticker(0, folderName, "", stickerParams.sourceType == 0 ? 1 : 8));
                        }
                        // Replaces every active sticker with this single one.
                        camera.getEffectManager().setStickers(stickers);
                        if (Presenter.this.view != null && !TextUtils.isEmpty(stickerParams.nameEn)) {
                            //提示visual名字
                            RxScheduler.runOnUiThreadDelayed(integer -> {
                                Presenter.this.view.showActiveTip(stickerParams.nameEn);
                            }, 1500, TimeUnit.MILLISECONDS);
                        }
                        // Set again on completion; applySticker already set it before the download
                        // began.
                        currentSticker = stickerParams;
                    }
                });
    }

    /**
     * 应用风格特效
     *
     * @param stickerParams 特效
     */
    public void applyStyle(RemoteStickerParams stickerParams) {
        if (camera == null || stickerParams == null) {
            return;
        }
        // The tip is shown before the download starts, so it appears even if the filter never
        // finishes loading.
        view.showStyleTip(stickerParams.nameEn);
        String backgroundUrl;
        // An empty backgroundUrl falls back to the sticker's own sourceUrl as the filter resource.
        if (TextUtils.isEmpty(stickerParams.backgroundUrl)) {
            backgroundUrl = stickerParams.sourceUrl;
        } else {
            backgroundUrl = stickerParams.backgroundUrl;
        }
        ResourceDownloader.download(backgroundUrl,
                new h_2() {
                    @Override
                    public void e(long currentBytes, long totalBytes, float progress, float speed) {
                    }

                    @Override
                    public void f() {
                        super.f();
                        String folderName = ResourceDownloader.getFile(backgroundUrl).getAbsolutePath();
                        String zipName = backgroundUrl.substring(backgroundUrl.lastIndexOf("/") + 1);

                        // Zip archives are extracted once, as in downloadSticker, and applied as
                        // an SLRE filter from the nested folder unzipDir/name/name/.
                        if (zipName.endsWith(".zip")) {
                            zipName = zipName.replace(".zip", "");
                            File file = new File(FileUtil2.getUnzipDir());
                            String save_zip_folder = FileUtil2.getUnzipDir() + zipName + "/";
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            File file_model = new File(save_zip_folder);
                            if (!file_model.exists()) {
                                file_model.mkdirs();
                            }

                            if (!new File(save_zip_folder + zipName + "/").exists()) {
                                FileUtil2.unzip(folderName, save_zip_folder, true);
                            }
                            camera.setSLREFilter(save_zip_folder + zipName + "/");
                        } else if (stickerParams.ext != null && stickerParams.ext.dynamic != 0) {
                            if (stickerParams.ext.dynamic == 1) {
                                camera.setSLREFilter(folderName);
                            }
                        } else {
                            // Reached when ext is null or dynamic is 0, and applies the downloaded
                            // file as a plain SL filter.
                            camera.setSLFilter(folderName);
                        }
                    }
                });
        // Recorded immediately, before the download finishes, so analytics report this filter even
        // if it never loads.
        currentFilter = stickerParams;
    }

    public final void applyDefaultBeauty() {
        // Arguments follow setBeautyLevels order: red, blur, color, eye zoom, cheek thinning, chin
        // and eye brightness.
        setBeautyLevels(0.5f, 0.4f, 0.4f, 0.4f, 0.5f, 0.5f, 0.4f);
    }

    public final void setBeautyLevels(float red, float blur, float color, float zoom, float thinning,
                                      float chin, float bright) {
        if (camera != null) {
            // Beauty is switched on every time levels are set; without a camera the whole call
            // does nothing.
            camera.setIsBeautyOn(1);
            camera.setRedLevel(red);
            camera.setBlurLevel(blur);
            camera.setColorLevel(color);
            camera.setEyeEnlarging(zoom);
            camera.setCheekThinning(thinning);
            camera.setIntensityChin(chin);
            camera.setEyeBright(bright);
        }

    }


    public void takePhoto() {
        // Plain photo capture goes through the blur-capture path, which also cycles the preview
        // ratio.
        takeBlurPhoto();
    }

    public void takePhotoWithPermission() {
        // Analytics report -100 for sticker and filter when none has been selected.
        String backgroundId = "-100";
        String backgroundName = "-100";
        if (currentSticker != null) {
            backgroundId = String.valueOf(currentSticker.id);
        }
        if (currentFilter != null) {
            backgroundName = currentFilter.nameEn;
        }
        Analytics.track("CameraMain_Record",
                "type", "0",
                "sticker", backgroundId,
                "filter", backgroundName);
        // Clearing the flag makes handleBlurBitmap save this picture instead of treating it as a
        // ratio-switch capture.
        awaitingBlurCapture = false;
        RuntimePermissions.getInstance().requestPermissions(view.getActivity(), PermissionGroup.INSTANCE.getStoragePermissions(), new PermissionCallback() {

            @Override
            public void onGranted() {
                // The camera may have been released while the permission dialog was shown, so
                // capture is skipped in that case.
                if (Presenter.this.camera == null) {
                    return;
                }
                try {
                    Presenter.this.camera.getCameraManager().takePicture(new OnPictureTokenListener() {
                        @Override
                        public void onTokenSuccess(Bitmap result) {
                            try {
                                // The file name is the current time in milliseconds with a .png
                                // suffix, so captures taken in the same millisecond share a name.
                                handleBlurBitmap(result, "/exampleapp/media", "/exampleapp", System.currentTimeMillis() + ".png");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onTokenAndSavedSuccess(String result) {

                        }

                        @Override
                        public void onTokenFailed(String result) {
                            SOLogUtil.errorWithTag(result, "ISLMediaRecorder, take photo error");

                        }
                    });
                } catch (Exception e) {
                    SOLogUtil.errorWithThrowable(e, "ISLMediaRecorder, take photo error");
                }
                // Runs right after takePicture is called, not after the picture arrives.
                if (Presenter.this.sizeMode != 1) {
                    Presenter.this.toggleFlash();
                }
            }

            @Override
            public void onDenied(String permission) {
                ToastUtils.showToast(R.string.common_permission_storage);
            }
        });
    }

    public final void handleBlurBitmap(Bitmap blurBitmap, String folderStr, String exposedFolder, String filename) {
        if (blurBitmap == null) {
            return;
        }
        // A pending ratio-switch capture is handed to the view and the flag cleared, so only the
        // first bitmap after takeBlurPhoto is used that way.
        if (awaitingBlurCapture) {
            view.onSwitchBlurBitmapGet(blurBitmap);
            awaitingBlurCapture = false;
        } else {
            // Saving is deferred until the view runs its transition, so the save happens only when
            // the view invokes the callback.
            view.pendingTransition(() -> Presenter.this.savePhoto(blurBitmap,
                    folderStr, exposedFolder, filename));
        }
    }

    /**
     * 拍照并切换预览比例
     */
    public void takeBlurPhoto() {
        // Set before the picture is requested so handleBlurBitmap can recognise a switch capture.
        awaitingBlurCapture = true;
        if (camera != null) {
            camera.getCameraManager().takePicture(new OnPictureTokenListener() {
                @Override
                public void onTokenSuccess(Bitmap result) {
                    view.onSwitchBlurBitmapGet(result);
                    Size size = config.exceptSize;
                    // Sizes are compared by identity with the shared constants, cycling 9:16 to
                    // 3:4 (mode 0), 3:4 to 1:1 (mode 2), and anything else to 9:16 (mode 1).
                    if (size == Constants.INSTANCE.getSIZE_9_16()) {
                        proportionMode = 0;
                        camera.getCameraManager().setExceptSize(Constants.INSTANCE.getSIZE_3_4());
                    } else if (size == Constants.INSTANCE.getSIZE_3_4()) {
                        proportionMode = 2;
                        camera.getCameraManager().setExceptSize(Constants.INSTANCE.getSIZE_1_1());
                    } else {
                        proportionMode = 1;
                        camera.getCameraManager().setExceptSize(Constants.INSTANCE.getSIZE_9_16());
                    }
                    // Rebuilds the preview surface from config.exceptSize before the view animates
                    // the new proportion.
                    applyPreviewSize(config.exceptSize);

                    view.switchProportion(previewSurface, proportionMode, true);

                }

                @Override
                public void onTokenAndSavedSuccess(String result) {

                }

                @Override
                public void onTokenFailed(String result) {

                }
            });
        }
    }

    /**
     * 保存图片
     */
    private void savePhoto(Bitmap bitmap, String folderStr, String bucketName, String filename) {
        PhotoSaver.save(MartianApp.getInstance(), bitmap, folderStr, bucketName, filename, new cn.talvafen.lib.storage.request.callback.Callback() {
            @Override
            public void onSuccess(@NotNull Context context, @NotNull StorageResult storageResult) {
                String filePath = storageResult.getPath();
                new StringBuilder().append("launch presenter").append(filePath);
                // Results carry the saved path, type 3, the chat source and the current sticker.
                PhotoResult entity = new PhotoResult(filePath, 3, "photo", "", chatSource, currentSticker);
                if (view != null) {
                    view.takePhotoFinish(entity);
                }
                // The bitmap is recycled only on success and after the view has been notified; on
                // failure it is left as is and the error logged.
                bitmap.recycle();
            }

            @Override
            public void onFailed(@NotNull Context context, @NotNull StorageResult storageResult) {
                SOLogUtil.errorWithTag("storeImgPublishDir", "" + storageResult.getError());
            }
        });
    }

    /**
     * 音频焦点丢失时停止录制
     */
    private void onAudioFocusChange(int focusChange) {
        try {
            switch (focusChange) {
                // Permanent and transient focus loss both stop recording; other focus changes are
                // ignored.
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                    stopRecording();
                    break;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void switchProportion2(int type) {
        if (view == null) {
            return;
        }
        if (camera == null) {
            return;
        }
        // The view switches first, then the camera is reset to 9:16 and the preview rebuilt for
        // the chosen mode.
        view.switchProportion(previewSurface, type, false);

        //方案.设置宽高
        camera.getCameraManager().setExceptSize(Constants.INSTANCE.getSIZE_9_16());
        setProportionMode(type);
    }

    public final void setProportionMode(int mode) {
        proportionMode = mode;
        // The preview is always rebuilt for 9:16, whatever mode is stored.
        applyPreviewSize(Constants.INSTANCE.getSIZE_9_16());
    }


    /**
     * 重置预览画布的大小
     */
    public final void applyPreviewSize(Size size) {
        // Requires the preview to be attached; the old surface is removed and a new one inflated
        // against the activity, then inserted at index 0 so it stays beneath other children.
        ViewGroup root = (ViewGroup) previewSurface.getParent();
        root.removeView(previewSurface);
        initPreview(false);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        // The height:width ratio decides the layout; a 720x1280 size gives about 1.78, above 4:3,
        // so the 9:16 branch is used, while 1080x1440 is exactly 4:3 and takes the 3:4 branch.
        if (AspectRatio.of(size.getHeight(), size.getWidth()).compareTo(AspectRatio.of(4, 3)) > 0) {
            params.H = "9:16";
            params.s = ConstraintLayout.LayoutParams.PARENT_ID;
            params.u = ConstraintLayout.LayoutParams.PARENT_ID;
            params.h = ConstraintLayout.LayoutParams.PARENT_ID;
            params.k = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            // The 3:4 branch anchors three sides to the parent and adds a 64 dp top margin instead
            // of the fourth anchor.
            params.H = "3:4";
            params.s = ConstraintLayout.LayoutParams.PARENT_ID;
            params.u = ConstraintLayout.LayoutParams.PARENT_ID;
            params.h = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topMargin = DensityUtils.dp2px(64);
        }
        root.addView(previewSurface, 0, params);
    }

    @Override
    public void onRenderStart() {
        // Forwards the first rendered frame to the view when one is attached.
        if (view != null) {
            view.onFirstFrameDraw();
        }
    }


    @Override
    public void onCameraOpened(int result) {

    }

    @Override
    public void onCameraOpenFailed(Throwable error) {

    }

    @Override
    public void onCameraClosed() {

    }

    public void applyBeautify(BeautifyParams beautifyParams) {
        // The array must hold at least seven levels in setBeautyLevels order; fewer throws an
        // index exception.
        float[] params = beautifyParams.beautifyParams;
        setBeautyLevels(params[0], params[1], params[2], params[3], params[4], params[5], params[6]);
        String zipPath = beautifyParams.zipPath;
        // A non-empty zip path replaces all stickers with one type 8 sticker; an empty path leaves
        // current stickers in place.
        if (!TextUtils.isEmpty(zipPath) && camera != null) {
            camera.getEffectManager().setStickers(Collections.singletonList(
                    new EffectSticker(0, zipPath, "", 8)));
        }
    }

    public void applySticker(View view, final RemoteStickerParams stickerParams) {
        if (stickerParams == null || camera == null) {
            return;
        }
        // Stickers without ext are ignored because the download needs ext.sourceUrl.
        if (stickerParams.ext == null) {
            return;
        }
        // The sticker is recorded before it is downloaded, so the manager and analytics see it
        // even if the download never completes.
        stickerManager.setSticker(stickerParams);
        currentSticker = stickerParams;

        if (view == null) {
            return;
        }
        // The download starts 300 ms later on the given view's queue; a null view skips the
        // download entirely.
        view.postDelayed(() -> downloadSticker(stickerParams, view), 300);
    }

    public int nextStyle() {
        // Applies the style the manager moves to and returns the resulting index for the caller's
        // indicator.
        applyStyle(stickerManager.nextStyle());
        return stickerManager.getStyleIndex();
    }

    public int previousStyle() {
        applyStyle(stickerManager.previousStyle());
        return stickerManager.getStyleIndex();
    }

    public void nextSticker() {
        RemoteStickerParams stickerParams = stickerManager.nextSticker();
        // Only the view is told; applying the sticker is left to the view's handling of
        // switchSticker.
        view.switchSticker(stickerManager.getStickerIndex(), stickerParams);
    }

    public void previousSticker() {
        RemoteStickerParams stickerParams = stickerManager.previousSticker();
        view.switchSticker(stickerManager.getStickerIndex(), stickerParams);
    }


    /**
     * 开始录制
     */
    public void startRecord2(RoundProgressBar roundProgressBar2) {
        // Audio permission is requested from the host only once; after that, recording proceeds
        // even if it was refused.
        if (!RuntimePermissions.getInstance().hasPermission(MartianApp.getInstance(), Manifest.permission.RECORD_AUDIO) &&
                !permissionRequested) {
            //向宿主申请录音权限
            view.requestPermissionView(Manifest.permission.RECORD_AUDIO);
            permissionRequested = true;
            return;
        }
        // A press during recording stops it, so this method toggles between start and stop.
        if (recording || recordingActive) {
            stopRecording();
            return;
        }
        // Recording is refused with a tip when focus mode 1 and chat mode 1 are both set.
        if (focusMode == 1 && chatMode == 1) {
            ToastUtils.showText(view.getActivity().getString(R.string.focus_tip3));
            return;
        }
        if (ChatService2.get() != null && ChatService2.get().isInChat()) {
            //通话中
            RxScheduler.runOnUiThread(aBoolean -> notifyInChat(aBoolean));
            return;
        }
        // In chat mode with the "chat" source, recording needs a chat sticker; otherwise a tip
        // about mutual follows is shown.
        if (chatMode == 1 && !stickerManager.isChatSticker() && "chat".equals(chatSource)) {
            //互相关注才能分享
            RxScheduler.runOnUiThread(aBoolean -> notifyFollowToShare(aBoolean));
            return;
        }

        // recordingActive is set here, but recording only becomes true on the progress thread's
        // first tick.
        recordingActive = true;
        recordStartMillis = System.currentTimeMillis();

        startRecordInternal(roundProgressBar2);
        view.startRecord();
    }

    public final void startRecordInternal(RoundProgressBar progressBar) {
        if (camera == null) {
            initCamera();
        }
        // Each recording goes to a new .mp4 file, whose path is kept for the result.
        File file = FileHelper.createFile(MartianApp.getInstance(), "media", ".mp4");
        recordPath = file.getPath();

        camera.getCameraManager().startRecord(recordPath, 2, new RecorderListener() {
            @Override
            public void onStartRecordSuccess() {
                // The start time is reset once the recorder really starts, so progress is measured
                // from then rather than from the button press.
                recordStartMillis = System.currentTimeMillis();
                startProgressThread(progressBar);
                requestAudioFocus();
            }

            @Override
            public void onStopRecord(String outputPath) {
                String backgroundId = "-100";
                String backgroundName = "-100";
                if (currentSticker != null) {
                    backgroundId = String.valueOf(currentSticker.id);
                }
                if (currentFilter != null) {
                    backgroundName = currentFilter.nameEn;
                }
                Analytics.track("CameraMain_Record",
                        "type", "1",
                        "sticker", backgroundId,
                        "filter", backgroundName);


                // Cleanup happens here for every stop, whether triggered by the user, the time
                // limit or audio focus loss.
                disposeTimer();
                abandonAudioFocus();
                // Clips shorter than the first timer tick count as failed: stopping after 0.8 s
                // leaves elapsedMillis at 0 and reports stopRecord(false).
                if (elapsedMillis >= 1000) {
                    VideoResult entity = new VideoResult(recordPath, elapsedMillis, proportionMode, chatSource, null);
                    view.takeVideoFinish(entity);
                    RxScheduler.runOnUiThread(aBoolean -> stopViewRecordingSuccess(aBoolean));
                } else {
                    RxScheduler.runOnUiThread(aBoolean -> stopViewRecordingFailure(aBoolean));
                }
            }

            @Override
            public void onStartRecordFailed(String error) {
                // A failed start is answered by stopping the recorder.
                recordingActive = false;
                camera.getCameraManager().stopRecord();
            }

            private void stopViewRecordingSuccess(Boolean aBoolean) throws Exception {
                view.stopRecord(true);
            }

            private void stopViewRecordingFailure(Boolean aBoolean) throws Exception {
                view.stopRecord(false);
            }
        });
    }


    /**
     * 视频按住录制进度条
     */
    public final void startProgressThread(RoundProgressBar roundProgressBar) {
        // Polls every 100 ms until recordingActive is cleared; the first tick starts the timer and
        // sets recording, later ticks update progress or stop at the limit.
        new Thread() {
            @Override
            public void run() {
                while (true) {
                    if (!recordingActive) {
                        break;
                    }
                    lastTickMillis = System.currentTimeMillis();
                    if (!recording) {
                        //首次进入时启动计时器
                        startTimer();
                        recording = true;
                    } else {
                        //计算录制进度
                        if (elapsedMillis >= maxRecordMillis && recording) {
                            stopRecording();
                            RxScheduler.runOnUiThread(aBoolean -> resetProgress(roundProgressBar, aBoolean));
                            break;
                        }
                        // Progress is elapsed wall time as a percentage of the limit; 45000 ms
                        // into 90000 ms gives 50.
                        final int progress = (int) ((lastTickMillis - recordStartMillis) * 100 / maxRecordMillis);
                        RxScheduler.runOnUiThread(aBoolean -> updateProgress(roundProgressBar, progress, aBoolean));
                    }
                    RxScheduler.runOnUiThread(aBoolean -> reportRecordTime(aBoolean));
                    try {
                        //0.1s刷新一下
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag; the loop itself keeps running until
                        // recordingActive is cleared.
                        Thread.currentThread().interrupt();
                    }
                }
                //任何情况下，都要重置进度条
                RxScheduler.runOnUiThread(aBoolean -> finishProgress(roundProgressBar, aBoolean));
            }

            private void reportRecordTime(Boolean aBoolean) throws Exception {
                long elapsedTime = lastTickMillis - recordStartMillis;
                view.onRecordTime(elapsedTime);
            }

            private void updateProgress(RoundProgressBar roundProgressBar, int progress, Boolean aBoolean) throws Exception {
                // Within 100 ms of the limit the bar is pinned to 100, so 89950 ms of 90000 shows
                // full instead of 99.
                if (lastTickMillis - recordStartMillis >= maxRecordMillis - 100) {
                    progress = 100;
                }
                roundProgressBar.setProgress(progress);
            }

            private void finishProgress(RoundProgressBar roundProgressBar, Boolean aBoolean) throws Exception {
                roundProgressBar.setProgress(0);
            }

            private void resetProgress(RoundProgressBar roundProgressBar, Boolean aBoolean) throws Exception {
                roundProgressBar.setProgress(0);
            }

        }.start();
    }


    private void notifyInChat(Boolean aBoolean) throws Exception {
        ToastUtils.showText(view.getActivity().getString(R.string.common_in_chat));
    }

    private void notifyFollowToShare(Boolean aBoolean) throws Exception {
        ToastUtils.showText(view.getActivity().getString(R.string.common_follow_each_other_to_share_media));
    }


    public final void startTimer() {
        // Only one timer runs at a time; disposeTimer must clear the observer before a new
        // recording can start another.
        if (timerObserver != null) {
            return;
        }
        elapsedMillis = 0;
        timerObserver = createTimerObserver();
        // Ticks are produced in the background and observed on the main thread, where the observer
        // updates the view's time label.
        ApiCall.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(kr.SchedulerProvider.background())
                .observeOn(sq.SchedulerProvider.mainThread())
                .subscribe(timerObserver);
        disposables.add(timerObserver);
    }

    /**
     * 中止录制
     */
    public final synchronized void stopRecording() {
        // Does nothing unless the progress thread has already set recording, so a stop before its
        // first tick is ignored.
        if (!recording) {
            return;
        }
        // Clearing recordingActive ends the progress loop, and the recorder listener's
        // onStopRecord then does timer and audio cleanup.
        recordingActive = false;
        recording = false;
        if (camera != null) {
            camera.getCameraManager().stopRecord();
        }
    }

    public final void requestAudioFocus() {
        if (audioManager == null) {
            // The system service comes from the fragment's context, so the view must be a Fragment
            // here.
            audioManager = (AudioManager) ((Fragment) view).getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioFocusListener == null) {
            // Created once and reused so abandonAudioFocus releases the same listener that was
            // registered.
            audioFocusListener = focusChange -> onAudioFocusChange(focusChange);
        }
        try {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void abandonAudioFocus() {
        try {
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void disposeTimer() {
        if (timerObserver != null) {
            // Removing from the CompositeDisposable also disposes the observer; the field is then
            // cleared so startTimer can subscribe again.
            disposables.remove(timerObserver);
        }
        timerObserver = null;
    }

    public void onResume(boolean fromInit) {
        SOLogUtil.debug("onResume:" + this.hashCode());
        // An existing camera is only reopened; without one, the full startPreview setup runs.
        if (camera != null) {
            camera.getCameraManager().openCamera(this);
        } else {
            startPreview();
        }
    }

    /**
     * 停止相机预览
     */
    public void stopCamera() {
        // Recording is stopped before the camera closes so the recorder's stop callback can finish
        // the clip.
        stopRecording();
        if (camera != null) {
            camera.getCameraManager().closeCamera();
        }
    }

    /**
     * 释放相机
     */
    public void releaseCamera() {
        // Closes before destroying; the camera field is kept, so onResume would try to reopen the
        // same instance.
        camera.getCameraManager().closeCamera();
        camera.getCameraManager().destroy();
    }

}
