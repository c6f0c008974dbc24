package app.camera.input;

import android.graphics.Bitmap;
import android.view.View;

import app.media.util.RenderContext;
import gpu.image.filter.FilterFrame;

/**
 * Stand-in for the GPU filter engine's bitmap input: holds the picture to edit, uploads it as its
 * output texture (TextureRenderer) and hands it to its targets as a frame of its size.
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
            outputTextures[0] = upload(outputTextures[0], bitmap);
            setRenderSize(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    /** Draws the picture: its frame goes on to the targets. */
    @Override
    public void draw() {
        super.draw();
        notifyTargets();
    }

    public void notifyUpdate() {
        notifyTargets();
    }

    public void refresh() {
        notifyTargets();
    }
}
