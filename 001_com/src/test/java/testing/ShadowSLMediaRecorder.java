package testing;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.cynevel.slmediasdkandroid.SLMediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the camera recorder's native library (soulmedia), which can't be had here: the recorder only loads
 * it when its class is set up, so that load is skipped. Robolectric has no camera frames nor GL to read the preview
 * back, so a photo is the camera's frame as a plain green picture.
 */
@Implements(SLMediaRecorder.class)
public class ShadowSLMediaRecorder {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected Bitmap takePhoto() {
        Bitmap frame = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GREEN);
        return frame;
    }
}
