/*
 * Contract between the video view and its render view. The video view pushes render mode, GL
 * context, surface-texture listener, rotation and size, and takes back the Android view to add to
 * its layout. The nested callback reports view creation, the first drawn frame, size updates,
 * touches and destruction.
 */
package com.cynevel.slmediasdkandroid.ui;

import android.view.View;

import project.android.fastimage.output.interfaces.IFastImageSurfaceTextureListener;

import app.media.util.RenderContext;

public interface IRenderViewCallbackInternal {
    interface ISLViewCallback {
        /**
         * Touch type codes passed as eventType to onViewTouched.
         */
        public static final int ISLView_TOUCH_TYPE_DOWN = 0x00;
        public static final int ISLView_TOUCH_TYPE_MOVE = 0x01;
        public static final int ISLView_TOUCH_TYPE_UP = 0x02;
        public static final int ISLView_TOUCH_TYPE_CANCEL = 0x03;

        void SLViewCreated(int width, int height);
        void SLViewFirstDrawFrame();

        void SLViewUpdated(int width, int height);

        boolean onViewTouched(int eventType, float x, float y);

        void SLViewDestroyed();
    }

    void setRenderMode(int renderMode);

    void setGLContextObject(RenderContext glContext);

    void setSurfaceTextureCallback(IFastImageSurfaceTextureListener callback);

    void setVideoRotation(int rotation);

    void setVideoSize(int width, int height);

    View getView();
}
