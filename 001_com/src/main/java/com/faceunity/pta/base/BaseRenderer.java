/*
 * Provides a self-driving GLSurfaceView render loop that subclasses fill in through four scene
 * hooks. On surface creation it makes an external OES texture, a fresh FaceDrawer and a GLHelper,
 * calls initScene and notifies the listener. On surface change it sets the viewport, calls
 * updateViewport, notifies the listener and resets the GLHelper. Each drawn frame calls drawFrame
 * and requests the next render while not paused. destroy stops drawing and queues resource release
 * on the GL thread.
 */
package com.faceunity.pta.base;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.faceunity.animoji.AnimojiGLSurfaceView;

import app.render.program.FaceDrawer;
import app.render.support.gl.GLHelper;
import app.render.support.gl.TextureHelper;

import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class BaseRenderer implements GLSurfaceView.Renderer {
    public static final String TAG = BaseRenderer.class.getSimpleName();

    /**
     * Placeholder size, replaced in onSurfaceChanged.
     */
    public int surfaceWidth = 320;
    public int surfaceHeight = 320;
    public FaceDrawer faceRenderer;
    public float[] modelMatrix = new float[16];
    public float[] viewMatrix = new float[16];
    public int outputWidth;
    public int outputHeight;

    public GLHelper glHelper;

    public int textureId;

    public OnRendererStatusListener statusListener;

    public AnimojiGLSurfaceView glSurfaceView;
    public SurfaceTexture surfaceTexture;
    /**
     * Starts true, so nothing is drawn until setPaused(false); volatile so a change made on
     * another thread reaches the GL thread.
     */
    public volatile boolean paused = true;
    public volatile boolean releasing = false;

    public boolean skipDraw = false;
    /**
     * Counted down once per frame that actually runs drawFrame; paused, releasing or skipped
     * frames never count it down.
     */
    public CountDownLatch frameLatch;

    public BaseRenderer(AnimojiGLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * releasing is set first so any onDrawFrame still arriving returns at once. Release is queued
     * on the GL thread, where the GL objects must be deleted.
     */
    public void destroy() {
        releasing = true;
        glSurfaceView.onPause();
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                releaseResources();
            }
        });
    }

    public void setPaused(boolean paused) {
        this.paused = paused;

        // Unpausing must request a render, because a paused onDrawFrame returns without scheduling
        // the next frame and the loop stops.
        if (!this.paused) {
            glSurfaceView.requestRender();
        }
    }

    public void setStatusListener(OnRendererStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (paused || releasing)
            return;


        // Keeps the render loop and GLHelper frame count going without drawing anything.
        if (skipDraw) {
            glSurfaceView.requestRender();
            glHelper.onFrameDrawn();
            return;
        }
        drawing = true;

        drawFrame();

        drawing = false;

        if (frameLatch != null) {
            frameLatch.countDown();
        }

        // Each frame schedules the next, and paused is checked again here in case it changed while
        // drawFrame ran.
        if (!paused) {
            glSurfaceView.requestRender();
        }
        glHelper.onFrameDrawn();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        this.surfaceWidth = width;
        this.surfaceHeight = height;

        GLES20.glViewport(0, 0, width, height);

        updateViewport(width, height);

        // statusListener must be set before the surface exists; these callbacks call it without a
        // null check.
        statusListener.onSurfaceChanged(width, height);

        // glHelper comes from onSurfaceCreated, which GLSurfaceView always calls before
        // onSurfaceChanged.
        this.glHelper.reset();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        this.textureId = TextureHelper.createTextureObject(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);


        // A re-created surface means a new GL context, so any earlier FaceDrawer is released
        // before a new one is made.
        if (faceRenderer != null) {
            faceRenderer.release();
            faceRenderer = null;
        }

        faceRenderer = new FaceDrawer();

        Matrix.setIdentityM(modelMatrix, 0);


        initScene();
        statusListener.onSurfaceCreated();
        this.glHelper = new GLHelper();
    }

    /**
     * Each GL object is freed only if present and then cleared, but releaseScene and
     * onSurfaceDestroy run on every call.
     */
    private void releaseResources() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
            String threadName = "base render:1 --- " + Thread.currentThread().getName();
        }

        if (faceRenderer != null) {
            faceRenderer.release();
            faceRenderer = null;
            String threadName = "base render:1 --- " + Thread.currentThread().getName();
        }
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
            String threadName = "base render:2 --- " + Thread.currentThread().getName();
        }

        releaseScene();
        statusListener.onSurfaceDestroy();
    }

    public abstract void updateViewport(int width, int height);

    public abstract void initScene();

    public abstract void drawFrame();

    public abstract void releaseScene();

    /**
     * True only while drawFrame runs on the GL thread; volatile so other threads can read it.
     */
    public volatile boolean drawing = false;

    public interface OnRendererStatusListener {

        int onDrawFrame(byte[] cameraData, int textureId, int width, int height, int origin, float[] matrix);

        /**
         * Renderer initial success callback
         */
        void onSurfaceCreated();

        /**
         * Renderer width & height callback
         */
        void onSurfaceChanged(int width, int height);

        /**
         * Renderer destroy callback
         */
        void onSurfaceDestroy();
    }
}
