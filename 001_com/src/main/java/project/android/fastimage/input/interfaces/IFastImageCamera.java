/*
 * Declares the controls a camera source offers: preview start and stop, output size and rotation,
 * focus, flash, switching cameras, lifecycle hooks and still capture.
 */
package project.android.fastimage.input.interfaces;

public interface IFastImageCamera {

    void setFrameRate(float rate);

    void setFastImageCameraListener(IFastImageCameraLisener l);

    void setOutputRatio(int ratio);

    void setOutputSize(int width,int height);

    void setFixedCameraPreview(int rotaionAngle,int width,int height);

    void rotateClockwise90Degrees(int rotationNum);

    boolean setFlashModel(int flashType);

    void setTouchedFocus(float x, float y, float pressure);

    void enableAutoFocus(boolean useAutoFocus);

    /**
     * The captured bytes arrive through IPictureDataListener.onData.
     */
    void snapPicture(IPictureDataListener listener);

    void startPreview();

    void stopPreview();

    void changeCameraPos();

    void onResume();

    void onPause();

    public void delayFrames(int frameCount);
}
