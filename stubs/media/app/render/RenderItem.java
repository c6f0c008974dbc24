package app.render;

import app.render.base.BaseRenderer;

/**
 * Stand-in for the FaceUnity renderer's scene item: a loaded bundle handle with its attachment,
 * run state and switches. Without the engine it only keeps that state.
 */
public class RenderItem {
    public BaseRenderer renderer;
    public int handle;
    public RenderItem attachment;
    public boolean running = true;
    public boolean visible = true;
    public boolean beautyEnabled;
    public boolean trackingEnabled;
    public int rotationMode;
    public int width;
    public int height;

    public RenderItem(BaseRenderer renderer, BaseRenderer.BundleLoader loader) {
        this.renderer = renderer;
        this.handle = loader.nextHandle++;
        this.attachment = this;
    }

    public RenderItem(BaseRenderer renderer, BaseRenderer.BundleLoader loader, String path, Runnable onReady) {
        this(renderer, loader);
        if (onReady != null) {
            onReady.run();
        }
    }

    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        running = true;
    }

    public void refresh() {
    }

    public void stop() {
        running = false;
    }

    public void release() {
        running = false;
        handle = 0;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setBeautyEnabled(boolean beautyEnabled) {
        this.beautyEnabled = beautyEnabled;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public void setRotationMode(int rotationMode) {
        this.rotationMode = rotationMode;
    }
}
