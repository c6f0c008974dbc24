/*
 * Draws either camera frames or a blank scene, chosen by state (STATE_CAMERA or STATE_IDLE). k
 * recreates the GlResource and, in camera state, hands h and a fresh startTime to cameraHelper. j
 * and setState rebuild the view matrix k from c and d plus a source size: the camera's sizes, or
 * 720 by 1280 when idle. Each call to f either fills matrix through cameraHelper.o, draws through
 * b and passes the resulting id to updateTexture, or clears the screen and draws blank. setState
 * blocks on a latch stored in o while p is set, and only then switches state.
 */
package app.render2;

import android.app.Activity;
import android.opengl.GLES20;

import com.faceunity.FURenderer;
import com.faceunity.animoji.AnimojiGLSurfaceView;
import com.faceunity.pta.base.BaseRenderer;
import com.faceunity.pta.utils.CameraHelper;

import app.util.MatrixUtils;
import common.gl.GlResource;

import java.util.concurrent.CountDownLatch;

public class CameraRenderer extends BaseRenderer implements
        CameraHelper.CameraListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_CAMERA = 1;

    /**
     * Starts in camera state, so k, f and j take the camera branch until setState(STATE_IDLE) is
     * called.
     */
    public int state = STATE_CAMERA;

    /**
     * Hands this renderer, as a CameraListener, to cameraHelper.m. manualZoom keeps its default of
     * -0.1.
     */
    public CameraRenderer(Activity activity, AnimojiGLSurfaceView avatarView) {
        super(avatarView);
        cameraHelper = new CameraHelper(activity);
        cameraHelper.m(this);
    }

    /**
     * Same as the constructor above, except that manualZoom is assigned first and overrides its
     * field default.
     */
    public CameraRenderer(Activity activity, AnimojiGLSurfaceView avatarView, float manualZoom) {
        super(avatarView);
        this.manualZoom = manualZoom;
        cameraHelper = new CameraHelper(activity);
        cameraHelper.m(this);
    }

    public GlResource resource;
    public CameraHelper cameraHelper;

    /**
     * 4x4 matrix that cameraHelper.o refills on each camera frame; updateTexture then draws with
     * it.
     */
    public float[] matrix = new float[16];

    public FURenderer faceRenderer;

    /**
     * Set at construction and reset by k in camera state; resumeCamera passes this value to
     * cameraHelper.k.
     */
    public long startTime = System.currentTimeMillis();

    public float manualZoom = -0.1f;

    @Override
    public void k() {
        // Releases any previous resource before making a new one, so repeated calls hold at most
        // one GlResource.
        if (resource != null) {
            resource.release();
            resource = null;
        }
        resource = new GlResource();

        switch (state) {
            case STATE_CAMERA: {
                startTime = System.currentTimeMillis();
                cameraHelper.n(h);
                cameraHelper.a(startTime);
                break;
            }

            case STATE_IDLE: {
                // The idle size 720 by 1280 is stored in e and f, which j and drawBlank then use.
                e = 720;
                f = 1280;
                break;
            }
        }
    }

    @Override
    public void l() {
        // Passes 0 to cameraHelper.n before freeing the GL resource.
        cameraHelper.n(0);

        if (resource != null) {
            resource.release();
            resource = null;
            String message = "camera render:1 --- " + Thread.currentThread().getName();
        }
    }
    @Override
    public void f() {
        switch (state) {
            case STATE_CAMERA: {
                cameraHelper.o(matrix);

                drawCameraFrame();

                break;
            }

            case STATE_IDLE: {
                drawBlank();
                break;
            }
        }
    }

    /**
     * Draws only positive ids. drawCameraFrame passes 0 when the camera has no data, and then
     * nothing is drawn.
     */
    public void updateTexture(int flag) {
        if (flag > 0)
            TextureDrawer.draw(flag, matrix, k);
    }

    @Override
    public void j(int width, int height) {
        switch (state) {
            case STATE_CAMERA: {
                // Camera state sizes the matrix with cameraHelper.c() and then f(); idle state
                // uses e and f instead.
                k = MatrixUtils.buildViewMatrix(MatrixUtils.DEFAULT,
                        c, d,
                        cameraHelper.c(), cameraHelper.f(), manualZoom);
                break;
            }

            case STATE_IDLE: {
                k = MatrixUtils.buildViewMatrix(MatrixUtils.DEFAULT,
                        c, d,
                        e, f, manualZoom);
                break;
            }
        }
    }

    public int getCameraId() {
        return cameraHelper.g();
    }

    /**
     * Forwards the new size to faceRenderer when one has been set, then clears m in either case.
     */
    @Override
    public void onCameraChange(int targetWidth, int targetHeight) {
        if (faceRenderer != null) {
            faceRenderer.w1(targetWidth, targetHeight);
        }
        m = false;
    }

    /**
     * Clears n and l, then asks a for another render.
     */
    @Override
    public void onPreviewFrame() {
        if (n) {
            n = false;
        }
        if (l) {
            l = false;
        }
        a.requestRender();
    }

    /**
     * Clears the colour and depth buffers, then draws through b with no frame data, the idle size
     * e by f and the matrix k.
     */
    public void drawBlank() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        b.onDrawFrame(null, 0, e, f, 0, k);
    }

    /**
     * Does nothing in idle state.
     */
    public void stopCamera() {
        if (state == STATE_CAMERA) {
            cameraHelper.n(0);
            cameraHelper.l();

        }
    }

    /**
     * Passes the stored startTime to cameraHelper.k, while setState passes 0L.
     */
    public void resumeCamera() {
        if (state == STATE_CAMERA) {
            cameraHelper.k(startTime);
        }

    }

    private void drawCameraFrame() {
        int cameraTid;
        // With no data from cameraHelper.d() the id stays 0, so updateTexture skips drawing.
        if (cameraHelper.d() == null) {
            cameraTid = 0;
        } else {
            // Passes cameraHelper.f() before c(), the reverse of the order used to build the
            // matrix in j.
            cameraTid = b.onDrawFrame(
                    cameraHelper.d(),
                    h,
                    cameraHelper.f(),
                    cameraHelper.c(),
                    0,
                    k);
        }

        updateTexture(cameraTid);
    }

    public void setFaceRenderer(FURenderer faceRenderer) {
        this.faceRenderer = faceRenderer;
    }

    public void setState(int state) {
        // Returns early on an unchanged state, so the camera is not restarted or stopped twice.
        if (this.state == state) {
            return;
        }

        // wait until the frame being drawn has finished
        if (p) {
            // Stores the latch in o before waiting on it, and clears o once the wait ends.
            CountDownLatch latch = o = new CountDownLatch(1);

            try {
                latch.await();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            o = null;
        }

        this.state = state;

        // Set for both branches; the idle branch sets it back to false once its setup is done.
        n = true;

        switch (state) {
            case STATE_CAMERA: {
                k = MatrixUtils.buildViewMatrix(MatrixUtils.DEFAULT,
                        c, d,
                        cameraHelper.c(), cameraHelper.f(), manualZoom);
                // Entering camera state rebuilds the matrix, then gives h to cameraHelper.n and 0L
                // to cameraHelper.k.
                cameraHelper.n(h);
                cameraHelper.k(0L);
                break;
            }

            case STATE_IDLE: {
                // Entering idle state passes 0 to cameraHelper.n and calls l, then fixes the size
                // at 720 by 1280 and rebuilds the matrix.
                cameraHelper.n(0);
                cameraHelper.l();
                e = 720;
                f = 1280;
                k = MatrixUtils.buildViewMatrix(MatrixUtils.DEFAULT,
                        c, d,
                        e, f, manualZoom);
                n = false;
                // Requests a render only while l is false.
                if (!l) {
                    a.requestRender();
                }
                break;
            }
        }
    }
}
