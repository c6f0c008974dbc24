/*
 * Callbacks reporting frame rate, GL surface creation, resize and destruction, camera changes,
 * face count, bounds and smile state. onDrawFrame hands the listener the EGL context and texture
 * for each frame and takes back an int.
 */
package project.android.fastimage.output.interfaces;

import android.opengl.EGLContext;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public interface OnRendererStatusListener {
    void onFpsChange(double currentFps, double averageFps);

    void onSurfaceCreated(GL10 gl, EGLConfig config);

    void onSurfaceChanged(GL10 gl, int width, int height);

    void onSurfaceDestroy();

    void onCameraChange(int cameraFacing, int cameraOrientation);

    void onDetectFace(int faceCount);

    void onFaceRect(int left, int top, int right, int bottom);

    void onFaceSmile(int smileState);

    int onDrawFrame(EGLContext eglContext, int textureId, int width, int height, int textureType);
}
