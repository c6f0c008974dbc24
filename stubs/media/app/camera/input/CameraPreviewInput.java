package app.camera.input;

import android.content.Context;

import app.media.util.RenderContext;
import gpu.image.filter.FilterFrame;
import project.android.fastimage.input.interfaces.IFastImageCamera;
import project.android.fastimage.input.interfaces.IFastImageCameraLisener;
import project.android.fastimage.input.interfaces.IPictureDataListener;

/**
 * Stand-in for the GPU filter engine's camera2 input (a device): it keeps the asked settings, and
 * a preview start reports success to the listener with no frames, as there is no camera here.
 */
public class CameraPreviewInput extends FilterFrame implements IFastImageCamera {
    public Context context;
    public int cameraPos;
    public int orientation;
    public float frameRate;
    public int outputRatio;
    public int flashType;
    public boolean autoFocus;
    public boolean previewing;
    public int delayFrames;
    public IFastImageCameraLisener listener;

    public CameraPreviewInput(Context context, RenderContext renderContext, int cameraPos, int orientation,
                              IFastImageCameraLisener listener) {
        super(renderContext);
        this.context = context;
        this.cameraPos = cameraPos;
        this.orientation = orientation;
        this.listener = listener;
    }

    @Override
    public void setFrameRate(float rate) {
        frameRate = rate;
    }

    @Override
    public void setFastImageCameraListener(IFastImageCameraLisener l) {
        listener = l;
    }

    @Override
    public void setOutputRatio(int ratio) {
        outputRatio = ratio;
    }

    @Override
    public void setOutputSize(int width, int height) {
        setRenderSize(width, height);
    }

    @Override
    public void setFixedCameraPreview(int rotationAngle, int width, int height) {
        setRenderSize(width, height);
    }

    @Override
    public boolean setFlashModel(int flashType) {
        this.flashType = flashType;
        return true;
    }

    @Override
    public void setTouchedFocus(float x, float y, float pressure) {
    }

    @Override
    public void enableAutoFocus(boolean useAutoFocus) {
        autoFocus = useAutoFocus;
    }

    @Override
    public void snapPicture(IPictureDataListener listener) {
    }

    @Override
    public void startPreview() {
        previewing = true;
        if (listener != null) {
            listener.onCameraPreviewSuccessListener();
        }
    }

    @Override
    public void stopPreview() {
        previewing = false;
    }

    @Override
    public void changeCameraPos() {
        cameraPos = 1 - cameraPos;
        if (listener != null) {
            listener.onCameraSwitch(cameraPos);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void delayFrames(int frameCount) {
        delayFrames = frameCount;
    }
}
