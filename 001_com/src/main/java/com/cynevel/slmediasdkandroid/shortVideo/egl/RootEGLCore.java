/*
 * Process-wide EGL core, built on the first getInstance call through a lazy holder class. It has
 * its own unshared context and a 2 by 2 pbuffer, so it can be made current without a window. Other
 * cores come from fork, and their contexts share with this one. destroy also terminates the
 * display.
 */
package com.cynevel.slmediasdkandroid.shortVideo.egl;

import android.opengl.EGL14;
import android.view.Surface;

public class RootEGLCore extends EGLCore {

    public static class RootEGLCoreHolder {
        /**
         * The JVM initializes the holder class once, on first access, so the constructor runs once
         * without explicit locking.
         */
        public static final RootEGLCore mInstance = new RootEGLCore();
    }

    public static RootEGLCore getInstance() {
        return RootEGLCoreHolder.mInstance;
    }

    public EGLCore fork(boolean recordable, Surface surface, int width, int height){
        return EGLCoreFactory.getInstance().getCore(recordable,surface,width,height);
    }

    /**
     * Runs the stages by hand instead of through EGLCoreFactory, whose getCore reads
     * getInstance().display and would meet the still-null instance here.
     */
    private RootEGLCore() {
        EGLFactory factory = new EGLDisplayFactory();
        display = factory.getDisplay(null);
        factory = new EGLConfigFactory();
        config = factory.getConfig(display, false);
        factory = new EGLContextFactory();
        context = factory.getContext(display, config);
        factory = new EGLSurfaceFactory();
        surface = factory.getSurface(display, config, null, 2, 2);
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        // eglTerminate runs only after super.destroy has unbound and freed the context and
        // surface.
        if (this.display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglTerminate(this.display);
            this.display = EGL14.EGL_NO_DISPLAY;
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        destroy();
    }
}
