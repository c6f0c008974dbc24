/*
 * Receives camera preview frames both as a byte buffer and as an external texture, and renders
 * them through SoulRenderCore on the GLTextureView's GL thread. onSurfaceCreated builds the render
 * core. onSurfaceChanged creates the camera texture and its SurfaceTexture, then reports
 * availability. setPreviewBuffer copies each frame and requests a render, and onDrawFrame latches
 * the texture and hands buffer, texture, sizes, matrices and timestamp to the render core. Drawing
 * happens only between startPreview and stopPreview, once a buffer, a SurfaceTexture and both
 * sizes exist.
 */
package com.cynevel.slmediasdkandroid.capture.render;

import android.graphics.SurfaceTexture;
import android.opengl.EGLConfig;
import android.opengl.GLES20;

import com.cynevel.slmediasdkandroid.shortVideo.player.GLTextureView;

import com.faceunity.IEffectManager;
import com.cynevel.slmediasdkandroid.LifeCycle;
import com.cynevel.slmediasdkandroid.capture.CameraAvailable;
import com.cynevel.slmediasdkandroid.capture.CameraPreviewCustomer;
import com.cynevel.slmediasdkandroid.capture.OnPictureTokenListener;
import com.cynevel.slmediasdkandroid.capture.config.Size;
import com.cynevel.slmediasdkandroid.capture.recorder.RecorderListener;
import com.cynevel.slmediasdkandroid.shortVideo.utils.MatrixUtils;
import com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;

/**
 * Description : 相机的渲染器
 *
 */
public class CameraRender implements CameraPreviewCustomer, GLTextureView.Renderer, LifeCycle {
    /**
     * Overwritten by each SurfaceTexture transform; if latching throws, the previous matrix is
     * reused for that draw.
     */
    private float[] originTexTransform = MatrixUtils.getOriginalMatrix();
    private SurfaceTexture surfaceTexture;
    private Size inputSize;
    private Size outputSize;
    private volatile boolean isPreviewing;
    private byte[] data;
    private final Object lock = new Object();
    private SoulRenderCore renderCore;
    private IEffectManager effectManager;
    private GLTextureView glTextureView;
    private CameraAvailable cameraAvailable;
    private int cameraTexId;
    private volatile boolean isAvailable;

    public CameraRender(GLTextureView glTextureView, IEffectManager effectManager) {
        this.glTextureView = glTextureView;
        // Configures a GLES 2 context before the renderer is attached; draws are then triggered by
        // requestRender in setPreviewBuffer.
        glTextureView.setEGLContextClientVersion(2);
        glTextureView.setRenderer(this);
        glTextureView.setRenderMode(0);
        this.effectManager = effectManager;
    }

    @Override
    public boolean isAvailable() {
        return isAvailable;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void onDrawFrame() {
        // Any missing precondition skips the frame silently instead of drawing with partial state.
        if (!isPreviewing) {
            return;
        }
        synchronized (lock) {
        if (data == null || data.length <= 0) {
            return;
        }
        if (surfaceTexture == null) {
            return;
        }
        if (inputSize == null || outputSize == null) {
            return;
        }
        try {
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(originTexTransform);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The identity matrix goes in one slot and the SurfaceTexture transform in the next; the
        // timestamp is that of the image just latched.
        renderCore.onDrawFrame(data,
            cameraTexId,
            inputSize,
            outputSize, MatrixUtils.getOriginalMatrix(),
            originTexTransform,
            surfaceTexture.getTimestamp()
        );
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        // A surface change recreates the texture, deleting the previous one first so repeated size
        // changes do not leave textures behind.
        if (cameraTexId > 0) {
            GLES20.glDeleteTextures(1, new int[]{cameraTexId}, 0);
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        cameraTexId = textures[0];

        if (surfaceTexture != null) {
            // The old SurfaceTexture is released before being replaced; cameraAvailable is told
            // afterwards so it can fetch the new one through getSurfaceTexture.
            surfaceTexture.release();
        }
        surfaceTexture = new SurfaceTexture(cameraTexId);

        isAvailable = true;
        if(cameraAvailable != null){
            cameraAvailable.onAvailable(this);
        }
    }

    @Override
    public void onSurfaceCreated(EGLConfig config) {
        // Created on the GL thread when the surface is created; onDrawFrame relies on it being
        // set.
        renderCore = new SoulRenderCore(effectManager);
    }

    @Override
    public void setPreviewAvailableCallBack(CameraAvailable callBack) {
        cameraAvailable = callBack;
    }

    @Override
    public void setOrientation(int orientation) {

    }

    @Override
    public void stopRecord() {

    }

    @Override
    public void startPreview() {
        isPreviewing = true;

    }

    @Override
    public void stopPreview() {
        isPreviewing = false;
    }

    @Override
    public void setRenderListener(OnRenderListener onRenderListener) {

    }

    @Override
    public void setPreviewBuffer(byte[] data) {

            synchronized (lock) {
                // The copy buffer is reused across frames and reallocated only when the frame
                // length changes, so a constant preview size costs one allocation.
                if (this.data == null || this.data.length != data.length) {
                    this.data = new byte[data.length];
                }
                // Copying under the lock means the caller may reuse its array as soon as this
                // returns.
                System.arraycopy(data, 0, this.data, 0, data.length);
                glTextureView.requestRender();
            }
    }

    @Override
    public void setNeedAutoRotation(boolean flag) {

    }

    @Override
    public void setPreviewSize(Size inputSize, Size outputSize) {
        this.inputSize = inputSize;
        this.outputSize = outputSize;
    }

    @Override
    public void cameraChange() {

    }
    @Override
    public void startRecord(String filePath, int orientation, RecordParams recordParams,
                            RecorderListener listener) {

    }
    @Override
    public void takePicture(OnPictureTokenListener onCreateImageListener) {

    }


    @Override
    public void takePictureAndSave(String filePath, OnPictureTokenListener onCreateImageListener) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void release() {

    }

    @Override
    public void destroy() {

    }
}
