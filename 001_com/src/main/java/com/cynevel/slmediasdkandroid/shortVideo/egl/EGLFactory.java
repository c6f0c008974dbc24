/*
 * Declares the four creation steps for EGL objects. Each concrete factory implements one step and
 * returns null from the other three.
 */
package com.cynevel.slmediasdkandroid.shortVideo.egl;

import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

public abstract class EGLFactory {
    /**
     * Attribute key that EGLConfigFactory sets to 1 when a recordable config is requested.
     */
    public static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public abstract EGLDisplay getDisplay(EGLDisplay eglDisplay);

    public abstract EGLConfig getConfig(EGLDisplay eglDisplay, boolean recordable);

    public abstract EGLContext getContext(EGLDisplay eglDisplay, EGLConfig eglConfig);

    public abstract EGLSurface getSurface(EGLDisplay eglDisplay, EGLConfig eglConfig,Surface surface,int width,int height);
}
