/*
 * Hosts one render view inside a FrameLayout and links it to a filter output node, a GL context
 * and the app's callbacks. setDisplayType creates the texture or surface render view, registers
 * this object as its surface-texture listener and adds it centred. Surface events from the render
 * view arrive here. On creation the render view is re-initialised and re-attached to the stored
 * output, and on destruction the texture variant is detached. Render mode and rotation are stored
 * and reapplied whenever a render view is installed. Touches go first to the user callback, then
 * to the internal one.
 */
package com.cynevel.slmediasdkandroid.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.IFastImageSurfaceTextureListener;
import project.android.fastimage.output.interfaces.IFastImageView;

import gpu.image.filter.FilterFrame;
import app.render3.ViewOutputRender;
import app.media.util.RenderContext;

public class SLMediaVideoView extends FrameLayout implements IFastImageSurfaceTextureListener{

    public static final String TAG = "EMLiveVideoView";
    /**
     * Either callback may be null; every use checks it first.
     */
    public volatile IRenderViewCallbackInternal.ISLViewCallback viewCallback = null;
    public volatile IRenderViewUserCallback viewUserCallback = null;


    /**
     * setDisplayType calls get() on this to construct each new render view.
     */
    public WeakReference<Context> wrContext;
    public IRenderViewCallbackInternal renderView;

    public RenderContext glContext;
    /**
     * Stored values that setRenderView applies to each newly installed render view.
     */
    public int renderMode = 1;
    public int renderRotation = 0;

    public FilterFrame textureOutput;
    public int displayType = 0;

    /**
     * True between onSurfaceTextureCreated and onSurfaceTextureDestroyed; bindToFastImageSource
     * attaches a source only while it is true.
     */
    public boolean renderViewCreated = false;

    public SLTouchFocusView focusIndicatorView;

    public SLMediaVideoView(Context context) {
        super(context);

        initVideoView(context);
    }

    public SLMediaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initVideoView(context);
    }

    public SLMediaVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initVideoView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SLMediaVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initVideoView(context);
    }

    private void initVideoView(Context context) {
        wrContext = new WeakReference<>(context);
    }

    /**
     * Removes any current render view before installing the new one; passing null just clears it.
     * The new view is centred with wrap-content size, then gets rotation 0 followed by the stored
     * mode and rotation.
     */
    private void setRenderView(IRenderViewCallbackInternal renderView) {
        if (this.renderView != null) {
            View renderUIView = this.renderView.getView();
            this.renderView = null;
            this.removeView(renderUIView);
        }

        if (renderView == null)
            return;

        this.renderView = renderView;

        View renderUIView = this.renderView.getView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        this.addView(renderUIView);

        this.renderView.setVideoRotation(0);

        this.renderView.setRenderMode(renderMode);
        this.renderView.setVideoRotation(renderRotation);
    }

    public void setSLMediaViewCallback(IRenderViewCallbackInternal.ISLViewCallback callback) {
        this.viewCallback = callback;
    }

    public void setSLMediaViewUserCallback(IRenderViewUserCallback callback){
        this.viewUserCallback = callback;
    }

    /**
     * Stored even while no render view exists; destroy posts its work through this context, so it
     * must be set before destroy is called.
     */
    public void setGLContextObject(RenderContext glContext) {
        if (renderView != null) {
            renderView.setGLContextObject(glContext);
        }

        this.glContext = glContext;
    }

    public void setRenderMode(int renderMode) {
        if (renderView != null) {
            renderView.setRenderMode(renderMode);
        }

        this.renderMode = renderMode;
    }

    public void setRenderRotation(int rotation) {
        if (this.renderView != null) {
            this.renderView.setVideoRotation(rotation);
        }

        this.renderRotation = rotation;
    }

    public int getRenderMode() {
        return this.renderMode;
    }

    /**
     * Takes effect only for the texture render view; with the surface view or none the call does
     * nothing.
     */
    public void setFastImageRenderViewDirection(int direction, boolean vFlip) {
        if (this.renderView instanceof FastImageTextureRenderView) {
            ((IFastImageView) this.renderView).setRotation(direction, vFlip);
        }
    }

    /**
     * Detaches the render view from the previous output, then attaches it to the new node only
     * once its surface exists. Otherwise the node is just stored, and onSurfaceTextureCreated
     * attaches it later. While no render view is installed, nothing happens, not even storing the
     * node.
     */
    public void bindToFastImageSource(FilterFrame composerNode) {
        if (this.renderView == null)
            return;

        if (this.textureOutput != null) {
            this.textureOutput.removeTarget((GLTextureInputRenderer) this.renderView);
        }
        if (composerNode != null && renderViewCreated) {
            ((IFastImageView) this.renderView).reInitialize();
            composerNode.addTarget((GLTextureInputRenderer) this.renderView);
        }

        this.textureOutput = composerNode;
    }

    /**
     * Set after the first drawn frame and cleared by clearLastFrame or a display type change; when
     * true, a recreated surface redraws the last frame.
     */
    public boolean hasLastFrame = false;

    public void clearLastFrame() {
        if (this.renderView != null) {
            hasLastFrame = false;
            ((IFastImageView) this.renderView).clearLastFrame();
        }
    }

    /**
     * Crop rectangle applied to the render view just before each capture; the default 0,0,1,1
     * covers the whole frame.
     */
    public float[] cropPoint = new float[]{0,0,1,1};
    public void setCropPoint(float[] point) {
        cropPoint = point;
    }

    public Bitmap captureViewPicture(int orientation, float fraction, boolean front) {
        if(this.renderView != null){
            ((IFastImageView) this.renderView).setCropPoint(cropPoint);
            return ((IFastImageView) this.renderView).capturePicture(orientation,fraction,front);
        }
        // No render view installed means no picture.
        return null;
    }

    /**
     * The user callback gets the raw MotionEvent first. Only if it returns false or is absent does
     * the internal callback get the type code and coordinates. The result says whether the touch
     * was handled.
     */
    @Override
    public boolean onSurfaceTextureViewTouched(MotionEvent event, int eventType, float x, float y) {
        boolean isBound = false;
        if(viewUserCallback != null){
            isBound = viewUserCallback.onViewTouched(event);
        }
        if (!isBound && this.viewCallback != null) {
            isBound = this.viewCallback.onViewTouched(eventType, x, y);
        }
        event.getPointerCount();
        return isBound;
    }

    @Override
    public void onFirstDrawFrame() {
        // hasLastFrame is set only when an internal callback is registered.
        if(viewCallback != null) {
            viewCallback.SLViewFirstDrawFrame();
            hasLastFrame = true;
        }
    }

    @Override
    public void onSurfaceTextureCreated(int width, int height) {
        if(viewCallback != null) {
            viewCallback.SLViewCreated(width,height);
        }
        // Re-initialises the render view for the new surface; removing before adding keeps it from
        // being registered on the output twice.
        if (renderView != null && textureOutput != null) {
            ((IFastImageView) renderView).reInitialize();
            textureOutput.removeTarget((GLTextureInputRenderer) this.renderView);
            textureOutput.addTarget((GLTextureInputRenderer) this.renderView);
            if(hasLastFrame){
                ((IFastImageView) renderView).refreshLastFrame();
            }
        }
        renderViewCreated = true;
    }

    @Override
    public void onSurfaceTextureUpdated(int width, int height) {
        if(viewCallback != null) {
            viewCallback.SLViewUpdated(width,height);
        }
    }

    @Override
    public void onSurfaceTextureDestroyed() {
        if(viewCallback != null) {
           viewCallback.SLViewDestroyed();
        }
        // Only the texture variant is detached here; the surface variant stays a target of the
        // output.
        if (renderView instanceof FastImageTextureRenderView && textureOutput != null) {
            textureOutput.removeTarget((GLTextureInputRenderer) this.renderView);
        }
        renderViewCreated = false;
    }

    public void destroy() {
        if(focusIndicatorView != null){
            focusIndicatorView.destroy();
        }
        // glContext must be non-null here; the render view is destroyed and released inside work
        // run on the GL thread.
        glContext.runOnGlThread(() -> {
            if (renderView != null) {
                ((IFastImageView) renderView).destroy();
                renderView = null;
            }
        },true);
    }

    /**
     * Rebuilds the render view only when the type changes: 3 gives the texture view, 2 the surface
     * view, and any other new value throws. Since displayType starts at 0, passing 0 first does
     * nothing. The old view is removed and destroyed first, and hasLastFrame is reset.
     */
    public void setDisplayType(int type) {
        if (type != displayType) {
            if (this.renderView != null) {
                removeView(this.renderView.getView());
                ((ViewOutputRender) this.renderView).destroy();
                this.renderView = null;
                hasLastFrame = false;
            }

            IRenderViewCallbackInternal gpuview = null;

            if (type == 3) {
                FastImageTextureRenderView tmp = new FastImageTextureRenderView(wrContext.get());
                gpuview = tmp;
                ((IFastImageView)tmp).setBackGroundColor(1.0f, 1.0f, 1.0f, 0.0f);
            } else if (type == 2) {
                FastImageSurfaceRenderView tmp = new FastImageSurfaceRenderView(wrContext.get());
                gpuview = tmp;
                ((IFastImageView)tmp).setBackGroundColor(1.0f, 1.0f, 1.0f, 0.0f);
            } else {
                throw new RuntimeException("Invalid render mode.");
            }
            // Registering this object makes the surface callbacks above fire for the new view.
            gpuview.setSurfaceTextureCallback(this);

            setRenderView(gpuview);
            this.renderView = gpuview;
            displayType = type;
        }
    }

    /**
     * px and py are fractions of width and height, and the square is a fifth of the width centred
     * on the touch. For example, width 1000, height 800, px 0.5 and py 0.25 give size 200, centre
     * (500, 200) and top-left (400, 100).
     */
    public void showTouchRect(float px,float py){
        // The indicator is created and added on first use, then reused.
        if(focusIndicatorView == null){
            focusIndicatorView = new SLTouchFocusView(getContext());
            focusIndicatorView.setVisibility(View.VISIBLE);
            addView(focusIndicatorView);
        }
        int sizeWidth = (getRight() - getLeft())/5;
        int left = (int) ((getRight() - getLeft()) *px);
        int top = (int) ((getBottom() - getTop()) *py);
        focusIndicatorView.show(left-sizeWidth/2,top-sizeWidth/2,sizeWidth);
    }
}
