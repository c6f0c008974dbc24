/*
 * Runs a chain of TextureRenderer filters on a GLSurfaceView render thread. While drawPending is
 * set, onDrawFrame draws every filter in list order on each frame. It then releases the renderers
 * queued by queueRelease. Finally it passes at most one Bitmap of the surface size to the callback
 * for each setBitmapCallback call. The filter list and drawPending share the instance lock,
 * pendingReleases has its own lock, and captureRequested is volatile.
 */
package project.android.fastimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import gpu.image.filter.TextureRenderer;
import gpu.image.filter.util.PixelReader;

public class FastImageProcessingPipeline implements GLSurfaceView.Renderer {
    public OnGetBitmapCallBack bitmapCallback;
    public Context context;
    public List<TextureRenderer> pendingReleases;
    public List<TextureRenderer> filters = new ArrayList();
    public boolean drawPending = false;
    public int width;
    public int height;
    /**
     * Volatile so that a request set by setBitmapCallback on another thread is seen by onDrawFrame
     * without taking a lock.
     */
    public volatile boolean captureRequested = false;

    public interface OnGetBitmapCallBack {
        void onGetBitmap(Bitmap bitmap);
    }

    public FastImageProcessingPipeline(Context context) {
        this.context = context;
        this.pendingReleases = new ArrayList();
    }

    public void queueRelease(TextureRenderer textureRenderer) {
        synchronized (this.pendingReleases) {
            this.pendingReleases.add(textureRenderer);
        }
    }

    public void setBitmapCallback(OnGetBitmapCallBack callback) {
        this.bitmapCallback = callback;
        this.captureRequested = true;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public synchronized void addFilter(TextureRenderer textureRenderer) {
        this.filters.add(textureRenderer);
    }

    public synchronized void removeFilter(TextureRenderer textureRenderer) {
        this.filters.remove(textureRenderer);
    }

    public synchronized void scheduleDraw() {
        if (this.filters.size() != 0) {
            // Only clearDrawPending resets the flag, and an empty chain never sets it.
            this.drawPending = true;
        }
    }

    private synchronized boolean isDrawPending() {
        return this.drawPending;
    }

    public synchronized void clearDrawPending() {
        this.drawPending = false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Alpha blending: source alpha over one minus source alpha
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(770, 771);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (isDrawPending()) {
            // The loop bound is read without the lock, so the size is checked again under the lock
            // before get(). draw() itself runs outside the lock, so addFilter and removeFilter are
            // not held up while drawing.
            for (int i = 0; i < this.filters.size(); i++) {
                TextureRenderer textureRenderer;
                synchronized (this) {
                    if (i >= this.filters.size()) {
                        break;
                    }
                    textureRenderer = this.filters.get(i);
                }
                textureRenderer.draw();
            }
        }
        // Queued renderers are released after this frame's draws. The list is then cleared so they
        // are not released again on the next frame.
        synchronized (this.pendingReleases) {
            for (TextureRenderer textureRenderer : this.pendingReleases) {
                textureRenderer.release();
            }
            this.pendingReleases.clear();
        }
        if (this.captureRequested) {
            // Reset before the callback runs, so a setBitmapCallback made during the callback is
            // kept for the next frame.
            this.captureRequested = false;
            OnGetBitmapCallBack callback = this.bitmapCallback;
            if (callback != null) {
                callback.onGetBitmap(PixelReader.readPixels(this.context, gl, 0, 0, this.width, this.height));
            }
        }
    }
}
