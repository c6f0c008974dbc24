/*
 * Runs the camera side of a recording graph: it builds a camera input (the newer preview input on
 * Lollipop and later when `useNewCameraApi` is set, otherwise the legacy one), sizes it and stores
 * it as the shared `source` from which the base graph builds its filter chain. The chain's last
 * renderer feeds the bound `SLMediaVideoView` and, when one is set, a single video encoder target.
 * Microphone capture feeds the audio encode target. Beauty, makeup and effect setters all look up
 * the face filter at renderer slot 1 and do nothing if it is absent. Photos come back through
 * `onData`, are scaled into a `Bitmap` and passed to the picture listener. Set camera options
 * (`setupCamera`, `delayFrames`, `enableAutoFocus`) before `startPreview`, which builds the graph
 * lazily. `destroy` releases the camera on the GL thread.
 */
package com.cynevel.slmediasdkandroid.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;

import com.faceunity.FURenderer;
import com.faceunity.IEffectLoaded;
import com.faceunity.OnFUControlListener;
import com.cynevel.slmediasdkandroid.interfaces.ISLMediaTakePictureListener;
import com.cynevel.slmediasdkandroid.media.SLAudioCodecService;
import com.cynevel.slmediasdkandroid.shortVideo.utils.ApiUtils;
import com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.cynevel.slmediasdkandroid.ui.SLMediaVideoView;

import app.digest.effect.ImageSource;
import app.render.base.BaseRenderer;
import app.log.Logger;

import java.security.InvalidParameterException;
import java.util.List;

import project.android.fastimage.filter.faceunity.FaceUnityFilter;
import project.android.fastimage.input.interfaces.IFastImageCamera;
import project.android.fastimage.input.interfaces.IFastImageCameraLisener;
import project.android.fastimage.input.interfaces.IPictureDataListener;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.TDFastImageAudioEncodeTarget;

import gpu.image.filter.FilterFrame;
import app.camera.input.AudioCaptureRunnable;
import app.camera.input.CameraPreviewInput;
import app.camera.input.CameraInput;

/**
 * `fastImageCamera` is created once and then reused by `setupGraphInternal`, `replaceFilter` and
 * `startPreview`; each of them first detaches its old targets so the base graph can relink it
 * without duplicate links.
 */
public class SLRecordGraphManager extends SLBaseGraphManager implements IAvWriter, IPictureDataListener {

    /**
     * Receives preview start results, first-frame and re-render events; it is cleared in
     * `destroy`, and every callback checks it for null first.
     */
    public SLMediaGraphManagerListener mListener;

    public RecordParams recordParams;

    /**
     * Size the camera is asked to output; filled from the video params, or computed from the fixed
     * preview mode and rounded up to a multiple of 16.
     */
    public int renderOutputWidth;
    public int renderOutputHeight;
    public int fps;

    /**
     * Kept even while no audio source exists, so that an audio source created later in
     * `openAudioInput` is wired to it.
     */
    public TDFastImageAudioEncodeTarget mAudioEncodeTarget;
    /**
     * The one encoder target currently attached to `lastRender`; `setMediaWriterVideoTarget`
     * removes it before attaching another.
     */
    public GLTextureInputRenderer writeTarget;

    public IFastImageCamera fastImageCamera;

    public AudioCaptureRunnable audioSource;

    public boolean enableAutoFocus;
    public boolean mEnableTouchFocus;
    /**
     * Volatile because the camera callbacks clear it from another thread; `stopPreview` does
     * nothing while it is true.
     */
    public volatile boolean mWaitPreviewSuccess;
    /**
     * Value 0 is the only source type this class checks; `stopPreview`, `resume` and `setFlash`
     * act only when it is 0.
     */
    public int mVideoSourceType;
    public int mFlashModel = 1;
    /**
     * Front camera by default; updated from `onCameraSwitch` after `switchCamera` completes, and
     * passed to each new camera input.
     */
    public int cameraPos;
    /**
     * Passed to the camera constructors; changes made through `setupCamera` take effect only when
     * a new camera input is built.
     */
    public int mOrientation;
    /**
     * Volatile since it is read when an audio source is later opened; it is applied as the
     * source's timed mode.
     */
    public volatile boolean mMuteAudio = false;
    /**
     * While true, `replaceFilter` only detaches the camera and leaves the chain unbuilt; `resume`
     * clears it.
     */
    public volatile boolean paused = false;

    /**
     * Has an effect only on Lollipop or later; on older systems the legacy camera input is always
     * used.
     */
    public boolean useNewCameraApi = false;
    /**
     * Forwarded to the camera in `startPreview` only when positive, and only when a new view is
     * bound.
     */
    public int delayFrames = 0;

    // 拍照参数
    public int mPictureWidth = 1080;
    /**
     * Recomputed by `changeVideoSize` to keep the video aspect at the fixed picture width; e.g.
     * for a 720x1280 video, 1080 / 720 * 1280 = 1920.
     */
    public int mPictureHeight = 1920;
    /**
     * Set by `takePhoto` and called from `captureFilterFrame` once the picture bytes are decoded.
     */
    public ISLMediaTakePictureListener mTakePictureListener;

    /**
     * The frame rate and render size come from `recordParams` here, so a later `setVideoParams`
     * overrides them; camera, view and writer start as null.
     */
    public SLRecordGraphManager(Context context, RecordParams recordParams) {
        super(context);
        this.recordParams = recordParams;
        this.fps = recordParams.getVideoParams().getFps();
        videoView = null;
        writeTarget = null;
        fastImageCamera = null;
        mWaitPreviewSuccess = false;
        mVideoSourceType = 0;
        cameraPos = Camera.CameraInfo.CAMERA_FACING_FRONT;
        mOrientation = Surface.ROTATION_90;

        getRenderSize(this.recordParams.isEnableFixedCameraPreviewMode());
    }

    /**
     * Picks the render size: the fixed preview mode computes it from the preview size; otherwise
     * the video params' width and height are used unchanged.
     */
    private void getRenderSize(boolean isEnableFixedCameraPreviewMode) {
        if (isEnableFixedCameraPreviewMode) {
            this.getSizeFromPreviewMode(recordParams.getCameraPreviewMode());
        } else {
            renderOutputWidth = recordParams.getVideoParams().getWidth();
            renderOutputHeight = recordParams.getVideoParams().getHeight();
        }
    }

    /**
     * Crops the preview to the mode's aspect ratio, keeping the side that already fits and
     * rounding both sides up to a multiple of 16. Example: a 720x1280 preview (ratio 0.5625) with
     * mode 2 (0.75) keeps the width, ((720+15)>>4)<<4 = 720, and derives the height,
     * (int)(720/0.75) = 960, giving 720x960. A 1080x1080 preview with mode 4 keeps the height,
     * 1088, and derives the width, (int)(1080*0.5625) = 607, rounded up to 608. An unknown mode
     * has ratio 0, so the else branch yields width 0.
     */
    private void getSizeFromPreviewMode(int cameraPreviewMode) {
        // The flag is read from `recordParams` rather than passed in, so callers such as
        // `setOutRatioModeForFixedCameraPreviewMode` leave the size untouched when the fixed mode
        // is off.
        if (!recordParams.isEnableFixedCameraPreviewMode()) return;
        float cameraPreviewRatio = (float) recordParams.getCameraPreviewWidth() / recordParams.getCameraPreviewHeight();
        float cameraRatio = getCameraRatio(cameraPreviewMode);
        if (cameraPreviewRatio < cameraRatio) {
            renderOutputWidth = ((recordParams.getCameraPreviewWidth() + 15) >> 4) << 4;
            renderOutputHeight = (((int) (recordParams.getCameraPreviewWidth() / cameraRatio) + 15) >> 4) << 4;
        } else {
            renderOutputHeight = ((recordParams.getCameraPreviewHeight() + 15) >> 4) << 4;
            renderOutputWidth = (((int) (recordParams.getCameraPreviewHeight() * cameraRatio) + 15) >> 4) << 4;
        }
    }

    /**
     * Reapplies the face filter's state: the current effect is re-selected by way of an empty
     * `ImageSource`, then every stored static beauty value in `BaseRenderer` is pushed again.
     */
    private void resetFaceUParams() {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return;

        FURenderer renderer = filter.getRenderer();
        if (null == renderer) return;

        renderer.A1();
        ImageSource effect = renderer.d0();
        // Effects of type 16 are not re-selected; a null effect skips this step and only the
        // beauty values are reapplied.
        if (effect != null && effect.getEffectType() != 16) {
            // Exceptions while re-selecting are swallowed, so the beauty values below are still
            // pushed.
            try {
                // 先选一个空特效，再重新选回当前特效
                renderer.onEffectSelected(new ImageSource("", -1, "", 1, 0, 0));
                renderer.onEffectSelected(effect);
            } catch (Exception e) {
            }
        }
        renderer.onFilterNameSelected(BaseRenderer.filterName);
        renderer.onFilterLevelSelected(BaseRenderer.filterLevel);
        renderer.onRedLevelSelected(BaseRenderer.redLevel);
        renderer.onBlurLevelSelected(BaseRenderer.blurLevel);
        renderer.onColorLevelSelected(BaseRenderer.colorLevel);
        renderer.onEyeEnlargeSelected(BaseRenderer.eyeEnlarging);
        renderer.onCheekThinningSelected(BaseRenderer.cheekThinning);
        renderer.onIntensityChinSelected(BaseRenderer.intensityChin);
        renderer.onEyeBrightSelected(BaseRenderer.eyeBright);
    }

    /**
     * Only stores the values; the camera sees them at the next `setupGraphInternal`, or when
     * `startPreview` binds a new view.
     */
    public void setVideoParams(int renderOutputWidth, int renderOutputHeight, int fps) {
        this.renderOutputWidth = renderOutputWidth;
        this.renderOutputHeight = renderOutputHeight;
        this.fps = fps;
    }

    /**
     * Updates the stored render size and also tells a live camera the new ratio mode.
     */
    public void setOutRatioModeForFixedCameraPreviewMode(int mode) {
        getSizeFromPreviewMode(mode);
        if (fastImageCamera != null) {
            fastImageCamera.setOutputRatio(mode);
        }
    }

    /**
     * Returns width / height for the preview modes: 2 → 0.75 (3:4), 3 → 1 (1:1), 4 → 0.5625
     * (9:16). Any other mode gives 0.
     */
    public static float getCameraRatio(int cameraPreviewMode) {
        float cameraRatio = 0.0F;
        switch (cameraPreviewMode) {
            case 2:
                cameraRatio = 0.75f;
                break;
            case 3:
                cameraRatio = 1f;
                break;
            case 4:
                cameraRatio = 0.5625f;
                break;
            default:
                break;
        }
        return cameraRatio;
    }


    @Override
    public void SLGraphViewFirstDrawFrame() {
        super.SLGraphViewFirstDrawFrame();
        super.replaceFilter();
        if (null != mListener) {
            mListener.onGraphViewFirstDrawFrame();
        }
    }

    @Override
    public boolean SLGraphViewTouched(int action, float x, float y) {
        if (!mEnableTouchFocus || null == fastImageCamera) {
            return false;
        }
        if (2 == action) {
            if (null != videoView) {
                videoView.showTouchRect(x, y);
            }
            fastImageCamera.setTouchedFocus(x, y, 0.15F);
        }
        return true;
    }


    @Override
    public void createGraphSource() {

    }

    @Override
    public void setupGraphInternal() {
        if (fastImageCamera == null) {
            if (!ApiUtils.sdkLessThan(android.os.Build.VERSION_CODES.LOLLIPOP) && useNewCameraApi) {
                fastImageCamera = new CameraPreviewInput(softContext.get(), glContext, cameraPos, mOrientation, null);
            } else {
                fastImageCamera = new CameraInput(glContext, cameraPos, mOrientation);
            }
            fastImageCamera.enableAutoFocus(enableAutoFocus);
        } else {
            ((FilterFrame) fastImageCamera).removeAllTargets();
        }
        // Fixed preview mode hands the raw preview size and mode to the camera instead of the
        // computed render size.
        if (!recordParams.isEnableFixedCameraPreviewMode()) {
            fastImageCamera.setOutputSize(renderOutputWidth, renderOutputHeight);
        } else {
            fastImageCamera.setFixedCameraPreview(recordParams.getCameraPreviewWidth(), recordParams.getCameraPreviewHeight(), recordParams.getCameraPreviewMode());
        }
        fastImageCamera.setFrameRate(fps);
        source = (FilterFrame) fastImageCamera;


        super.setupGraphInternal();
    }

    @Override
    public void replaceFilter() {
        if (fastImageCamera != null) {
            ((FilterFrame) fastImageCamera).removeAllTargets();
        }
        if (!paused) {
            if (fastImageCamera == null) {
                if (!ApiUtils.sdkLessThan(android.os.Build.VERSION_CODES.LOLLIPOP) && useNewCameraApi) {
                    fastImageCamera = new CameraPreviewInput(softContext.get(), glContext, cameraPos, mOrientation, null);
                } else {
                    fastImageCamera = new CameraInput(glContext, cameraPos, mOrientation);
                }
            }
            source = (FilterFrame) fastImageCamera;
            super.replaceFilter();
        }
    }

    @Override
    public void destroy() {
        if (fastImageCamera != null) {
            fastImageCamera.setFastImageCameraListener(null);
            ((FilterFrame) fastImageCamera).removeAllTargets();
            glContext.runOnGLThread(() -> {
                ((FilterFrame) fastImageCamera).release();
                fastImageCamera = null;
            }, true);

        }

        if (audioSource != null) {
            audioSource.stop();
            audioSource = null;
        }

        if (null != videoView) {
            videoView.setSLMediaViewCallback(null);
            videoView.setSLMediaViewUserCallback(null);
            videoView.bindToFastImageSource(null);
            videoView.destroy();
            videoView = null;
        }

        if (writeTarget != null) {
            writeTarget = null;
        }

        mListener = null;
        super.destroy();
    }

    /**
     * Needs `lastRender` to exist, that is, the graph must already be set up.
     */
    public void addTarget(GLTextureInputRenderer target) {
        lastRender.addTarget(target);
    }

    /**
     * Stores the position and orientation only; the existing camera input is not rebuilt.
     */
    public void setupCamera(int cameraPos, int frameDegree) {
        this.cameraPos = cameraPos;
        this.mOrientation = frameDegree;
    }

    /**
     * Skipped while a preview result is pending or the source is not the camera; otherwise it
     * pauses the GL context, then unlinks and stops the camera.
     */
    public void stopPreview() {
        if (!mWaitPreviewSuccess && mVideoSourceType == 0) {
            glContext.pause();
            if (null != fastImageCamera) {
                ((FilterFrame) fastImageCamera).removeAllTargets();
                fastImageCamera.stopPreview();
            }
        }
    }

    /**
     * Sets up the graph if needed. Binding work runs only when a different view is passed: the old
     * view is unbound, the new one draws from `lastRender`, and the camera is reconfigured and
     * given a fresh listener. Passing the same view again only schedules a new start.
     */
    public void startPreview(SLMediaVideoView videoView) {
        if (videoView == null) {
            throw new NullPointerException("SLMediaVideoView is don,t Empty~~~");
        }

        if (fastImageCamera == null) {
            setupGraphInternal();
        }

        // The previous view loses its callback and source so that it stops drawing from this
        // graph.
        if (this.videoView != videoView) {
            if (this.videoView != null) {
                this.videoView.setSLMediaViewCallback(null);
                this.videoView.bindToFastImageSource(null);
            }


            videoView.setGLContextObject(glContext);
            videoView.bindToFastImageSource(lastRender);
            videoView.setSLMediaViewCallback(previewCallback);
            SLAudioCodecService.start();

            fastImageCamera.enableAutoFocus(enableAutoFocus);
            if (!recordParams.isEnableFixedCameraPreviewMode()) {
                fastImageCamera.setOutputSize(renderOutputWidth, renderOutputHeight);
            } else {
                fastImageCamera.setFixedCameraPreview(recordParams.getCameraPreviewWidth(), recordParams.getCameraPreviewHeight(), recordParams.getCameraPreviewMode());
            }
            if (delayFrames > 0) {
                fastImageCamera.delayFrames(delayFrames);
            }
            fastImageCamera.setFrameRate(fps);
            // Success and failure both clear the waiting flag; an audio record failure reports
            // failure to the listener without touching the flag.
            fastImageCamera.setFastImageCameraListener(new IFastImageCameraLisener() {
                @Override
                public void onCameraPreviewSuccessListener() {
                    mWaitPreviewSuccess = false;
                    if (null != mListener) {
                        mListener.onStartCameraPreviewed(true);
                    }
                }

                @Override
                public void onCameraPreviewFailedListener() {
                    mWaitPreviewSuccess = false;
                    if (null != mListener) {
                        mListener.onStartCameraPreviewed(false);
                    }
                }

                @Override
                public void onAudioRecordFailedListener() {
                    if (null != mListener) {
                        mListener.onStartCameraPreviewed(false);
                    }
                }

                @Override
                public void onCameraSwitch(int suc) {
                    // The base class reacts to the new camera position before it is stored, so
                    // while it runs `cameraPos` still holds the previous position.
                    onCameraChange(suc);
                    SLRecordGraphManager.this.cameraPos = suc;
                }

                @Override
                public void onCameraReRendererSuccess() {
                    if (null != mListener) {
                        mListener.onCameraReRendererSuccess();
                    }
                }
            });
            this.videoView = videoView;
        }
        // The camera starts 50 ms later on the view's handler; the null check covers a `destroy`
        // that ran in between.
        this.videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fastImageCamera == null) {
                    return;
                }
                fastImageCamera.startPreview();
                if (null != SLRecordGraphManager.this.videoView) {
                    SLRecordGraphManager.this.videoView.removeCallbacks(this);
                }
            }
        }, 50);
        this.videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == SLRecordGraphManager.this.videoView) {
                    return;
                }
                SLRecordGraphManager.this.videoView.removeCallbacks(this);
            }
        }, 100);
    }

    /**
     * Unlike `setOutRatioModeForFixedCameraPreviewMode`, this leaves `renderOutputWidth` and
     * `renderOutputHeight` unchanged.
     */
    public void setCameraOutputRatio(int mode) {
        if (fastImageCamera != null) {
            fastImageCamera.setOutputRatio(mode);
        }
    }

    /**
     * Clears the paused state and resumes the last renderer and the camera; for the camera source
     * it then relinks the chain through `replaceFilter`.
     */
    public void resume() {
        paused = false;
        if (lastRender != null) {
            lastRender.resume();
        }
        if (fastImageCamera != null) {
            fastImageCamera.onResume();
        }
        if (mVideoSourceType == 0) {
            source = (FilterFrame) fastImageCamera;
            replaceFilter();
        }
    }


    public int getFlashModel() {
        return mFlashModel;
    }

    /**
     * The mode is stored before the camera is asked, so it changes even when the camera returns
     * false; with no camera or a non-camera source, nothing changes.
     */
    public boolean setFlash(int flashModel) {
        if (mVideoSourceType == 0 && fastImageCamera != null) {
            this.mFlashModel = flashModel;
            return fastImageCamera.setFlashModel(flashModel);
        }
        return false;
    }


    /**
     * Uses an exact class match, so only the legacy camera input supports exposure; the newer
     * preview input and any subclass return false.
     */
    public boolean setCameraExposureCompensation(float delta) {
        if (fastImageCamera != null && fastImageCamera.getClass() == CameraInput.class) {
            return ((CameraInput) fastImageCamera).applyExposureCompensation(delta);
        }

        return false;
    }

    /**
     * Cycles the flash: 0 or 1 → 2, 2 → 0, anything else stays as it is. From the default 1 the
     * sequence is 2, 0, 2. The returned value is the stored mode after `setFlash`.
     */
    public int switchFlash() {
        if (fastImageCamera == null) {
            return mFlashModel;
        }
        int newFlashModel = mFlashModel;
        if (mFlashModel == 0 || mFlashModel == 1) {
            newFlashModel = 2;
        } else if (mFlashModel == 2) {
            newFlashModel = 0;
        }
        if (setFlash(newFlashModel)) {
            mFlashModel = newFlashModel;
        }
        return mFlashModel;
    }

    /**
     * Asynchronous; the new position arrives later through `onCameraSwitch`.
     */
    public void switchCamera() {
        if (fastImageCamera != null) {
            fastImageCamera.changeCameraPos();
        }
    }

    /**
     * 音频相关操作
     */

    @Override
    public void muteAudio(boolean mute) {
        // Stored so that an audio source opened later starts in the same state; muting is applied
        // by switching the source's timed mode.
        mMuteAudio = mute;
        if (audioSource != null) {
            audioSource.setTimedMode(mMuteAudio);
        }
    }


    @Override
    public boolean openAudioInput() {
        if (audioSource == null) {
            try {
                audioSource = new AudioCaptureRunnable(
                        softContext.get(),
                        recordParams.getAudioParams().getChannel(),
                        recordParams.getAudioParams().getSample(),
                        recordParams.getAudioParams().getSampleBit()
                );
            } catch (InvalidParameterException e) {
                return false;
            }
        }
        audioSource.setTimedMode(mMuteAudio);
        audioSource.setEncodeTarget(mAudioEncodeTarget);
        return audioSource.startCapture();
    }

    @Override
    public void closeAudioInput() {
        if (audioSource != null) {
            audioSource.stop();
            audioSource = null;
        }
    }

    public void delayFrames(int frame) {
        delayFrames = frame;
    }

    public void setGraphManagerListener(SLMediaGraphManagerListener listener) {
        this.mListener = listener;
    }

    public interface SLMediaGraphManagerListener {
        void onGraphViewFirstDrawFrame();

        void onStartCameraPreviewed(boolean isSuccess);

        void onCameraReRendererSuccess();

        void onStartScreenCaptureResult(boolean isSuccess);
    }


    public boolean isDetectFace() {
        // Returns false when no face filter sits at renderer slot 1.
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return false;
        return filter.isDetectingFace();
    }


    /**
     * Like each face-filter setter below, this silently does nothing when slot 1 or its renderer
     * is missing.
     */
    public void setIsMakeupFlipPoints(boolean flipX, boolean flipY) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return;

        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.setIsMakeupFlipPoints(flipX, flipY);
        }
    }

    public void setMakeup(String path) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return;

        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.setMakeup(path);
        }
    }

    public void setMakeupFromOutside(String path) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return;

        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.onMakeupSelected(path);
        }
    }

    public void setMakeupIntensity(String name, float intensity) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return;

        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.setMakeupItemIntensity(name, intensity);
        }
    }

    public void setMakeupFromOutside(Context mContext, Uri uri) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return;

        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.onMakeupSelected(mContext, uri);
        }
    }

    public void setFUFilterName(String filterName) {
        // Clears any filter set through `setSLVideoFilter` before selecting; a null or empty name
        // selects "origin".
        setSLVideoFilter(null);
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return;

        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            if (TextUtils.isEmpty(filterName)) {
                filterName = "origin";
            }
            renderer.onFilterNameSelected(filterName);
        }
    }

    /**
     * Returns true whenever the filter exists, even if its renderer is null and nothing was
     * applied.
     */
    public boolean setFUStyleBeauty(float cheekV, float cheekNarrow, float cheekSmall, float eyeIntensity, float noseIntensity) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return false;

        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.onCheekVSelected(cheekV);
            renderer.onCheekNarrowSelected(cheekNarrow);
            renderer.onCheekSmallSelected(cheekSmall);
            renderer.onIntensityForeheadSelected(eyeIntensity);
            renderer.onIntensityNoseSelected(noseIntensity);
        }
        return true;
    }

    /**
     * After forwarding every value, the global beauty-changed flag in `BaseRenderer` is raised.
     */
    public boolean setFUFaceBeauty(float smile, float eyeEnlarge, float eyeSpace, float cheekV, float noseIntensity, float philtrum,
                                   float cheekThinning, float mouthIntensity, float eyeIntensity, float canthus, float eyeRotate,
                                   float chinIntensity, float cheekSmall, float longNose, float cheekNarrow) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return false;

        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.onSmileSelected(smile);
            renderer.onEyeEnlargeSelected(eyeEnlarge);
            renderer.onEyeSpaceSelected(eyeSpace);
            renderer.onCheekVSelected(cheekV);
            renderer.onIntensityNoseSelected(noseIntensity);
            renderer.onPhiltrumSelected(philtrum);
            renderer.onCheekThinningSelected(cheekThinning);
            renderer.onIntensityMouthSelected(mouthIntensity);
            renderer.onIntensityForeheadSelected(eyeIntensity);
            renderer.onCanthusSelected(canthus);
            renderer.onEyeRotateSelected(eyeRotate);
            renderer.onIntensityChinSelected(chinIntensity);
            renderer.onCheekSmallSelected(cheekSmall);
            renderer.onLongNoseSelected(longNose);
            renderer.onCheekNarrowSelected(cheekNarrow);
            BaseRenderer.setBeautyParamsChanged(true);
        }
        return true;
    }

    /**
     * Forwards seven values and raises the same global changed flag; like the other overload, it
     * returns true once the filter exists.
     */
    public boolean setFUFaceBeauty(float red, float blur, float color, float eyeBig, float cheekThinning, float cheekV, float eyeBrightIntensity) {

        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return false;

        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.onRedLevelSelected(red);
            renderer.onBlurLevelSelected(blur);
            renderer.onColorLevelSelected(color);
            renderer.onEyeEnlargeSelected(eyeBig);
            renderer.onCheekThinningSelected(cheekThinning);
            renderer.onIntensityChinSelected(cheekV);
            renderer.onEyeBrightSelected(eyeBrightIntensity);
            BaseRenderer.setBeautyParamsChanged(true);
        }
        return true;
    }

    /**
     * Resets all beauty parameters first, so only blur remains set. -1 gives 0.45; otherwise level
     * / 100 * 0.75, so 60 also gives 0.45 and 100 gives 0.75.
     */
    public void setFUFaceBlur(int blurLevel) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return;

        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.resetBeautyParams();
            if (blurLevel == -1) {
                float blurLevelFingal = 0.45f;
                renderer.onBlurLevelSelected(blurLevelFingal);
            } else {
                float blurLevelFingal = blurLevel / 100f * 0.75f;
                renderer.onBlurLevelSelected(blurLevelFingal);
            }
        }
    }

    /**
     * Resets beauty parameters, then sets colour: -1 gives 0, otherwise level / 100 (50 → 0.5).
     */
    public void setFUFaceColor(int colorLevel) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return;

        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.resetBeautyParams();
            if (colorLevel == -1) {
                float colorLevelFingal = 0.0f;
                renderer.onColorLevelSelected(colorLevelFingal);
            } else {
                float colorLevelFingal = colorLevel / 100f;
                renderer.onColorLevelSelected(colorLevelFingal);
            }
        }
    }

    /**
     * Resets beauty parameters; -1 is passed through unchanged, otherwise value / 100 * 0.8 (50 →
     * 0.4).
     */
    public void setFUFaceEyeEnlarge(int eyeEnlarge) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return;

        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.resetBeautyParams();
            if (eyeEnlarge == -1) {
                renderer.onEyeEnlargeSelected(-1.f);

            } else {
                float eyeEnlargeFingal = eyeEnlarge / 100f * 0.8f;
                renderer.onEyeEnlargeSelected(eyeEnlargeFingal);
            }
        }
    }

    /**
     * Resets beauty parameters and sets three values from one slider. -1 sends -1, 0.3 and 0.6.
     * Otherwise 50 gives thinning 0.3, V-shape 0.3 and mouth 0.5 + 0.5 * 0.2 = 0.6.
     */
    public void setFUFaceCheekThin(int cheekThinv) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return;
        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.resetBeautyParams();
            if (cheekThinv == -1) {
                renderer.onCheekThinningSelected(-1.f);
                renderer.onCheekVSelected(0.3f);
                renderer.onIntensityMouthSelected(0.6f);
            } else {
                float cheekThinning = cheekThinv / 100f * 0.6f;
                float cheekV = cheekThinv / 100f * 0.6f;
                float mouthIntensity = 0.5f + cheekThinv / 100f * 0.2f;
                renderer.onCheekThinningSelected(cheekThinning);
                renderer.onCheekVSelected(cheekV);
                renderer.onIntensityMouthSelected(mouthIntensity);
            }
        }
    }

    /**
     * The level is forwarded as given, without scaling.
     */
    public void setFUFilterLevel(float level) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return;
        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.onFilterLevelSelected(level);
        }

    }
    //============================================================================================================

    public void resetStickState() {
        // Does nothing when the face filter or its renderer is missing.
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return;
        }
        OnFUControlListener renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.resetStickState();
        }
    }

    /**
     * Returns null when slot 1 holds no face filter.
     */
    public FURenderer getFuRenderer() {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) return null;
        return filter.getRenderer();
    }

    public void setFUEffect(List<ImageSource> fuEffects, String filterName, IEffectLoaded callback) {
        // A null list returns early. The render mode is read from the first element after the
        // effects are handed over, so the list must be non-empty. The filter name is applied only
        // when it is not empty.
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter || null == fuEffects) return;

        FURenderer renderer = filter.getRenderer();
        if (null != renderer) {
            renderer.onEffectSelected(fuEffects, callback);
            filter.resetFaceDetection();
            filter.setRenderMode(fuEffects.get(0).getRenderMode());
            if (!TextUtils.isEmpty(filterName)) {
                renderer.q1(filterName);
            }
        }
    }


    @Override
    public void captureFilterFrame(Bitmap bitmap) {
        if(mTakePictureListener!=null){
            mTakePictureListener.onPictureTaken(bitmap);
        }
    }

    public void enableAutoFocus(boolean enable) {
        this.enableAutoFocus = enable;
        if (fastImageCamera != null) {
            fastImageCamera.enableAutoFocus(enable);
        }
    }

    public void enableTouchFocus(boolean enable) {
        this.mEnableTouchFocus = enable;
    }

    /**
     * The listener is stored even without a camera, in which case it is never called; with a
     * camera, the picture bytes come back to `onData`.
     */
    public void takePhoto(ISLMediaTakePictureListener listener) {
        mTakePictureListener = listener;
        if(fastImageCamera!=null){
            fastImageCamera.snapPicture(this);
        }
    }

    /**
     * Resizes only a live camera, notifies the base class with the current camera position, and
     * recomputes the picture height for the new aspect.
     */
    public void changeVideoSize(int width, int height) {
        if(fastImageCamera!=null) {
            fastImageCamera.setOutputSize(width, height);
            onCameraChange(cameraPos);
            mPictureHeight = (int)((mPictureWidth / (float)width) * height);
        }
    }

    @Override
    public void setMediaWriterAudioTarget(TDFastImageAudioEncodeTarget audioTarget) {
        mAudioEncodeTarget = audioTarget;
        if (audioSource != null) {
            audioSource.setEncodeTarget(mAudioEncodeTarget);
            if (mAudioEncodeTarget == null) {
                audioSource.stop();
                audioSource = null;
            }
        }
    }

    @Override
    public void setMediaWriterVideoTarget(GLTextureInputRenderer target) {
        if (target != null && lastRender != null) {
            if (writeTarget != null) {
                lastRender.removeTarget( writeTarget);
                writeTarget = null;
            }
            lastRender.addTarget( target);
            writeTarget = target;
        } else  if (lastRender != null && writeTarget != null) {
            lastRender.removeTarget( writeTarget);
            Logger.log("remove video target:" + writeTarget.getClass().getName());
            writeTarget = null;
        }

    }

    /**
     * IPictureDataListener
     */
    @Override
    public void onData( byte[] data,  int i, int i1) {
        // The two int arguments are ignored. The decoded picture is scaled to `mPictureHeight`
        // wide by `mPictureWidth` tall (1920x1080 with the defaults), with no rotation, and handed
        // to the listener.
        long time1 = System.currentTimeMillis();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        long time2 = System.currentTimeMillis();
        Bitmap bitmap1 = dealBitmap(bitmap, mPictureHeight, mPictureWidth, false);
        String log = "a =" + (time2 - time1) + ", b =" + (System.currentTimeMillis() - time2);
        captureFilterFrame(bitmap1);
    }

    /**
     * Scales `thumb` to the requested size using independent x and y factors; e.g. 3000x4000 to
     * 1080x1920 scales by 0.36 and 0.48. It rotates only when `isCutFrame` is set, using the
     * rotation of the filter at renderer slot 1. Returns null for a null input.
     */
    public Bitmap dealBitmap(Bitmap thumb, int outputWidth, int outputHeight, boolean isCutFrame) {
        if (thumb == null) {
            return null;
        }
        int mCameraOrientation = 0;
        FaceUnityFilter filter = (FaceUnityFilter) this.renderers.get(1);
        if (filter != null) {
            mCameraOrientation = filter.getRotation();
        }
        int corp_bottom = thumb.getHeight();
        int corp_right = thumb.getWidth();

        float scaleWidth = (float) outputWidth / (float) corp_right;
        float scaleHeight = (float) outputHeight / (float) corp_bottom;

        Matrix matrix = new Matrix();
        // With both factors at 1 the matrix stays identity and no scaling is applied.
        if (scaleWidth != 1.0 || scaleHeight != 1.0) {
            matrix.postScale(scaleWidth, scaleHeight);
        }

        if (isCutFrame) {
            // Maps the filter rotation to a correction angle: 0→270, 90→180, 180→90, 270→0, and
            // any other value rotates by itself. For 90 and 270 the later (-1, -1) scale adds a
            // half turn, so their net results are 0 and 180.
            if (mCameraOrientation == 0) {
                matrix.postRotate(270);
            } else if (mCameraOrientation == 90) {
                matrix.postRotate(180);
            } else if (mCameraOrientation == 180) {
                matrix.postRotate(90);
            } else if (mCameraOrientation == 270) {
                matrix.postRotate(0);
            } else {
                matrix.postRotate(mCameraOrientation);
            }
            // 旋转后角度为 0 或 180 时翻转
            if (mCameraOrientation == 90 || mCameraOrientation == 270) {
                matrix.postScale(-1, -1);
            }
        }

        // The whole source is transformed without bilinear filtering; the output size comes from
        // the transformed bounds, not from the requested width and height.
        Bitmap bitmap = Bitmap.createBitmap(thumb, 0, 0,
                corp_right, corp_bottom, matrix, false);

        return bitmap;
    }
}
