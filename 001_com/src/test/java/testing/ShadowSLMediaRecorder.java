package testing;

import com.cynevel.slmediasdkandroid.SLMediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the camera recorder's native library (soulmedia), which can't be had here: the recorder only loads
 * it when its class is set up, so that load is skipped.
 */
@Implements(SLMediaRecorder.class)
public class ShadowSLMediaRecorder {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
