/*
 * GLSurfaceView that draws camera frames through a CameraRenderer, passes them through FURenderer
 * face effects and can feed the output to an AnimojiEncoder. initialize must run first: it fixes
 * the GL version and a transparent on-top surface, installs the camera renderer and stores the
 * encoder and creation listener. When the renderer reports the surface created, initRenderer
 * builds FURenderer and BeautyRenderer, calls the listener and sets ready. Each camera frame then
 * goes through processFrame into FURenderer, and the resulting texture goes to the encoder.
 * Recording starts only after ready, on the GL thread, while pause, release and surface
 * destruction stop it.
 */
package com.faceunity.animoji;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.faceunity.FURenderer;
import com.faceunity.IEffectLoaded;
import com.faceunity.pta.base.BaseRenderer;
import com.faceunity.pta.entity.AvatarPTA;

import androidx.annotation.NonNull;

import app.digest.effect.ImageSource;
import app.render2.CameraRenderer;
import app.render.BeautyRenderer;
import app.render.RenderItem;

import java.util.Collections;

public class AnimojiGLSurfaceView extends GLSurfaceView implements FURenderer.OnFUDebugListener, BaseRenderer.OnRendererStatusListener, FURenderer.OnTrackingStatusChangedListener {
    public static final String TAG = "AnimojiGLSurfaceView";
    /**
     * Called at the end of initRenderer without a null check, so initialize must be given a
     * non-null listener.
     */
    public OnEGLEnvCreate eglEnvCreateListener;
    /**
     * Copied into the static FURenderer.f1 in initialize, so the view initialized last sets it for
     * every renderer.
     */
    public final String sessionTag;

    public interface OnEGLEnvCreate {
        void onCreated();
    }

    public CameraRenderer mCameraRenderer;
    /**
     * Optional; every recording call checks it for null.
     */
    public AnimojiEncoder encoder;

    public void setOnTrackingStatusChanged(OnTrackingStatusChanged trackingStatusChanged) {
        this.trackingStatusChanged = trackingStatusChanged;
    }

    public OnTrackingStatusChanged trackingStatusChanged;

    public interface OnTrackingStatusChanged {
        void onTrackingStatusChanged(int status);
    }

    public AnimojiGLSurfaceView(Context context,String sessionTag) {
        super(context);
        this.sessionTag = sessionTag;
    }

    public AnimojiGLSurfaceView(Context context, AttributeSet attrs,String sessionTag) {
        super(context, attrs);
        this.sessionTag = sessionTag;
    }

    public FURenderer mFURenderer;
    public BeautyRenderer mEffectRenderer;

    public int cameraMode;

    /**
     * onSurfaceChanged lands here; the new size is not used.
     */
    private void handleSurfaceChanged(int width, int height) {

    }

    /**
     * Runs on the GL thread once per camera frame. The camera id is stored in the static
     * FURenderer.j1 before the y1 call, and the texture id returned by y1 is both sent to the
     * encoder and returned to the camera renderer. The camera renderer's matrix serves as the
     * vertex data and the frame matrix as the texture coordinates.
     */
    private int processFrame(byte[] data, int w, int h, int gl_format_nv21, int cameraID, float[] matrix) {
        FURenderer.j1 = cameraID;
        int finalTexId = mFURenderer.y1(data, w, h, gl_format_nv21, matrix);
        if (encoder != null) {
            encoder.encodeFrame(finalTexId, mCameraRenderer.matrix, matrix);
        }
        return finalTexId;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
    }

    private void configureSurface() {
        // RGBA at 8 bits each with a 16-bit depth buffer and no stencil; alpha, a TRANSPARENT
        // holder format and setZOrderOnTop let the GL output show over the window's other views.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);
    }

    /**
     * Zero selects the CameraRenderer constructor without a tint; only the tint constructors set
     * it, and it must be set before initialize.
     */
    public float tintFactor = 0;

    public void initialize(Activity activity, int cameraMode, AnimojiEncoder simpleEncoder, OnEGLEnvCreate
            eglEnvCreateListener) {
        // GLSurfaceView needs the client version and config chooser before setRenderer, and
        // setRenderer before the view is attached, so this order is required.
        setEGLContextClientVersion(2);
        configureSurface();
        if (tintFactor != 0) {
            mCameraRenderer = new CameraRenderer(activity, this, tintFactor);
        } else {
            mCameraRenderer = new CameraRenderer(activity, this);
        }
        mCameraRenderer.setGlSurfaceView(this);
        setRenderer(mCameraRenderer);
        // Frames are drawn only when requestRender is called, not in a continuous loop.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        this.eglEnvCreateListener = eglEnvCreateListener;
        this.encoder = simpleEncoder;
        this.cameraMode = cameraMode;
        FURenderer.f1 = sessionTag;
        FURenderer.o0(activity);
    }

    public AnimojiGLSurfaceView(Context context, String sessionTag, float tintFactor) {
        super(context);
        this.sessionTag = sessionTag;
        this.tintFactor = tintFactor;
    }

    public AnimojiGLSurfaceView(Context context, AttributeSet attrs, String sessionTag, float tintFactor) {
        super(context, attrs);
        this.sessionTag = sessionTag;
        this.tintFactor = tintFactor;
    }

    /**
     * Runs from onSurfaceCreated, so on the GL thread; if the surface is recreated, B1 is called
     * on the previous FURenderer and that instance is dropped before a new one is built.
     */
    private void initRenderer() {
        if (mFURenderer != null) {
            mFURenderer.B1();
            mFURenderer = null;
        }
        mFURenderer = new FURenderer
                .d_2(getContext())
                .e(1)
                .c(null)
                .d(270)
                .k(true)
                .p(this)
                .r(this)
                .a();
        mCameraRenderer.setFaceRenderer(mFURenderer);
        mCameraRenderer.resumeCamera();
        mEffectRenderer = new BeautyRenderer(getContext(), mFURenderer, cameraMode);
        mEffectRenderer.setBackgroundEnabled(true);
        RenderItem generateTexture = mEffectRenderer.createItemWithCallback(() -> {
        });
        mFURenderer.P1(generateTexture);
        mFURenderer.h2(mEffectRenderer);
        mFURenderer.A1();
        eglEnvCreateListener.onCreated();
        // Set last, so requestStartRecording is ignored until the renderers are wired and the
        // listener has run.
        ready = true;
    }

    public boolean ready;

    public void requestStartRecording() {
        // queueEvent runs startRecording on the GL thread, where initEncoders finds the current
        // EGL context to share with the video encoder.
        if (encoder == null || !ready || getVisibility() == GONE) {
            return;
        }
        queueEvent(() -> encoder.startRecording());
    }

    public void setAvatar(@NonNull AvatarPTA avatarPTA) {
        if (mFURenderer != null) {
            mFURenderer.onEffectSelected(null);
        }
    }

    /**
     * Last effect applied through setEffect; onTrackingStatusChanged applies it again when
     * tracking drops.
     */
    public ImageSource effect;

    /**
     * Does nothing before the surface is created, when mFURenderer is still null, and the effect
     * is then not stored either. The path reaches q1 only when it is non-empty.
     */
    public void setEffect(@NonNull ImageSource effect, String path) {
        if (mFURenderer != null) {
            this.effect = effect;
            mFURenderer.onEffectSelected(Collections.singletonList(effect), null);
            if (!TextUtils.isEmpty(path)) {
                mFURenderer.q1(path);
            }
        }
    }

    /**
     * Same as the two-argument form, but passes l through to onEffectSelected.
     */
    public void setEffect(@NonNull ImageSource effect, String path, IEffectLoaded l) {
        if (mFURenderer != null) {
            this.effect = effect;
            mFURenderer.onEffectSelected(Collections.singletonList(effect), l);
            if (!TextUtils.isEmpty(path)) {
                mFURenderer.q1(path);
            }
        }
    }

    public void stopRecording() {
        if (encoder != null) {
            encoder.stopRecording();
        }
    }

    /**
     * ready is cleared first so requestStartRecording refuses new starts while the camera
     * renderer's e is called.
     */
    public void pause() {
        ready = false;
        stopRecording();
        if (mCameraRenderer != null) {
            mCameraRenderer.e();
        }
    }

    /**
     * Also reached through onSurfaceDestroy; the encoder's release stops recording and clears its
     * init state.
     */
    public void release() {
        if (mFURenderer != null) {
            mFURenderer.B1();
        }
        if (mCameraRenderer != null) {
            mCameraRenderer.stopCamera();
        }
        if (encoder != null) {
            encoder.release();
        }
    }

    @Override
    public int onDrawFrame(byte[] data, int w, int h, int gl_format_nv21, int cameraID, float[] matrix) {
        return processFrame(data, w, h, gl_format_nv21, cameraID, matrix);
    }

    @Override
    public void onSurfaceCreated() {
        initRenderer();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        handleSurfaceChanged(width, height);
    }

    @Override
    public void onSurfaceDestroy() {
        release();
    }

    @Override
    public void onTrackingStatusChanged(int trackingStatus) {
        // A status of zero or below applies the stored effect again before the status is passed to
        // the listener.
        if (trackingStatus <= 0) {
            if (mFURenderer != null) {
                mFURenderer.onEffectSelected(Collections.singletonList(effect), null);
            }
        }
        if (trackingStatusChanged != null) {
            trackingStatusChanged.onTrackingStatusChanged(trackingStatus);
        }
    }

    @Override
    public void onFpsChange(double fps, double renderTime) {

    }
}
