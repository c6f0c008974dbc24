/*
 * Gives empty bodies to the nine renderer status callbacks declared here, so a subclass overrides
 * only the events it uses; it holds no state.
 */
package app.render.listener;

import android.opengl.EGLContext;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import project.android.fastimage.output.interfaces.OnRendererStatusListener;

public abstract class RendererStatusAdapter implements OnRendererStatusListener {
    @Override
    public void onFpsChange(double fps, double renderFps) {

    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    /**
     * Returns 0 and leaves the given texture unused.
     */
    @Override
    public int onDrawFrame(EGLContext sharedContext, int texId, int texWidth, int texHeight, int extra) {
        return 0;
    }

    @Override
    public void onFaceRect(int left, int right, int top, int bottom) {
    }

    @Override
    public void onCameraChange(int facing, int orientation) {

    }

    @Override
    public void onDetectFace(int canSeeFace) {

    }

    @Override
    public void onFaceSmile(int degree) {

    }

    @Override
    public void onSurfaceDestroy() {

    }
}
