/*
 * Callbacks through which a camera source reports preview success or failure, re-rendering,
 * audio-record failure and camera switches.
 */
package project.android.fastimage.input.interfaces;

public interface IFastImageCameraLisener {
    
    void onCameraPreviewSuccessListener();
    
    void onCameraPreviewFailedListener();

    void onCameraReRendererSuccess();
    
    void onAudioRecordFailedListener();
    
    void onCameraSwitch(int screen);
}
