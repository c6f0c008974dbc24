package app.camera.input;

import android.graphics.Bitmap;
import android.view.View;

import app.media.util.RenderContext;
import gpu.image.filter.FilterFrame;

/**
 * Stand-in for the GPU filter engine's bitmap input: holds the picture to edit and hands it to its
 * targets as a frame of its size; there is no texture upload without GL.
 */
public class ImageResourceInput extends FilterFrame {
    public View view;
    public Bitmap bitmap;

    public ImageResourceInput(RenderContext renderContext, View view, Bitmap bitmap) {
        super(renderContext);
        this.view = view;
        setBitmap(bitmap);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            setRenderSize(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    public void notifyUpdate() {
        notifyTargets();
    }

    public void refresh() {
        notifyTargets();
    }
}
