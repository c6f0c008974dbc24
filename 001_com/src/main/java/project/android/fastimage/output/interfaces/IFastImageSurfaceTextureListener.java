/*
 * Callbacks for a view's surface creation, updates and destruction, touches and first drawn frame,
 * plus four rotation codes numbered 0 to 3.
 */
package project.android.fastimage.output.interfaces;

import android.view.MotionEvent;

public interface IFastImageSurfaceTextureListener {
        void onSurfaceTextureUpdated(int width, int height);

        void onSurfaceTextureCreated(int width, int height);

        void onSurfaceTextureDestroyed();

        boolean onSurfaceTextureViewTouched(MotionEvent motionEvent, int touchType, float x, float y);

        void onFirstDrawFrame();

    int ROTATION_0 = 0;
    int ROTATION_90 = 1;
    int ROTATION_180 = 2;
    int ROTATION_270 = 3;
}
