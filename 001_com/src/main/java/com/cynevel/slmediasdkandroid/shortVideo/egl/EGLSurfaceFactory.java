/*
 * Creates the drawing surface for a core: a window surface when an Android Surface is given,
 * otherwise an off-screen pbuffer of width by height pixels. Failures return null rather than
 * EGL_NO_SURFACE.
 */
package com.cynevel.slmediasdkandroid.shortVideo.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

public class EGLSurfaceFactory extends EGLFactory {

    public static final String TAG = EGLSurfaceFactory.class.getName();

    @Override
    public EGLDisplay getDisplay(EGLDisplay eglDisplay) {
        return null;
    }

    @Override
    public EGLConfig getConfig(EGLDisplay eglDisplay, boolean recordable) {
        return null;
    }

    @Override
    public EGLContext getContext(EGLDisplay eglDisplay, EGLConfig eglConfig) {
        return null;
    }

    @Override
    public EGLSurface getSurface(EGLDisplay eglDisplay, EGLConfig eglConfig, Surface surface, int width, int height) {
        if (eglDisplay == null || eglDisplay == EGL14.EGL_NO_DISPLAY || eglConfig == null) return null;
        // Size is checked only on the pbuffer path; with a Surface, width and height are ignored,
        // so a call with a surface and a size of 0 by 0 still yields a window surface.
        if (surface == null) {
            if (width <= 0 || height <= 0) return null;
        }
        EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
        if (surface != null) {
            // A list holding only EGL_NONE requests the default window attributes.
            int[] surfaceAttrs = {EGL14.EGL_NONE};
            eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface, surfaceAttrs, 0);
        } else {
            int[] surfaceAttrs = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
            eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, surfaceAttrs, 0);
        }
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            // Reading the error clears EGL's error state before null is returned.
            EGL14.eglGetError();
            return null;
        }
        return eglSurface;
    }
}
