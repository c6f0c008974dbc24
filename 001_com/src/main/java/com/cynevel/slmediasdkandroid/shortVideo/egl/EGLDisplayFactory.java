/*
 * Supplies the EGL display: a usable display passed in is returned unchanged, otherwise the
 * default display is fetched. The other factory methods return null.
 */
package com.cynevel.slmediasdkandroid.shortVideo.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

public class EGLDisplayFactory extends EGLFactory {

    @Override
    public EGLDisplay getDisplay(EGLDisplay eglDisplay) {
        // A null or EGL_NO_DISPLAY argument, as RootEGLCore passes, triggers the lookup.
        if (eglDisplay == null || eglDisplay == EGL14.EGL_NO_DISPLAY) {
            eglDisplay = EGL14.eglGetDisplay(0);
        }
        return eglDisplay;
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
        return null;
    }
}
