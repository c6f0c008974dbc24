/*
 * Rotates camera NV21 bytes with fuRotateImage into a reused RotatedImage and sets the input
 * camera matrix. It then passes the rotated buffer to a listener that returns a face texture id.
 * draw shows that texture when the id is positive and otherwise the raw camera texture. setDrawers
 * must run before processFrame or draw, since it creates rotatedImage and sets both drawers.
 */
package app.render;

import com.faceunity.pta.NameRenderer;
import com.faceunity.wrapper.faceunity;

import app.digest.gl.FaceDrawer;
import app.digest.gl.GlResource;

public class CameraFrameProcessor {
    public int faceId;
    public int textureId;
    public int rotation = 2;
    public int flag;
    public int mode;
    public int flip;
    public GlResource landmarkDrawer;
    public FaceDrawer faceDrawer;
    public faceunity.RotatedImage rotatedImage;

    public void draw(float[] matrix, float[] vnmFloats) {
        if (faceId > 0) {
            faceDrawer.draw(faceId, matrix, vnmFloats);
        } else {
            landmarkDrawer.draw(textureId, matrix, vnmFloats);
        }
    }

    public int getHeight() {
        return rotatedImage.mHeight;
    }

    public int getWidth() {
        return rotatedImage.mWidth;
    }

    public void setDrawers(FaceDrawer faceDrawer, GlResource landmarkDrawer) {
        this.faceDrawer = faceDrawer;
        this.landmarkDrawer = landmarkDrawer;
        this.rotatedImage = new faceunity.RotatedImage();
    }

    public int processFrame(boolean frontCamera, byte[] data, int texture, int width, int height, NameRenderer.OnCameraRendererStatusListener listener) {
        if (data != null) {
            // The front camera uses mode 3 with flip 1 and the back camera mode 1 with flip 0.
            // Without data, the last rotated image is reused.
            mode = frontCamera ? 3 : 1;
            flip = frontCamera ? 1 : 0;
            flag = 0;
            textureId = texture;
            faceunity.fuRotateImage(rotatedImage, data, rotation, width, height, mode, frontCamera ? 1 : 0, 0);
            faceunity.fuSetInputCameraMatrix(flip, flag, mode);
        }
        if (listener != null) {
            byte[] buf = rotatedImage.mData;
            // fall back to the input size while no rotated image exists yet
            int w = rotatedImage.mWidth != 0 ? rotatedImage.mWidth : width;
            int h = rotatedImage.mHeight != 0 ? rotatedImage.mHeight : height;
            // The returned id is kept so draw can choose the face drawer on later frames.
            faceId = listener.onDrawFrame(buf, texture, w, h, 1);
        }
        return faceId;
    }

}
