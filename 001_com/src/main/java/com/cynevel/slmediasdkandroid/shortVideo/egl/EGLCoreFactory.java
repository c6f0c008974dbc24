/*
 * Builds new EGLCore instances by running four factories in order: display, config, context, then
 * surface, with each stage taking the results of the ones before it. One lazily created shared
 * instance is reached through getInstance.
 */
package com.cynevel.slmediasdkandroid.shortVideo.egl;

import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

public class EGLCoreFactory {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built factory.
     */
    public static volatile EGLCoreFactory factory = null;

    public final EGLDisplayFactory displayFactory = new EGLDisplayFactory();
    public final EGLConfigFactory configFactory = new EGLConfigFactory();
    public final EGLContextFactory contextFactory = new EGLContextFactory();
    public final EGLSurfaceFactory surfaceFactory = new EGLSurfaceFactory();

    public static EGLCoreFactory getInstance() {
        if (factory == null) {
            synchronized (EGLCoreFactory.class) {
                if (factory == null) {
                    factory = new EGLCoreFactory();
                }
            }
        }
        return factory;
    }

    public EGLCore getCore(boolean recordable, Surface surface, int width, int height) {
        // Reuses the root core's display. Because the context factory shares with the root
        // context, cores made here can use the root's GL objects. A null from any stage is passed
        // along, and the EGLCore is still built.
        EGLDisplay eglDisplay = displayFactory.getDisplay(RootEGLCore.getInstance().display);
        EGLConfig eglConfig = configFactory.getConfig(eglDisplay, recordable);
        EGLContext eglContext = contextFactory.getContext(eglDisplay, eglConfig);
        EGLSurface eglSurface = surfaceFactory.getSurface(eglDisplay, eglConfig, surface, width, height);
        return new EGLCore(eglDisplay, eglConfig, eglContext, eglSurface);
    }
}
