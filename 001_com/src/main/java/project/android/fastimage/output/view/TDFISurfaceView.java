/*
 * Shows rendered textures on a SurfaceView by passing every frame, surface event and view call to
 * a SurfaceViewTarget bound to this view. Surface holder callbacks drive the target's surface
 * creation, resize and destruction. Touches go both to a gesture detector, which sends long press,
 * tap and swipe events to EventDispatcher, and to the target as positions scaled to 0..1.
 * setGLContextObject supplies the target's render context. destroy clears the target, after which
 * the delegating calls do nothing.
 */
package project.android.fastimage.output.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.view.GestureDetectorCompat;

import app.log.Logger;

import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.IFastImageSurfaceTextureListener;
import project.android.fastimage.output.interfaces.IFastImageView;

import gpu.image.filter.FilterFrame;
import media.render.engine.event.dispatch.EventDispatcher;
import app.media.util.RenderContext;
import app.render3.ViewOutputRender;

public class TDFISurfaceView extends SurfaceView implements GLTextureInputRenderer, SurfaceHolder.Callback, IFastImageView {
    public SurfaceViewTarget view;
    public GestureDetectorCompat gestureDetector;

    /**
     * Render target that draws into the owning SurfaceView; it holds the view only until destroy.
     */
    public static class SurfaceViewTarget extends ViewOutputRender {

        public SurfaceView surfaceView;

        public SurfaceViewTarget(SurfaceView surfaceView) {
            super();
            this.surfaceView = surfaceView;
        }
        @Override
        public void destroy() {
            surfaceView = null;
            super.destroy();
        }

        @Override
        public void onSurfaceCreated(int width, int height) {
            // The view is handed to the EGL helper before the base surface setup runs, so that
            // setup works on this view's surface.
            glHandler.getEglHelper().setSurfaceView(surfaceView);
            super.onSurfaceCreated(width, height);
        }
    }

    public TDFISurfaceView(Context context) {
        super(context);
        universeConstructor();
        // Each gesture position is sent together with the view's measured width and height, so
        // receivers get pixels plus the size they relate to.
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent motionEvent) {
                super.onLongPress(motionEvent);
                EventDispatcher.sendLongPressEvent(motionEvent.getX(), motionEvent.getY(), TDFISurfaceView.this.getMeasuredWidth(), TDFISurfaceView.this.getMeasuredHeight());
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                EventDispatcher.sendTapEvent(motionEvent.getX(), motionEvent.getY(), TDFISurfaceView.this.getMeasuredWidth(), TDFISurfaceView.this.getMeasuredHeight());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
                // Direction codes: 1 right, 2 left, 4 up, 8 down, and 0 when no axis moved more
                // than 200 pixels. Horizontal is tested first: a move from x 100 to 350 with y
                // falling by 300 reports 1. Horizontal checks use raw screen X, vertical checks
                // view-local Y.
                int direction = 1;
                if (endEvent.getRawX() - startEvent.getRawX() > 200.0f) {
                    direction = 1;
                } else if (startEvent.getRawX() - endEvent.getRawX() > 200.0f) {
                    direction = 2;
                } else if (startEvent.getY() - endEvent.getY() > 200.0f) {
                    direction = 4;
                } else if (endEvent.getY() - startEvent.getY() > 200.0f) {
                    direction = 8;
                } else {
                    direction = 0;
                }
                EventDispatcher.sendSwipeEvent(direction);
                return super.onFling(startEvent, endEvent, velocityX, velocityY);
            }
        });
    }

    /**
     * Registers the holder callback and builds the target; the render context comes later through
     * setGLContextObject.
     */
    private void universeConstructor() {
        getHolder().addCallback(this);
        view = new SurfaceViewTarget(this);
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
        // The field is read into a local once, so the null check and the call use the same
        // reference even if destroy clears the field meanwhile.
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.unregisterTextureIndices(index);
        }
    }

    @Override
    public void newTextureReady(byte[] texBuffer, int texIndex, FilterFrame source, boolean newData, long frameTimeNanos) {
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.newTextureReady(texBuffer, texIndex, source, newData, frameTimeNanos);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Logger.e("onSurfaceTextureAvailable comes");
        SurfaceViewTarget surfaceViewTarget = this.view;
        if (surfaceViewTarget != null) {
            // Uses the view's own size; the holder's reported size is passed on only in
            // surfaceChanged.
            surfaceViewTarget.onSurfaceCreated(getWidth(), getHeight());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.onSurfaceUpdated(width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Logger.e("onSurfaceTextureDestroyed  comes");
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.onSurfaceDestroyed(this);
        }
    }

    @Override
    public void destroy() {
        SurfaceViewTarget surfaceViewTarget = this.view;
        if (surfaceViewTarget != null) {
            surfaceViewTarget.destroy();
            this.view = null;
        }
        getHolder().removeCallback(this);
    }

    @Override
    public void reInitialize() {
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.reInitialize();
        }
        getHolder().addCallback(this);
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
        ViewOutputRender viewOutputRender = this.view;
        if (viewOutputRender != null) {
            viewOutputRender.setCropPoint(cropPoints);
        }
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
        SurfaceViewTarget surfaceViewTarget = this.view;
        if (surfaceViewTarget != null) {
            this.gestureDetector.onTouchEvent(motionEvent);
            float right = getRight() - getLeft();
            float bottom = getBottom() - getTop();
            float normalizedX = motionEvent.getX() / right;
            float normalizedY = motionEvent.getY() / bottom;
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (surfaceViewTarget.handleTouch(motionEvent, 0, normalizedX, normalizedY)) {
                    return true;
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (surfaceViewTarget.handleTouch(motionEvent, 1, normalizedX, normalizedY)) {
                    return true;
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (surfaceViewTarget.handleTouch(motionEvent, 2, normalizedX, normalizedY)) {
                    return true;
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL && surfaceViewTarget.handleTouch(motionEvent, 3, normalizedX, normalizedY)) {
                return true;
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Needs a live target: after destroy the field is null and this call throws.
     */
    public void setGLContextObject(RenderContext renderContext) {
        this.view.initialize(renderContext);
    }
}
