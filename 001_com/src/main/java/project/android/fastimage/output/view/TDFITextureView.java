/*
 * Shows rendered textures on a TextureView through a TextureViewTarget bound to this view, with
 * the view registered as its own SurfaceTextureListener. Surface texture callbacks drive the
 * target's creation, resize and destruction. Frames pass only while a surface texture is
 * available, and touches reach the target scaled to 0..1. setGLContextObject supplies the render
 * context, and destroy drops the target so later calls do nothing.
 */
package project.android.fastimage.output.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;

import app.log.Logger;

import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.IFastImageSurfaceTextureListener;
import project.android.fastimage.output.interfaces.IFastImageView;

import gpu.image.filter.FilterFrame;
import app.media.util.RenderContext;
import app.render3.ViewOutputRender;

public class TDFITextureView extends TextureView implements GLTextureInputRenderer, IFastImageView, TextureView.SurfaceTextureListener {
    /**
     * Built from the view itself before the constructor body runs; nothing else creates it, so it
     * stays null after destroy.
     */
    public TextureViewTarget view = new TextureViewTarget(this);

    /**
     * Render target drawing into the owning TextureView; the reference is dropped on destroy.
     */
    public static class TextureViewTarget extends ViewOutputRender {
        public TextureView textureView;

        public TextureViewTarget(TextureView textureView) {
            super();
            this.textureView = textureView;
        }

        @Override
        public void destroy() {
            this.textureView = null;
            super.destroy();
        }

        @Override
        public void onSurfaceCreated(int width, int height) {
            // The view goes to the EGL helper before the base setup runs, so that setup targets
            // this view's texture.
            glHandler.getEglHelper().setTextureView(this.textureView);
            super.onSurfaceCreated(width, height);
        }
    }

    public TDFITextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public int nextAvailableTextureIndices() {
        return 0;
    }

    @Override
    public void registerTextureIndices(int texId, FilterFrame source) {
    }

    @Override
    public void unregisterTextureIndices(int index) {
    }

    @Override
    public void newTextureReady(byte[] texBuffer, int texIndex, FilterFrame source, boolean newData, long frameTimeNanos) {
        // While no SurfaceTexture is attached isAvailable is false, so frames arriving then are
        // skipped rather than drawn with no surface.
        if (isAvailable()) {
            ViewOutputRender viewOutputRender = this.view;
            if (viewOutputRender != null) {
                viewOutputRender.newTextureReady(texBuffer, texIndex, source, newData, frameTimeNanos);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        TextureViewTarget textureViewTarget = this.view;
        if (textureViewTarget != null) {
            textureViewTarget.onSurfaceCreated(width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.onSurfaceUpdated(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Logger.e("onSurfaceTextureDestroyed  comes");
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.onSurfaceDestroyed(this);
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void destroy() {
        TextureViewTarget textureViewTarget = this.view;
        if (textureViewTarget != null) {
            textureViewTarget.destroy();
        }
        this.view = null;
    }

    @Override
    public void reInitialize() {
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.reInitialize();
        }
    }

    @Override
    public void addSurfaceTextureListener(IFastImageSurfaceTextureListener listener) {
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.addSurfaceTextureListener(listener);
        }
    }

    @Override
    public boolean setRenderRotation(int rotation) {
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            return viewOutputRender.setRenderRotation(rotation);
        }
        return false;
    }

    @Override
    public void setRotation(int rotation, boolean flipHorizontal) {
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.setRotation(rotation, flipHorizontal);
        }
    }

    @Override
    public void setCropPoint(float[] cropPoints) {
    }

    @Override
    public void refreshLastFrame() {
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.refreshLastFrame();
        }
    }

    @Override
    public void clearLastFrame() {
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.clearLastFrame();
        }
    }

    @Override
    public void setBackGroundColor(float r, float g, float b, float a) {
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.setBackGroundColor(r, g, b, a);
        }
    }

    @Override
    public void setRenderMode(int renderMode) {
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.setRenderMode(renderMode);
        }
    }

    @Override
    public Bitmap capturePicture(int captureType, float scaleSize, boolean notify) {
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            return viewOutputRender.capturePicture(captureType, scaleSize, notify);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        TextureViewTarget textureViewTarget = this.view;
        if (textureViewTarget != null) {
            float right = getRight() - getLeft();
            float bottom = getBottom() - getTop();
            float normalizedX = motionEvent.getX() / right;
            float normalizedY = motionEvent.getY() / bottom;
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (textureViewTarget.handleTouch(motionEvent, 0, normalizedX, normalizedY)) {
                    return true;
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (textureViewTarget.handleTouch(motionEvent, 1, normalizedX, normalizedY)) {
                    return true;
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (textureViewTarget.handleTouch(motionEvent, 2, normalizedX, normalizedY)) {
                    return true;
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL && textureViewTarget.handleTouch(motionEvent, 3, normalizedX, normalizedY)) {
                return true;
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Throws after destroy, since the target field is then null.
     */
    public void setGLContextObject(RenderContext renderContext) {
        this.view.initialize(renderContext);
    }
}
