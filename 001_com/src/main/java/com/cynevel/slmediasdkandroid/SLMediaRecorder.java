/*
 * Ties camera preview, a render graph and either a video or a GIF writer together behind one
 * recorder interface. Callers pass a RecordParams first, which fixes the encoder size in
 * mVideoWidth and mVideoHeight. They then start the preview with a view, which builds or reuses an
 * SLRecordGraphManager, and then start and stop recording, which creates a writer on the graph
 * manager's GL context. Callbacks from the graph manager and the writer become message codes for
 * RecordEventHandler, which maps them to public event codes with a localized description and
 * passes them to the ISLMediaRecordListener. An accelerometer listener keeps mOrientation current
 * so recordings can be rotated.
 */
package com.cynevel.slmediasdkandroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.faceunity.FURenderer;
import com.faceunity.IEffectLoaded;
import com.cynevel.slmediasdkandroid.chat.ChatFuncImpl;
import com.cynevel.slmediasdkandroid.chat.IChatFunc;
import com.cynevel.slmediasdkandroid.graph.SLRecordGraphManager;
import com.cynevel.slmediasdkandroid.interfaces.ISLMediaRecordListener;
import com.cynevel.slmediasdkandroid.interfaces.ISLMediaRecorder;
import com.cynevel.slmediasdkandroid.interfaces.ISLMediaTakePictureListener;
import com.cynevel.slmediasdkandroid.media.SLRecordGifWriter;
import com.cynevel.slmediasdkandroid.shortVideo.record.MediaRecorder;
import com.cynevel.slmediasdkandroid.shortVideo.utils.ApiUtils;
import com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.cynevel.slmediasdkandroid.ui.IVideoViewSlideCallback;
import com.cynevel.slmediasdkandroid.ui.SLMediaVideoView;
import com.cynevel.slmediasdkandroid.utils.WeakRHandler;

import app.digest.effect.ImageSource;
import app.log.Logger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;

import project.android.fastimage.filter.faceunity.FaceUnityFilter;
import project.android.fastimage.output.interfaces.OnRendererStatusListener;
import project.android.fastimage.utils.thread.IExec;

import media.render.engine.event.dispatch.EventDispatcher;
import app.media.util.RenderContext;
import media.render.engine.gl.task.ThreadHelper;

/**
 * One instance is registered as the sensor listener, the writer listener and the graph-manager
 * listener, so all three kinds of callback reach the same shared fields.
 */
public class SLMediaRecorder implements ISLMediaRecorder, SensorEventListener, MediaRecorder.SLRecordVideoWriterListener, SLRecordGraphManager.SLMediaGraphManagerListener {

    /**
     * The only source type the code checks for; camera-only operations compare mPushSourceType
     * against it.
     */
    public static final int SL_RECORD_SOURCE_CAMERA = 0;

    static {
        // Runs once when the class is initialized, before any instance exists; if the native
        // library cannot be loaded, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("soulmedia");
    }

    /**
     * Held weakly; the event handler, setSLFilter and the writers call get() and use the result
     * directly, so the context has to outlive the recorder.
     */
    public WeakReference<Context> wrContext;

    /**
     * Created on the first startCameraPreview and set to null in destroy; most methods skip their
     * work while it is null.
     */
    public SLRecordGraphManager graphManager;
    /**
     * Non-null only between startRecordInternal and stopRecordInternal or destroy.
     */
    public MediaRecorder mediaRecorder;
    /**
     * Holds Camera.CameraInfo facing values: 1 for front, 0 for back. setRecordParams sets it, and
     * switchCamera flips it with 1 - cameraPos.
     */
    public int cameraPos = 1;
    /**
     * Cleared at each preview start and set by onCameraReRendererSuccess; takePhoto and
     * isDetectFace do nothing useful until it is true.
     */
    public boolean cameraReRendererSuccess;

    /**
     * Encoder size derived in setRecordParams or changeVideoResolution; passed to the graph
     * manager and to the GIF writer.
     */
    public int mVideoWidth = 0;
    public int mVideoHeight = 0;
    public RecordParams recordParams;
    public boolean mPreviewStarted;
    /**
     * True during either a video or a GIF recording; the start methods refuse a second recording
     * while it is set.
     */
    public boolean mPublishing;
    public boolean mVideoRecordSupported;
    public boolean mTakePhotoSupported;
    public int mPushSourceType = SL_RECORD_SOURCE_CAMERA;
    public RecordEventHandler recordEventHandler;
    public SensorManager sensorManager;
    public Sensor sensor;

    /**
     * Crop mode, ratio and the GIF flag are passed to captureViewPicture on every photo; isGif
     * also picks the stop path in stopRecord.
     */
    public int cropMode = 0;
    public float cropRatio = 1.0f;
    public boolean isGif = false;

    /**
     * Handed to MediaRecorder when it is created and again on each setEncoderPoint while one
     * exists.
     */
    public float[] mEncoderPoint = new float[] {0f,0f,1f,1f};
    /**
     * Applied to the video view right before each photo capture.
     */
    public float[] mPhotoCropPoint = new float[] {0f,0f,1f,1f};

    /**
     * Passed to the graph manager only while startCameraPreview configures it, and only when
     * positive.
     */
    public int mDelayFrames = 0;
    /**
     * Last detected device rotation in degrees, one of 0, 90, 180 or 270, and 0 until the first
     * tilted reading.
     */
    public int mOrientation = 0;

    /**
     * When true, a video write starts with mOrientation and photos go through dealBitmap with
     * rotation requested; when false, writes start with 0.
     */
    public boolean needRotResult = true;

    public SLMediaVideoView slMediaVideoView;
    public IVideoViewSlideCallback videoViewSlideCallBack;

    public ISLMediaRecordListener recordListener;
    public Timer mTimer;
    public SLRecordGifWriter mGifWriter;
    public ChatFuncImpl chatFunc;

    /**
     * Registers the accelerometer listener at once at normal rate; only destroy unregisters it.
     */
    public SLMediaRecorder(Context context) {
        this.wrContext = new WeakReference<>(context);
        mPreviewStarted = false;
        mPublishing = false;
        mVideoRecordSupported = true;
        mTakePhotoSupported = true;
        recordEventHandler = new RecordEventHandler(this);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Tears down under the instance lock in this order: pending ThreadHelper work, GL release
     * preparation, then the video writer, the GIF writer (unbound first), the graph manager,
     * queued handler messages, and finally the sensor listener. The GL context itself is not
     * released here; destroy(IExec) does that.
     */
    @Override
    public void destroy() {
        synchronized (this) {
            ThreadHelper.clear();
            if (null != graphManager) {
                graphManager.glContext.prepareRelease();
            }
            slMediaVideoView = null;
            if (null != mediaRecorder){
                mediaRecorder.stopWrite();
                mediaRecorder = null;
            }
            if (null != mGifWriter){
                mGifWriter.unbindSourceGraphManager();
                mGifWriter.stopWrite();
                mGifWriter = null;
            }
            if (null != graphManager){
                graphManager.destroy();
                graphManager = null;
            }
            if (null != recordEventHandler) {
                recordEventHandler.removeCallbacksAndMessages(null);
                recordEventHandler = null;
            }
            if (null != sensorManager) {
                sensorManager.unregisterListener(this);
                sensor = null;
                sensorManager = null;
            }
        }
    }

    @Override
    public void destroy(IExec exec) {
        // The render context is taken before destroy() sets graphManager to null. Release and the
        // optional callback then run as one event on that context's own thread, after the rest of
        // the teardown. With no graph manager the method returns at once, so neither destroy() nor
        // the callback runs.
        Logger.error("SLMediaRecorder cleanComplete:" + this.hashCode());
        if (null == graphManager) return;
        RenderContext renderContext = graphManager.glContext;
        destroy();
        renderContext.queueEvent(()->{
            renderContext.release();
            if (null != exec) exec.exec();
        });
    }

    @Override
    public boolean isRecording() {
        return mPublishing;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Picks the axis with the larger magnitude once either axis passes 3. For example, x = -8 and
     * y = 2 gives |x| > |y| and x < 0, so the orientation is 90. When both values stay within ±3,
     * as when the device lies flat, the previous orientation is kept.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x, y;
            x = event.values[0];
            y = event.values[1];
            if (Math.abs(x) > 3.0 || Math.abs(y) > 3.0) {
                if (Math.abs(x) > Math.abs(y)) {
                    mOrientation = (x > 0) ? 270 : 90;
                } else {
                    mOrientation = (y > 0) ? 0 : 180;
                }
            }
        }
    }

    @Override
    public void setRecordListener(ISLMediaRecordListener listener) {
        recordListener = listener;
    }

    // --------Record video progress Callback ------------
    @Override
    public void onSyncStick(int type) {
        // The type argument is ignored; graphManager is used without a null check, so this
        // callback must only arrive while the graph exists.
        graphManager.resetStickState();
    }

    /**
     * The status goes in arg1 of message 1004, which the handler copies into EVT_RECORD_PROGRESS,
     * so the listener gets it on the handler's thread.
     */
    @Override
    public void onVideoRecordProcess(int status) {
        if (recordEventHandler != null) {
            Message msg = new Message();
            msg.what = 1004;
            msg.arg1 = status;
            recordEventHandler.sendMessage(msg);
        }
    }

    // -------Graph Manager listener-------------------
    @Override
    public void onOpenEncoderFailed(int error) {
        // Error 10 becomes internal code -1311, reported as -1304 with the audio-failed text.
        // Error 0 becomes -1310, reported as -1303 with the video-failed text. Any other error
        // code sends nothing.
        if (null != recordEventHandler) {
            switch (error) {
                case 10: {
                    recordEventHandler.sendEmptyMessage(-1311);
                    break;
                }
                case 0: {
                    recordEventHandler.sendEmptyMessage(-1310);
                    break;
                }
            }
        }
    }

    @Override
    public void onStartScreenCaptureResult(boolean status) {

    }

    /**
     * On success the listener later gets 1003. On failure -1301 makes the handler stop both
     * recording and preview.
     */
    @Override
    public void onStartCameraPreviewed(boolean status) {
        if (recordEventHandler != null) {
            if (status) {
                recordEventHandler.sendEmptyMessage(1003);
            } else {
                recordEventHandler.sendEmptyMessage(-1301);
            }
        }
    }

    @Override
    public void onRtmpConnectSuccess() {
        if (recordEventHandler != null) {
            recordEventHandler.sendEmptyMessage(1002);
        }
    }

    @Override
    public void onGraphViewFirstDrawFrame() {
        if (recordEventHandler != null) {
            recordEventHandler.sendEmptyMessage(1005);
        }
    }

    /**
     * The flag is set before the message is posted, so photos are allowed as soon as the callback
     * fires, even before the listener hears event 2001.
     */
    @Override
    public void onCameraReRendererSuccess() {
        cameraReRendererSuccess = true;
        if (recordEventHandler != null) {
            recordEventHandler.sendEmptyMessage(2001);
        }
    }

    @Override
    public void onOpenAudioInputFailed() {
        if (recordEventHandler != null) {
            recordEventHandler.sendEmptyMessage(-1302);
        }
    }

    @Override
    public void onRtmpDropFrames() {
        Logger.warn("onRtmpDropFrames");
    }

    @Override
    public void onRtmpConnectFailed() {

    }

    @Override
    public void onRtmpDisconnected() {
        Logger.warn("onRtmpDisconnected");
    }

    /**
     * Forwarded as 1104, the same code the listener receives.
     */
    @Override
    public void onEncodeVideoFrameTooSlow() {
        if (recordEventHandler != null) {
            recordEventHandler.sendEmptyMessage(1104);
        }
    }

    /**
     * A static nested class that gets the recorder as a constructor argument instead of holding an
     * implicit outer reference.
     */
    public static class RecordEventHandler extends WeakRHandler<SLMediaRecorder> {

        public RecordEventHandler(SLMediaRecorder delegate) {
            super(delegate);
        }

        /**
         * The base handler runs first. Each message gets a new Bundle stamped with EVT_TIME in
         * milliseconds, and every branch except 2001 resolves its description through the
         * recorder's context.
         */
        @Override
        public void onHandleMessage(SLMediaRecorder slRecorderJni, Message msg) {
            super.onHandleMessage(slRecorderJni,msg);
            Context context = slRecorderJni.wrContext.get();
            ISLMediaRecordListener recordListener = slRecorderJni.recordListener;
            //有错误应该给上层反馈
            int event = msg.what;
            Bundle bundle = new Bundle();
            bundle.putLong("EVT_TIME", System.currentTimeMillis());
            String description;
            // 内部消息码转换为对外的事件码
            switch (event) {
                case -1311: {
                    // Stopping is posted to ThreadHelper rather than done here, so the listener is
                    // told about the failure right away, possibly before the writer has finished
                    // stopping.
                    ThreadHelper.post(slRecorderJni::stopRecordInternal);
                    description = context.getString(R.string.error_msg_open_audio_failed);
                    bundle.putString("EVT_DESCRIPTION", description);
                    if (recordListener != null) {
                        recordListener.onRecordEvent(-1304, bundle);
                    }
                    break;
                }
                case -1310: {
                    ThreadHelper.post(slRecorderJni::stopRecordInternal);
                    description = context.getString(R.string.error_msg_open_video_failed);
                    bundle.putString("EVT_DESCRIPTION", description);
                    if (recordListener != null) {
                        recordListener.onRecordEvent(-1303, bundle);
                    }
                    break;
                }
                // Sent by startRecordInternal when hardware encoding was asked for but neither SDK
                // check passed; recording goes on with encoder 0, so this branch only reports and
                // stops nothing.
                case 1103: {
                    description = context.getString(R.string.error_msg_open_hardware_encoder_failed);
                    bundle.putString("EVT_DESCRIPTION", description);
                    if (recordListener != null) {
                        recordListener.onRecordEvent(-1303, bundle);
                    }
                    break;
                }
                case -1302: {
                    ThreadHelper.post(slRecorderJni::stopRecordInternal);
                    description = context.getString(R.string.error_msg_open_input_failed);
                    bundle.putString("EVT_DESCRIPTION", description);
                    if (recordListener != null) {
                        recordListener.onRecordEvent(-1302, bundle);
                    }
                    break;
                }

                // Recording is stopped before the preview inside one posted task, so the writer is
                // unbound while the graph is still previewing.
                case -1301: {
                    ThreadHelper.post(() -> {
                        slRecorderJni.stopRecordInternal();
                        slRecorderJni.stopCameraPreview(true);
                    });
                    description = context.getString(R.string.error_msg_open_camera_failed);
                    bundle.putString("EVT_DESCRIPTION", description);
                    if (recordListener != null) {
                        recordListener.onRecordEvent(-1301, bundle);
                    }
                    break;
                }
                case 1104: {
                    description = context.getString(R.string.error_msg_encode_too_slow);
                    bundle.putString("EVT_DESCRIPTION", description);
                    if (recordListener != null) {
                        recordListener.onRecordEvent(1104, bundle);
                    }
                    break;
                }
                // Carries only EVT_TIME; no description is attached.
                case 2001: {
                    if (null != recordListener) recordListener.onRecordEvent(2001, bundle);
                    break;
                }
                case 1002: {
                    description = context.getString(R.string.error_msg_push_begin);
                    bundle.putString("EVT_DESCRIPTION", description);
                    if (recordListener != null) {
                        recordListener.onRecordEvent(1002, bundle);
                    }
                    break;
                }
                case 1005: {
                    description = context.getString(R.string.error_msg_first_frame);
                    bundle.putString("EVT_DESCRIPTION", description);
                    if (recordListener != null) {
                        recordListener.onRecordEvent(1005, bundle);
                    }
                    break;
                }
                // msg.arg1 is the status passed to onVideoRecordProcess.
                case 1004: {
                    description = context.getString(R.string.error_msg_record_video_progress);
                    bundle.putString("EVT_DESCRIPTION", description);
                    bundle.putInt("EVT_RECORD_PROGRESS", msg.arg1);
                    if (recordListener != null) {
                        recordListener.onRecordEvent(1004, bundle);
                    }
                    break;
                }
                case 1003: {
                    description = context.getString(R.string.error_msg_open_camera_success);
                    bundle.putString("EVT_DESCRIPTION", description);
                    if (recordListener != null) {
                        recordListener.onRecordEvent(1003, bundle);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Ignored while recording. Otherwise it stores the code, recomputes the size and resizes a
     * live graph; code 4, for example, gives 960x540. An unknown code throws from
     * calcVideoEncoderResolution after the code is already stored in recordParams, and
     * recordParams must be set beforehand.
     */
    @Override
    public void changeVideoResolution(int resolution) {
        synchronized (this) {
            if (mPushSourceType == SL_RECORD_SOURCE_CAMERA && !isRecording()) {
                recordParams.setResolution(resolution);
                calcVideoEncoderResolution();
                if (graphManager != null) {
                    graphManager.changeVideoSize(mVideoWidth, mVideoHeight);
                }
            }
        }
    }

    /**
     * A second call without stopCameraPreview in between only logs. The full configuration runs
     * only for a view other than the last one: the graph manager is built on first use or resized
     * with the current fps, then camera, listener, mute, focus, watermark and frame delay are
     * applied. The same view skips straight to resume and startPreview.
     */
    @Override
    public void startCameraPreview(final SLMediaVideoView videoView) {
        synchronized (this) {
            if (mPreviewStarted) {
                Logger.error("preview is already started.");
                return;
            }
            cameraReRendererSuccess = false;
            Logger.info("startCameraPreview:" + this.hashCode());
            // Compared by identity; after stopCameraPreview, passing the same view again reuses
            // the existing graph setup.
            if (videoView != slMediaVideoView) {
                videoView.setDisplayType(2);
                if (graphManager == null) {
                    // In fixed preview mode the size computed in setRecordParams is not written
                    // into the video params here.
                    if (!recordParams.isEnableFixedCameraPreviewMode()) {
                        recordParams.getVideoParams().setWidth(mVideoWidth);
                        recordParams.getVideoParams().setHeight(mVideoHeight);
                    }
                    graphManager = new SLRecordGraphManager(wrContext.get(), recordParams);
                } else {
                    graphManager.setVideoParams(mVideoWidth, mVideoHeight, recordParams.getVideoParams().getFps());
                }
                graphManager.setupCamera(cameraPos, 1);
                graphManager.setGraphManagerListener(this);
                graphManager.muteAudio(recordParams.isMuteAudio());
                graphManager.enableAutoFocus(recordParams.isAutoFocus());
                graphManager.enableTouchFocus(recordParams.isTouchFocus());
                graphManager.setWaterMark(recordParams.getWaterMarkImg(), recordParams.getWatermarkX(), recordParams.getWatermarkY(), recordParams.getWatermarkWidth());
                if (mDelayFrames > 0) {
                    graphManager.delayFrames(mDelayFrames);
                }
            }
            graphManager.setVideoViewSlideCallBack(videoViewSlideCallBack);
            graphManager.resume();
            graphManager.startPreview(videoView);
            slMediaVideoView = videoView;
            // Filter 1 is cast to FaceUnityFilter and, when present, told the current camera
            // facing so it can match front or back.
            FaceUnityFilter faceUnityFilter = (FaceUnityFilter) graphManager.genVerifyFilter(1);
            if (faceUnityFilter != null)
                faceUnityFilter.setCameraType(cameraPos);
            mPreviewStarted = true;
        }
    }

    /**
     * Only stops the graph's preview; the graph manager and slMediaVideoView are kept for a later
     * restart.
     */
    @Override
    public void stopCameraPreview(boolean clear) {
        Logger.info("stopCameraPreview");
        if (mPreviewStarted && mPushSourceType == SL_RECORD_SOURCE_CAMERA) {
            if (graphManager != null) {
                graphManager.stopPreview();
            }
            mPreviewStarted = false;
        }
    }

    /**
     * A null listener is ignored, but graphManager is not checked, so a preview must have been
     * started.
     */
    @Override
    public void captureVideoFrame(final OnRendererStatusListener onRendererStatusListener) {
        if (null == onRendererStatusListener) return;
        graphManager.captureVideoFrame(onRendererStatusListener);
    }

    /**
     * Returns null until the camera has re-rendered once, when preview is off, or when no view is
     * set. Otherwise it sets the crop point on the view, captures with the crop settings and lets
     * the graph manager rotate the bitmap if needRotResult is set.
     */
    @Override
    public Bitmap takePhoto() {
        synchronized (this) {
            if(!cameraReRendererSuccess){
                return null;
            }
            if (mTakePhotoSupported && mPreviewStarted && slMediaVideoView != null) {
                slMediaVideoView.setCropPoint(mPhotoCropPoint);
                Bitmap bitmap = slMediaVideoView.captureViewPicture(cropMode, cropRatio, isGif);
                if (bitmap != null) {
                    return graphManager.dealBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), needRotResult);
                }
            }
            return null;
        }
    }

    /**
     * Capture is deferred through EventDispatcher, and the listener is called from that callback.
     * When the guard fails, the listener is never called.
     */
    @Override
    public void takePhoto(ISLMediaTakePictureListener listener) {
        synchronized (this) {
            if(!cameraReRendererSuccess){
                return;
            }
            if (mTakePhotoSupported && mPreviewStarted && slMediaVideoView != null) {
                EventDispatcher.registerCallback(()->{
                    slMediaVideoView.setCropPoint(mPhotoCropPoint);
                    Bitmap bitmap = slMediaVideoView.captureViewPicture(cropMode, cropRatio, isGif);
                    Bitmap resultBitmap = graphManager.dealBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), needRotResult);
                    listener.onPictureTaken(resultBitmap);
                    // About one second after each delivered photo, the event session is restarted
                    // on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(EventDispatcher::startEventSession, 1000);
                });
            }
        }
    }

    /**
     * Captures through the graph manager instead of the view, so no crop point or crop mode from
     * this class is applied.
     */
    @Override
    public void takePhotoFromGraph(ISLMediaTakePictureListener listener) {
        if (null != graphManager) {
            graphManager.takePhoto(listener);
        }
    }

    @Override
    public int getFlashMode() {
        if (graphManager != null) {
            return graphManager.getFlashModel();
        }
        return 0;
    }

    @Override
    public void setFlashMode(int flashMode) {
        if (graphManager != null) {
            graphManager.setFlash(flashMode);
        }
    }

    @Override
    public void setMute(boolean isMute) {
        synchronized (this) {
            if (graphManager != null) {
                graphManager.muteAudio(isMute);
            }
        }
    }

    @Override
    public int switchFlash() {
        synchronized (this) {
            if (graphManager != null)
                return graphManager.switchFlash();
            return 0;
        }
    }

    @Override
    public void enableAutoFocus(boolean enable) {
        synchronized (this) {
            if (mPreviewStarted) {
                graphManager.enableAutoFocus(enable);
            }
        }
    }

    @Override
    public void enableTouchFocus(boolean enable) {
        synchronized (this) {
            if (mPreviewStarted && graphManager != null) {
                graphManager.enableTouchFocus(enable);
            }
        }
    }

    /**
     * Only values in [-1, 1] reach the camera; 1.5, for instance, returns false without touching
     * it.
     */
    @Override
    public boolean setCameraExposureCompensation(float v) {
        synchronized (this) {
            if (graphManager != null && (v >= -1 && v <= 1)) {
                return graphManager.setCameraExposureCompensation(v);
            }
            return false;
        }
    }

    /**
     * cameraPos is flipped only after the graph switched, so it matches the active camera only
     * when all three conditions held.
     */
    @Override
    public void switchCamera() {
        synchronized (this) {
            if (mPushSourceType == SL_RECORD_SOURCE_CAMERA && mPreviewStarted && graphManager != null) {
                graphManager.switchCamera();
                cameraPos = 1 - cameraPos;
            }
        }
    }

    @Override
    public int getCameraId() {
        return cameraPos;
    }

    /**
     * The resource is decoded again on every call and handed to the graph as a lookup texture.
     */
    @Override
    public void setSLFilter(int resourceID) {
        synchronized (this) {
            if (mPushSourceType == SL_RECORD_SOURCE_CAMERA && graphManager != null) {
                Bitmap lookupTexture = BitmapFactory.decodeResource(wrContext.get().getResources(), resourceID);
                graphManager.setSLVideoFilter(lookupTexture);
            }
        }
    }

    @Override
    public void setSLFilter(Bitmap resourceID) {
        synchronized (this) {
            if (mPushSourceType == SL_RECORD_SOURCE_CAMERA && graphManager != null) {
                graphManager.setSLVideoFilter(resourceID);
            }
        }
    }

    @Override
    public void setSLREFilter(String ttid) {
        if (null != graphManager) graphManager.setSlreFilter(ttid);
    }

    @Override
    public void setSLREEffect(String ttid) {
        if (null != graphManager) graphManager.setSlreEffect(ttid);
    }

    /**
     * EventDispatcher.clearEventSession is called before stopping. The stop path follows isGif, a
     * field that setPhotoCropRatio can also change, so it must still match the running writer when
     * this is called.
     */
    @Override
    public void stopRecord() {
        synchronized (this) {
            EventDispatcher.clearEventSession();
            if (!isGif) {
                stopRecordInternal();
            } else {
                stopGifRecordInternal();
            }
        }
    }

    @Override
    public FURenderer getFUControl() {
        return graphManager != null ? graphManager.getFuRenderer() : null;
    }

    @Override
    public void setFUEffect(List<ImageSource> bundleList, String verifyPath, IEffectLoaded effectLoaded) {
        if (null != graphManager) {
            graphManager.setFUEffect(bundleList,verifyPath,effectLoaded);
        }
    }

    @Override
    public void setFilterBeforeSticker(boolean useSL) {
        if (null != graphManager) {
            graphManager.setFilterBeforeSticker(useSL);
        }
    }

    /**
     * Returns false when there is no graph manager; otherwise the graph manager's result.
     */
    @Override
    public boolean setFUFaceBeauty(float indensity, float blurNum, float blurTypeNum, float colorLevel, float redNum, float eyeNum, float cheekNum) {
        return graphManager != null && graphManager.setFUFaceBeauty(indensity, blurNum, blurTypeNum, colorLevel, redNum, eyeNum, cheekNum);
    }

    @Override
    public boolean setFUStyleBeauty(float indensity, float blurNum, float faceNum, float eyeNum, float filterNum) {
        return graphManager != null && graphManager.setFUStyleBeauty(indensity, blurNum, faceNum, eyeNum, filterNum);
    }

    @Override
    public boolean setFUFaceBeauty(float blurType, float blurLevel, float whiteLevel, float eyeEnlarging, float cheekThinning, float colorLevel, float redLevel, float intensityChin, float intensityForehead, float intensityNose, float intensityMouth, float faceShape, float faceShapeLevel, float filterIntensity, float redLevel2) {
        return graphManager != null && graphManager.setFUFaceBeauty(blurType, blurLevel, whiteLevel, eyeEnlarging, cheekThinning, colorLevel, redLevel,
                intensityChin, intensityForehead, intensityNose, intensityMouth,
                faceShape, faceShapeLevel, filterIntensity, redLevel2);
    }

    @Override
    public void setFUFilterName(String filterName) {
        if (null != graphManager) graphManager.setFUFilterName(filterName);
    }

    @Override
    public void setFUFilterLevel(float filterLevel) {
        if (null != graphManager) graphManager.setFUFilterLevel(filterLevel);
    }

    @Override
    public void setFUFaceColor(int themeLv) {
        if (null != graphManager) graphManager.setFUFaceColor(themeLv);
    }

    @Override
    public void setFUFaceEyeEnlarge(int lv) {
        if (null != graphManager) graphManager.setFUFaceEyeEnlarge(lv);

    }

    @Override
    public void setFUFaceCheekThin(int lv) {
        if (null != graphManager) graphManager.setFUFaceCheekThin(lv);
    }

    @Override
    public void setFUFaceBlur(int lv) {
        if (null != graphManager) graphManager.setFUFaceBlur(lv);
    }

    /**
     * Unlike its neighbours, this and the next setter use graphManager without a null check, so a
     * preview must have been started.
     */
    @Override
    public void setNeedMosaicWithoutFaceTracking(boolean needMosaicWithoutFaceTracking) {
        graphManager.setNeedMosaicWithoutFaceTracking(needMosaicWithoutFaceTracking);
    }

    @Override
    public void setNeedMosaicWithoutSticker(boolean needMosaicWithoutSticker) {
        graphManager.setNeedMosaicWithoutSticker(needMosaicWithoutSticker);
    }

    /**
     * Returns -1 when preview is off, when a recording is running, or when push type 1 is asked
     * for without video support; otherwise it returns 0. mPublishing is set before the writer is
     * built. If a MediaRecorder object still exists, 0 is returned and no new write starts.
     */
    private int startRecordInternal(String saveFile, Uri saveUri) {
        if (mPreviewStarted && !mPublishing) {
            if (recordParams.getPushType() == 1 && !mVideoRecordSupported) {
                return -1;
            }
            mPublishing = true;
            if (null == mediaRecorder) {
                // Encoder choice: 0 when hardware acceleration is off; otherwise 1 if
                // ApiUtils.sdkGreatThan(18), 2 if sdkGreatThan(14), and otherwise 0 plus a 1103
                // event.
                if (!recordParams.isHardwareAcceleration()) {
                    recordParams.setVideoEncoder(0);
                } else {
                    if (ApiUtils.sdkGreatThan(18)) {
                        recordParams.setVideoEncoder(1);
                    } else if (ApiUtils.sdkGreatThan(14)) {
                        recordParams.setVideoEncoder(2);
                    } else {
                        recordParams.setVideoEncoder(0);
                        recordEventHandler.sendEmptyMessage(1103);
                    }
                }
                // The writer shares the graph manager's GL context and is bound to the graph only
                // after its listener and encoder point are set.
                mediaRecorder = new MediaRecorder(graphManager.glContext, recordParams);
                mediaRecorder.setVideoWriterListener(this);
                mediaRecorder.setEncoderPoint(mEncoderPoint);
                mediaRecorder.bindSourceGraphManager(graphManager);
                // A file path takes priority over a Uri; the Uri path uses the recorder's own
                // context.
                if (saveFile != null) {
                    mediaRecorder.startWrite(saveFile, needRotResult ? mOrientation : 0);
                } else {
                    mediaRecorder.startWrite(wrContext.get(), saveUri, needRotResult ? mOrientation : 0);
                }
            }
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Also runs on the ThreadHelper thread after failure events. mPublishing is cleared only when
     * a writer exists.
     */
    private void stopRecordInternal() {
        if (mPublishing) {
            if (null != mediaRecorder) {
                mPublishing = false;
                // The writer is unbound from the graph before stopWrite.
                mediaRecorder.unbindSourceGraphManager();
                mediaRecorder.stopWrite();
            }
        }
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        // Cleared even when nothing was recording, so the next start always builds a new writer.
        mediaRecorder = null;
    }

    /**
     * Stored only in recordParams; the GIF writer reads these values when it is created, and a
     * null recordParams makes this a no-op.
     */
    @Override
    public void setVideoEncoderRatio(int encoderMode, float ratio) {
        if (recordParams != null){
            recordParams.setEncoderMode(encoderMode);
            recordParams.setRatio(ratio);
        }
    }

    @Override
    public void openStream(final boolean open) {
        graphManager.openStream(open);
    }

    /**
     * Maps the resolution code to a fixed size. 0 to 2 are 9:16 portrait, 3 to 6 are 16:9
     * landscape and 7 is 1080x1920. 8 to 10 are 3:4 portrait and 11 is square.
     */
    private void calcVideoEncoderResolution() {
        switch (recordParams.getResolution()) {
            case 0:{
                mVideoWidth = 360;
                mVideoHeight = 640;
                break;
            }
            case 1:{
                mVideoWidth = 540;
                mVideoHeight = 960;
                break;
            }
            case 2:{
                mVideoWidth = 720;
                mVideoHeight = 1280;
                break;
            }
            case 3:{
                mVideoWidth = 640;
                mVideoHeight = 360;
                break;
            }
            case 4:{
                mVideoWidth = 960;
                mVideoHeight = 540;
                break;
            }
            case 5:{
                mVideoWidth = 1280;
                mVideoHeight = 720;
                break;
            }
            case 6:{
                mVideoWidth = 1920;
                mVideoHeight = 1080;
                break;
            }
            case 7:{
                mVideoWidth = 1080;
                mVideoHeight = 1920;
                break;
            }
            case 8:{
                mVideoWidth = 1080;
                mVideoHeight = 1440;
                break;
            }
            case 9:{
                mVideoWidth = 720;
                mVideoHeight = 960;
                break;
            }
            case 10:{
                mVideoWidth = 480;
                mVideoHeight = 640;
                break;
            }
            case 11:{
                mVideoWidth = 720;
                mVideoHeight = 720;
                break;
            }
            // An unknown code throws before anything is written, so mVideoWidth, mVideoHeight and
            // the video params keep their old values.
            default:
                throw new RuntimeException("unsupported video resolution.");

        }
        recordParams.getVideoParams().setWidth(mVideoWidth);
        recordParams.getVideoParams().setHeight(mVideoHeight);
    }

    @Override
    public int[] getSDKVersion() {
        return SLMediaConstants.sdkVersion;
    }

    @Override
    public RecordParams getRecordParams() {
        return this.recordParams;
    }

    /**
     * Under the instance lock, this stores the params, picks the camera facing and derives
     * mVideoWidth and mVideoHeight. It must run before changeVideoResolution or
     * startCameraPreview, because both read recordParams.
     */
    @Override
    public void setRecordParams(RecordParams recordParams) {
        synchronized (this) {
            // 道具资源目录路径
            FURenderer.f1 = recordParams.getBundlesDirPath();
            this.recordParams = recordParams;
            if (recordParams.isFrontCamera()) {
                cameraPos = Camera.CameraInfo.CAMERA_FACING_FRONT;
            } else {
                cameraPos = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
            // 判断是否启用固定预览尺寸
            if (recordParams.isEnableFixedCameraPreviewMode()) {
                // Height is widened to float, so the division is floating point and does not
                // truncate to zero.
                float ratio = (float) recordParams.getCameraPreviewWidth() / recordParams.getCameraPreviewHeight();
                float standardRadio = 0.5625f;
                // The target ratio is 0.5625 (9:16) by default, 0.75 for mode 2 and 1.0 for mode
                // 3.
                switch (recordParams.getCameraPreviewMode()) {
                    case 2:
                        standardRadio = 0.75f;
                        break;
                    case 3:
                        standardRadio = 1.0f;
                        break;
                }
                // 宽高向上对齐到16的倍数
                if (ratio < standardRadio) {
                    // Shift binds looser than +, so each value is rounded up to a multiple of 16.
                    // For a 720x1440 preview, the ratio 0.5 is below 0.5625: the width becomes
                    // 720, and the height is 720 / 0.5625 = 1280, rounded to 1280.
                    mVideoWidth = (recordParams.getCameraPreviewWidth() + 15) >> 4 << 4;
                    mVideoHeight = (int) (recordParams.getCameraPreviewWidth() / standardRadio) + 15 >> 4 << 4;
                } else {
                    // For a 1080x1440 preview in mode 2, the ratio 0.75 is not below 0.75. The
                    // height becomes 1440, and the width is 1440 × 0.75 = 1080, rounded up to
                    // 1088.
                    mVideoHeight = (recordParams.getCameraPreviewHeight() + 15) >> 4 << 4;
                    mVideoWidth = (int) (recordParams.getCameraPreviewHeight() * standardRadio) + 15 >> 4 << 4;
                }
            } else {
                // 判断是否启用自定义视频分辨率
                if (!recordParams.isEnableCustomVideoResolution()) {
                    // Without a custom resolution the size comes from the code table; with one, it
                    // is read back from the video params unchanged.
                    calcVideoEncoderResolution();
                } else {
                    mVideoWidth = recordParams.getVideoParams().getWidth();
                    mVideoHeight = recordParams.getVideoParams().getHeight();
                }
            }
        }
    }


    /**
     * Read when a video write starts and on each photo, so a change here does not affect a
     * recording already running.
     */
    @Override
    public void setNeedRotResult(boolean needRotResult) {
        this.needRotResult = needRotResult;
    }

    /**
     * Also pushed into a live MediaRecorder, so it takes effect during a recording.
     */
    @Override
    public void setEncoderPoint(float[] encoderPoint) {
        this.mEncoderPoint = encoderPoint;
        if (mediaRecorder != null)
            mediaRecorder.setEncoderPoint(encoderPoint);

    }

    @Override
    public void setPhotoCropPoint(float[] cropPoint) {
        this.mPhotoCropPoint = cropPoint;
    }

    @Override
    public void setPhotoCropRatio(int cropMode, float cropRatio, boolean isGif) {
        this.cropMode = cropMode;
        this.cropRatio = cropRatio;
        this.isGif = isGif;
    }

    /**
     * @param delay 延迟帧数
     */
    @Override
    public void delayFrames(int delay) {
        // Accepted only before the preview starts; afterwards the call is logged and the value
        // ignored, since the delay is applied only while the graph is being configured.
        synchronized (this) {
            if (mPreviewStarted) {
                Logger.error("preview is already started");
            } else {
                mDelayFrames = delay;
            }
        }
    }

    @Override
    public void setMakeupFromOutside(String path) {
        if (null != graphManager) graphManager.setMakeupFromOutside(path);
    }

    @Override
    public void setMakeupFromOutside(Context applicationContext, Uri makeupZipUri) {
        if (null != graphManager) graphManager.setMakeupFromOutside(applicationContext,makeupZipUri);
    }

    @Override
    public void setMakeupIntensity(final String type, final float intensity) {
        if (null != graphManager) graphManager.setMakeupIntensity(type,intensity);
    }

    @Override
    public void setMakeup(String strength) {
        if (null != graphManager) graphManager.setMakeup(strength);
    }

    @Override
    public void setIsMakeupFlipPoints(boolean horizontal, boolean vertical) {
        if (null != graphManager) graphManager.setIsMakeupFlipPoints(horizontal,vertical);

    }

    @Override
    public boolean isDetectFace() {
        // The flag is checked first, so the graph is not queried before the camera has
        // re-rendered.
        return cameraReRendererSuccess && graphManager.isDetectFace();
    }

    /**
     * Does nothing without a graph manager or when filter 1 is absent.
     */
    @Override
    public void setCartoonFilter(int params) {
        if (null == graphManager) return;
        FaceUnityFilter faceUnityFilter = (FaceUnityFilter) graphManager.genVerifyFilter(1);
        if (null == faceUnityFilter) {
            return;
        }
        faceUnityFilter.getRenderer().onCartoonFilterSelected(params);
    }

    /**
     * Stored so the next startCameraPreview applies it, and also pushed into an existing graph
     * manager now.
     */
    @Override
    public void setVideoViewSlideListener(IVideoViewSlideCallback callback) {
        videoViewSlideCallBack = callback;
        if (null != graphManager) {
            graphManager.setVideoViewSlideCallBack(callback);
        }

    }

    @Override
    public void setFuncMode(int mode) {
        if (null == graphManager) return;
        graphManager.setFuncType(mode);
    }

    /**
     * Built once with the view current at the first call; later calls return the same object.
     */
    @Override
    public IChatFunc getIChatFunc() {
        if (null == chatFunc) {
            chatFunc = new ChatFuncImpl(wrContext.get(),this,slMediaVideoView);
        }
        return chatFunc;
    }

    /**
     * Works like stopRecordInternal for the GIF writer: unbind, stop, cancel the timer and always
     * clear the reference.
     */
    private void stopGifRecordInternal() {
        if (mPublishing) {
            if (mGifWriter != null) {
                mPublishing = false;
                mGifWriter.unbindSourceGraphManager();
                mGifWriter.stopWrite();
            }
        }
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        mGifWriter = null;
    }

    /**
     * Returns -1 when preview is off or a recording is running. The GIF writer takes the current
     * encoder size plus encoder mode and ratio from recordParams, then is bound to the graph and
     * started on the path or, if that is null, the Uri.
     */
    private int startGifRecordInternal(String saveFile, Uri saveUri) {
        if (mPreviewStarted && !mPublishing) {
            mPublishing = true;
            if (null == mGifWriter) {
                mGifWriter = new SLRecordGifWriter(graphManager.glContext, mVideoWidth, mVideoHeight, recordParams.getEncoderMode(), recordParams.getRatio(), wrContext.get());
            }
            mGifWriter.bindSourceGraphManager(graphManager);
            if (saveFile != null) {
                mGifWriter.startWrite(saveFile);
            } else {
                mGifWriter.startWrite(saveUri);
            }
            return 0;
        } else {
            return -1;
        }
    }

    /**
     *
     * @param saveFile 保存的文件路径
     * @param isGif 保存的文件类型
     */
    @Override
    @Deprecated
    public int startRecord(String saveFile, boolean isGif) {
        // Records isGif so stopRecord later picks the matching writer. The event session is
        // stopped before the writer starts, and stopRecord clears it again.
        this.isGif = isGif;
        EventDispatcher.stopEventSession();
        if (!isGif) {
            return startRecordInternal(saveFile, null);
        } else {
            return startGifRecordInternal(saveFile, null);
        }
    }

    /**
     * Works like the path overload but writes to a Uri; the writers use the recorder's own
     * context, not the context argument.
     */
    @Override
    public int startRecord(Context context, Uri saveUri, boolean isGif) {
        this.isGif = isGif;
        EventDispatcher.stopEventSession();
        if (!isGif) {
            return startRecordInternal(null, saveUri);
        } else {
            return startGifRecordInternal(null, saveUri);
        }
    }
}
