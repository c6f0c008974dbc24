/*
 * Creates an OpenGL ES 2 rendering context on the given display and config, sharing objects with
 * the root core's context when one is available. The other factory methods return null.
 */
package com.cynevel.slmediasdkandroid.shortVideo.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

public class EGLContextFactory extends EGLFactory {

    public static final String TAG = EGLContextFactory.class.getName();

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
        if (eglDisplay == null || eglDisplay == EGL14.EGL_NO_DISPLAY || eglConfig == null) return null;
        int[] contextAttr = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
        // When this runs from the RootEGLCore constructor, the holder's instance is still null, so
        // reading context throws and is caught, leaving EGL_NO_CONTEXT and an unshared context.
        try{
            eglContext = RootEGLCore.getInstance().context;
        }catch (Exception e){
            // root core not available yet, create an unshared context
        }
        // Passing the root context as the share context lets textures and buffers made there be
        // used in this context.
        eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, eglContext, contextAttr, 0);
        // On failure the error is read, which clears EGL's error state, and EGL_NO_CONTEXT is
        // returned rather than null.
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            EGL14.eglGetError();
        }
        return eglContext;
    }

    @Override
    public EGLSurface getSurface(EGLDisplay eglDisplay, EGLConfig eglConfig, Surface surface, int width, int height) {
        return null;
    }
}
