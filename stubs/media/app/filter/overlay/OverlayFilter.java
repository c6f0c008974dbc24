package app.filter.overlay;

import android.content.Context;
import android.graphics.Bitmap;

import app.media.util.RenderContext;
import gpu.image.filter.BaseFilter;
import project.android.fastimage.output.interfaces.OnRendererStatusListener;

/**
 * Stand-in for the GPU filter engine's watermark overlay filter: keeps the overlay bitmap and its
 * place; with no GL the frame passes on as it is.
 */
public class OverlayFilter extends BaseFilter {
    public Context context;
    public Bitmap bitmap;
    public float x;
    public float y;
    public float width;
    public OnRendererStatusListener captureListener;
    public boolean streamOpen;

    public OverlayFilter(Context context, RenderContext renderContext) {
        super(renderContext);
        this.context = context;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setRect(float x, float y, float width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }

    public void setStreamOpen(boolean streamOpen) {
        this.streamOpen = streamOpen;
    }

    /** Asks for the next frame; there is none to read back without GL. */
    public void captureFrame(OnRendererStatusListener listener) {
        captureListener = listener;
    }
}
