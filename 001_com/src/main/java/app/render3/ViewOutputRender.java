/*
 * Forwards processed textures to an inner renderer that fits each frame onto a display surface by
 * render mode and rotation, draws it, swaps buffers and can capture one frame as a bitmap. The
 * outer setters only record the mode and rotation and raise change flags. The inner renderer reads
 * those flags on its next texture, rebuilds its quad vertices and clears them. initialize must run
 * first, because it creates the renderer and stores the GL context the other methods use. To
 * capture, capturePicture raises a flag, forces a redraw on the GL thread and polls for the bitmap
 * that the output handler stores.
 */
package app.render3;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.view.MotionEvent;

import project.android.fastimage.output.FIFrameOutputRender;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.IFastImageSurfaceTextureListener;
import project.android.fastimage.output.interfaces.IFastImageView;

import gpu.image.filter.FilterFrame;
import gpu.image.filter.TextureRenderer;
import app.media.util.RenderContext;

public abstract class ViewOutputRender implements GLTextureInputRenderer, IFastImageView {

    public static final String TAG = "FIViewOutputRender";

    /**
     * Created in initialize and set to null by destroy; most callers check for null,
     * newTextureReady does not.
     */
    public ViewTextureRenderer renderer;

    public IFastImageSurfaceTextureListener surfaceTextureListener;

    /**
     * These two flags are raised by setRenderMode and setRenderRotation and cleared by the inner
     * renderer once it has rebuilt its vertices for the new setting.
     */
    public boolean modeChanged = false;
    public boolean rotationChanged = false;
    /**
     * Becomes true in onSurfaceCreated; until then the first-draw callback is held back.
     */
    public boolean surfaceCreated = false;

    /**
     * Mode 0 stretches to the whole viewport, 1 scales up to fill and crops the overflow, 2 fits
     * the frame centred with bars, and 3 fits it anchored to the top edge.
     */
    public int renderMode = 1;
    /**
     * Copied into the inner renderer's rotation when the vertices are next rebuilt; odd values
     * swap the frame's width and height for the aspect ratio.
     */
    public int renderRotation = 0;

    public RenderContext glHandler;

    @Override
    public void addSurfaceTextureListener(IFastImageSurfaceTextureListener listener) {
        surfaceTextureListener = listener;
    }

    public FIFrameOutputRender frameOutputRender;
    /**
     * Volatile because the capture callback writes it and the thread calling capturePicture polls
     * it.
     */
    public volatile Bitmap capturedBitmap = null;

    public volatile boolean capturing = false;
    @Override
    public Bitmap capturePicture(int cropMode, float cropMaxSize, boolean supportTransparent) {
        // The output render is created lazily and shared with setCropPoint; its callback stores
        // whatever object it is handed as the captured bitmap.
        if (frameOutputRender == null) {
            frameOutputRender = new FIFrameOutputRender(glHandler, 0, new FIFrameOutputRender.ImageOutputHandler() {
                @Override
                public void imageOutput(int param, int width, int height, Object obj) {
                    synchronized (this) {
                        ViewOutputRender.this.capturedBitmap = (Bitmap) obj;
                    }
                }
            });
        }
        // Any earlier result is cleared, so the loop below waits for a fresh capture.
        this.capturedBitmap = null;
        frameOutputRender.setCropMode(cropMode, cropMaxSize, supportTransparent);
        capturing = true;
        // Redraws the last texture on the GL thread, so a capture happens even when no new frame
        // arrives.
        refreshLastFrame();
        // wait up to 3 seconds for the captured bitmap
        int times = 0;
        while (true) {
            synchronized (this) {
                // Each pass sleeps 100 ms: times reaches 30 with 3000 <= 3000 and sleeps, then 31
                // fails, so the wait is at most 30 sleeps and null comes back on timeout.
                if (capturedBitmap == null && ++times * 100 <= 3000) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // The interrupt status is restored and waiting stops, returning whatever
                        // bitmap is present.
                        Thread.currentThread().interrupt();
                        capturing = false;
                        break;
                    }
                } else {
                    // The flag is cleared on success or timeout, so a later drawFrame does not
                    // capture again.
                    capturing = false;
                    break;
                }
            }
        }
        return capturedBitmap;
    }

    @Override
    public void clearLastFrame() {
        if (renderer != null)
            renderer.clearFrame();
    }

    @Override
    public void destroy() {
        if (renderer != null) {
            // The renderer and the frame output are destroyed and set to null inside the GL-thread
            // task, and each field is checked again there.
            glHandler.runOnGLThread(() -> {
                    if (renderer != null) {
                        renderer.destroy();
                        renderer = null;
                    }
                    if (frameOutputRender != null) {
                        frameOutputRender.destroy();
                        frameOutputRender = null;
                    }
            }, true);
        }
        // The listener is dropped at once, whether or not a renderer existed.
        surfaceTextureListener = null;
    }

    @Override
    public void newTextureReady(byte[] luminanceData, int textureIndices, FilterFrame filterFrame,
                                boolean needLock, long lockTime) {
        // Requires initialize to have run and destroy not to have cleared the renderer, since the
        // renderer is used here without a check.
        renderer.newTextureReady(luminanceData, textureIndices, filterFrame, needLock, lockTime);
    }

    @Override
    public int nextAvailableTextureIndices() {
        return 0;
    }

    @Override
    public void registerTextureIndices(int textureIndices, FilterFrame filterFrame) {
    }

    @Override
    public void unregisterTextureIndices(int textureIndices) {
        if (renderer != null)
            renderer.unregisterTextureIndices(textureIndices);
    }

    public void onSurfaceCreated(int width, int height) {
        // The new viewport size also sets needsRedraw, so the next texture rebuilds the vertices
        // for this surface.
        if (renderer != null)
            renderer.setViewportSize(width, height);
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureCreated(width, height);
        }
        surfaceCreated = true;
    }

    public void onSurfaceDestroyed(Object surface) {
        // The EGL surface is released before the listener hears of the loss.
        glHandler.getEglHelper().releaseSurface(surface);
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureDestroyed();
        }
    }

    public void onSurfaceUpdated(int width, int height) {
        if (renderer != null)
            renderer.setViewportSize(width, height);
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureUpdated(width, height);
        }
    }

    // maps the touch position on the view to a position on the rendered image
    public boolean handleTouch(MotionEvent event, int pointerId, float x, float y) {
        if (surfaceTextureListener != null) {
            // Until a sized frame has been drawn the scale factors mean nothing, so raw
            // coordinates are passed on.
            if (renderer.textureWidth == 0 || renderer.textureHeight == 0)
                return surfaceTextureListener.onSurfaceTextureViewTouched(event, pointerId, x, y);
            switch (renderMode) {
                case 0:
                    return surfaceTextureListener.onSurfaceTextureViewTouched(event, pointerId, x, y);
                case 1:
                    // The coordinates are treated as fractions of the view; with scaleX 2 the
                    // centre half is visible, so x 0 maps to 0.25 and x 1 to 0.75.
                    x = (x + (renderer.scaleX - 1f) / 2) / renderer.scaleX;
                    y = (y + (renderer.scaleY - 1f) / 2) / renderer.scaleY;
                    return surfaceTextureListener.onSurfaceTextureViewTouched(event, pointerId, x, y);
                case 3:
                    // The image is anchored at the top, so y only divides by scaleY; with scaleY
                    // 0.5, y 0.5 maps to 1.
                    x = (x - (1f - renderer.scaleX) / 2) / renderer.scaleX;
                    y = y / renderer.scaleY;
                    return surfaceTextureListener.onSurfaceTextureViewTouched(event, pointerId, x, y);
                case 2:
                    // With scaleX 0.5 the image spans x 0.25 to 0.75, and x 0.25 maps to 0 while x
                    // 0.75 maps to 1.
                    x = (x - (1f - renderer.scaleX) / 2) / renderer.scaleX;
                    y = (y - (1f - renderer.scaleY) / 2) / renderer.scaleY;
                    return surfaceTextureListener.onSurfaceTextureViewTouched(event, pointerId, x, y);
            }
            // Any other mode value passes the coordinates unchanged.
            return surfaceTextureListener.onSurfaceTextureViewTouched(event, pointerId, x, y);
        }
        return false;
    }

    @Override
    public void reInitialize() {
        if (renderer != null)
            renderer.resetState();
    }

    @Override
    public void refreshLastFrame() {
        if (renderer != null) {
            glHandler.runOnGLThread(() -> {
                    // The context is made current first; index -1 tells the inner renderer to
                    // redraw its current texture without touching size or vertices.
                    glHandler.getEglHelper().makeCurrent();
                    renderer.newTextureReady(null, -1, null, true, 0);
            }, false);
        }
    }

    public void initialize(RenderContext glHandler) {
        renderer = new ViewTextureRenderer(glHandler);
        this.glHandler = glHandler;
    }

    @Override
    public void setBackGroundColor(float alpha, float red, float green, float blue) {
        if (renderer != null)
            renderer.setBackgroundColor(alpha, red, green, blue);
    }

    @Override
    public void setCropPoint(float[] cropPoint) {
        // Created the same way as in capturePicture, so a crop rect can be set before the first
        // capture.
        if (frameOutputRender == null) {
            frameOutputRender = new FIFrameOutputRender(glHandler, 0, new FIFrameOutputRender.ImageOutputHandler() {
                @Override
                public void imageOutput(int param, int width, int height, Object obj) {
                    synchronized (this) {
                        ViewOutputRender.this.capturedBitmap = (Bitmap) obj;
                    }
                }
            });
        }
        frameOutputRender.setCropRect(cropPoint);
    }

    @Override
    public void setRenderMode(int renderMode) {
        // An out-of-range mode keeps the current one and only redraws the last frame.
        if (renderMode < 0 || renderMode > 3) {
            refreshLastFrame();
            return;
        }
        // The flag is raised only on a real change, so the vertices are not rebuilt for nothing.
        if (this.renderMode != renderMode)
            modeChanged = true;
        this.renderMode = renderMode;
    }

    @Override
    public boolean setRenderRotation(int renderRotation) {
        // An out-of-range rotation is rejected with false after redrawing the last frame; the
        // stored rotation is left as it was.
        if (renderRotation > 3 || renderRotation < 0) {
            refreshLastFrame();
            return false;
        }
        if (this.renderRotation != renderRotation)
            rotationChanged = true;
        this.renderRotation = renderRotation;
        return true;
    }

    @Override
    public void setRotation(int rotation, boolean flipVertical) {
        if (renderer != null)
            renderer.setRotation(rotation, flipVertical);
    }

    /**
     * Inner, non-static class, because it reads the outer render mode, rotation, capture flag,
     * frame output and listener.
     */
    public class ViewTextureRenderer extends TextureRenderer implements GLTextureInputRenderer {

        /**
         * Half-extents of the drawn quad in normalized device coordinates: above 1 the quad
         * overflows the view (fill), below 1 it leaves bars (fit); handleTouch reads them too.
         */
        public float scaleX = 1f;
        public float scaleY = 1f;
        public boolean firstFrame = true;

        /**
         * Set when the viewport changes or an index is requested, and forces a vertex rebuild on
         * the next texture.
         */
        public boolean needsRedraw = false;

        /**
         * A value of 0 means no texture has been seen since the last reset.
         */
        public long startTimeMs = 0;
        public boolean startDelayPassed = false;

        /**
         * Size of the last valid frame, 0 until one arrives; capture and touch mapping both check
         * it.
         */
        public int textureWidth = 0;
        public int textureHeight = 0;

        public ViewTextureRenderer(RenderContext glHandler) {
            super(glHandler);
        }

        @Override
        public void setViewportSize(int width, int height) {
            // Stores the size without calling the superclass, and flags a rebuild so the new
            // aspect ratio is applied.
            this.width = width;
            this.height = height;
            needsRedraw = true;
        }

        public void clearFrame() {
            // The clear is queued through runOnDraw, while texture is reset to -1 at once.
            runOnDraw(() -> {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    GLES20.glClearColor(getBackgroundRed(), getBackgroundGreen(), getBackgroundBlue(), getBackgroundAlpha());
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                            | GLES20.GL_DEPTH_BUFFER_BIT);
                    GLES20.glFinish();
                    renderContext.getEglHelper().swapBuffers();
            });
            texture = -1;
        }

        public void setRotation(int rotation, boolean flipVertical) {
            this.rotation = rotation;
            this.flipVertical = flipVertical;
        }

        @Override
        public void onPrepare() {
            super.onPrepare();
        }

        @Override
        public void drawFrame() {
            // One frame goes to the output render before the normal draw, and the flag is then
            // cleared so only one frame is captured.
            if (capturing && frameOutputRender != null && textureWidth > 0 && textureHeight > 0) {
                frameOutputRender.renderFrame(texture, textureWidth, textureHeight);
                capturing = false;
            }
            super.drawFrame();
            // Buffers are swapped after every draw, including refresh redraws.
            renderContext.getEglHelper().swapBuffers();
        }

        @Override
        public void newTextureReady(byte[] luminanceData, int textureIndices, FilterFrame filterFrame,
                                    boolean needLock, long lockTime) {
            // A negative index is the refresh request from refreshLastFrame: the current texture
            // is redrawn with the existing vertices and no size checks.
            if (textureIndices < 0) {
                drawFrame();
                return;
            }
            // the first frame only records the start time
            if (!startDelayPassed) {
                if (startTimeMs == 0) {
                    startTimeMs = System.nanoTime() / 1000000;
                    return;
                } else if (System.nanoTime() / 1000000 - startTimeMs < 0) {
                    return;
                }
                startDelayPassed = true;
            }
            // The texture is recorded before the size checks, so a later refresh can draw it even
            // if this frame is skipped.
            texture = textureIndices;
            // A zero frame size or viewport size skips drawing, which also keeps the aspect ratios
            // below from dividing by zero.
            if (filterFrame.getWidth() == 0 || filterFrame.getHeight() == 0 || getWidth() == 0 || getHeight() == 0)
                return;
            boolean needFlush = false;
            if (textureWidth != filterFrame.getWidth() || textureHeight != filterFrame.getHeight()) {
                needFlush = true;
                textureWidth = filterFrame.getWidth();
                textureHeight = filterFrame.getHeight();
            }
            // Vertices are rebuilt only on these triggers; otherwise the previous quad is reused.
            if (firstFrame || needsRedraw || modeChanged || rotationChanged || needFlush) {
                needsRedraw = false;
                modeChanged = false;
                rotationChanged = false;
                rotation = renderRotation;
                float frameWidth, frameHeight;
                if (rotation % 2 == 0) {
                    frameWidth = filterFrame.getWidth();
                    frameHeight = filterFrame.getHeight();
                } else {
                    frameHeight = filterFrame.getWidth();
                    frameWidth = filterFrame.getHeight();
                }
                // For example, a 1920x1080 frame at rotation 0 gives ratioFrame 1.778, and a
                // 1080x1920 surface gives ratioSurface 0.5625.
                float ratioFrame = frameWidth / frameHeight;
                float width = getWidth();
                float height = getHeight();
                float ratioSurface = width / height;

                switch (renderMode) {
                    case 0:
                        // Mode 0 leaves scaleX and scaleY at their previous values; handleTouch
                        // does not read them in this mode.
                        setRenderVertices(new float[] {
                                -1f, -1f,
                                1f, -1f,
                                -1f, 1f,
                                1f, 1f
                        });
                        break;
                    case 2:
                        if (ratioFrame > ratioSurface) {
                            // With the example ratios, scaleY = 0.5625 / 1.778 ≈ 0.316 and scaleX
                            // = 1: the frame fills the width and about a third of the height,
                            // centred.
                            scaleY = ratioSurface / ratioFrame;
                            scaleX = 1f;
                        } else {
                            scaleX = ratioFrame / ratioSurface;
                            scaleY = 1f;
                        }
                        float[] viewPos = new float[] {
                                -scaleX, -scaleY,
                                scaleX, -scaleY,
                                -scaleX, scaleY,
                                scaleX, scaleY
                        };
                        setRenderVertices(viewPos);
                        break;
                    case 1:
                        if (ratioFrame > ratioSurface) {
                            // With the example ratios, scaleX = 1.778 / 0.5625 ≈ 3.16 and scaleY =
                            // 1, so only the centre third of the frame's width is visible.
                            scaleX = ratioFrame / ratioSurface;
                            scaleY = 1f;
                        } else {
                            scaleX = 1;
                            scaleY = ratioSurface / ratioFrame;
                        }
                        float[] pos = new float[] {
                                -scaleX, -scaleY,
                                scaleX, -scaleY,
                                -scaleX, scaleY,
                                scaleX, scaleY
                        };
                        setRenderVertices(pos);
                        break;
                    case 3:
                        if (ratioFrame > ratioSurface) {
                            scaleY = ratioSurface / ratioFrame;
                            scaleX = 1f;
                        } else {
                            scaleX = ratioFrame / ratioSurface;
                            scaleY = 1f;
                        }
                        // Same scales as fit mode, but the top stays at 1 and the bottom is at 1 -
                        // 2 * scaleY, for example 0.368 when scaleY is 0.316.
                        float[] zoomPos = new float[] {
                                -scaleX, scaleY * -2f + 1f,
                                scaleX, scaleY * -2f + 1f,
                                -scaleX, 1f,
                                scaleX, 1f
                        };
                        setRenderVertices(zoomPos);
                        break;
                }
            }
            drawFrame();
            // If the surface is not created yet, firstFrame stays true, which also forces a vertex
            // rebuild on every frame until it is.
            if (firstFrame && surfaceCreated) {
                firstFrame = false;
                if (surfaceTextureListener != null) {
                    surfaceTextureListener.onFirstDrawFrame();
                }
            }
        }

        @Override
        public int nextAvailableTextureIndices() {
            // Asking for an index flags a redraw and always returns 0.
            needsRedraw = true;
            return 0;
        }

        @Override
        public void registerTextureIndices(int textureIndices, FilterFrame filterFrame) {
        }

        @Override
        public void unregisterTextureIndices(int textureIndices) {
            // The current texture is dropped, so no stale id is drawn afterwards.
            texture = -1;
        }

        @Override
        public void resetState() {
            super.resetState();
            // The start delay and the first-draw callback are re-armed, while the recorded texture
            // size is kept.
            startDelayPassed = false;
            startTimeMs = 0;
            firstFrame = true;
        }

    }

}
