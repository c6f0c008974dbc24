/*
 * Picks an EGL frame-buffer configuration for OpenGL ES 2 with 8-bit red, green, blue and alpha
 * channels, optionally marked recordable. Only getConfig does work; the other three factory
 * methods return null, so this class serves as the config stage of the display, config, context,
 * surface chain.
 */
package com.cynevel.slmediasdkandroid.shortVideo.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

public class EGLConfigFactory extends EGLFactory {

    public static final String TAG = EGLConfigFactory.class.getName();

    @Override
    public EGLDisplay getDisplay(EGLDisplay eglDisplay) {
        return null;
    }

    @Override
    public EGLConfig getConfig(EGLDisplay eglDisplay, boolean recordable) {
        // A null result here makes the context and surface factories, which both check for a null
        // config, also return null.
        if (eglDisplay == null || eglDisplay == EGL14.EGL_NO_DISPLAY) return null;
        // slots 10 and 11 are a placeholder pair that gets replaced when a recordable config is requested
        int[] attribs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_NONE, 0,
                EGL14.EGL_NONE};
        // The EGL_NONE at index 10 ends the list early, so the 0 after it is ignored; when
        // recordable is true, the list ends at index 12 instead.
        if (recordable) {
            attribs[10] = EGL_RECORDABLE_ANDROID;
            attribs[11] = 1;
        }
        // Up to ten matches are fetched, and numConfigs receives how many were actually written.
        EGLConfig[] eglConfigs = new EGLConfig[10];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(eglDisplay, attribs, 0, eglConfigs, 0, eglConfigs.length, numConfigs, 0)) {
            return null;
        }
        EGLConfig eglConfig = null;
        if (numConfigs[0] > 0) {
            int i = 0;
            // Requested sizes are only minimums, so each candidate is queried and the first with
            // exactly 8 bits in every channel wins.
            for (; i < numConfigs[0]; i++) {
                int red_size[] = new int[1];
                int green_size[] = new int[1];
                int blue_size[] = new int[1];
                int alpha_size[] = new int[1];
                if (EGL14.eglGetConfigAttrib(eglDisplay, eglConfigs[i], EGL14.EGL_RED_SIZE, red_size, 0)
                        && EGL14.eglGetConfigAttrib(eglDisplay, eglConfigs[i], EGL14.EGL_GREEN_SIZE, green_size, 0)
                        && EGL14.eglGetConfigAttrib(eglDisplay, eglConfigs[i], EGL14.EGL_BLUE_SIZE, blue_size, 0)
                        && EGL14.eglGetConfigAttrib(eglDisplay, eglConfigs[i], EGL14.EGL_ALPHA_SIZE, alpha_size, 0) &&
                        red_size[0] == 8 && green_size[0] == 8 && blue_size[0] == 8 && alpha_size[0] == 8) {
                    eglConfig = eglConfigs[i];
                    break;
                }
            }
            // If no exact match was found, i equals the count and the first config is used; for
            // example, with 3 configs and none exact, i is 3 and index 0 is chosen. With no
            // configs at all, null is returned.
            if (i == numConfigs[0]) {
                eglConfig = eglConfigs[0];
            }
        }
        return eglConfig;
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
