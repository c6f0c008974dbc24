/*
 * Operations a rendering view offers: listeners, Bitmap capture, last-frame refresh or clear,
 * teardown and re-setup, background color, crop, render mode and rotation. Both shown views pass
 * them to their render target.
 */
package project.android.fastimage.output.interfaces;

import android.graphics.Bitmap;

public interface IFastImageView {
    void addSurfaceTextureListener(IFastImageSurfaceTextureListener frameListener);

    Bitmap capturePicture(int captureType, float scaleSize, boolean notify);

    void clearLastFrame();

    void destroy();

    void reInitialize();

    void refreshLastFrame();

    void setBackGroundColor(float r, float g, float b, float a);

    void setCropPoint(float[] cropPoints);

    void setRenderMode(int renderMode);

    boolean setRenderRotation(int renderRotation);

    void setRotation(int rotation, boolean isFlipHorizontal);

}
