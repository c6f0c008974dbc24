package app.media.util;

import project.android.fastimage.utils.thread.IExec;

/**
 * Stand-in for the GPU filter engine's GL context and render thread: there is no GL here, so every
 * task runs at once on the calling thread, and the EGL helper keeps no surface.
 */
public class RenderContext {
    public boolean released;
    public boolean paused;
    public final EglHelper eglHelper = new EglHelper();

    public static class EglHelper {
        public Object surface;

        public void setSurfaceView(android.view.SurfaceView view) {
            surface = view;
        }

        public void setTextureView(android.view.TextureView view) {
            surface = view;
        }

        public void makeCurrent() {
        }

        public void swapBuffers() {
        }

        public void releaseSurface(Object surface) {
            if (this.surface == surface) {
                this.surface = null;
            }
        }
    }

    /** The shared EGL context; there is none here, so its handle is 0. */
    public static class EglCore {
        public long getEglContext() {
            return 0;
        }
    }

    public final EglCore eglCore = new EglCore();

    public EglCore getEglCore() {
        return eglCore;
    }

    public EglHelper getEglHelper() {
        return eglHelper;
    }

    public void post(IExec task, boolean wait) {
        task.exec();
    }

    public void runOnGlThread(Runnable task, boolean wait) {
        task.run();
    }

    public void runOnGLThread(Runnable task, boolean wait) {
        task.run();
    }

    public void runOnGl(Runnable task) {
        task.run();
    }

    public void queueEvent(Runnable task) {
        task.run();
    }

    public void clearCaches() {
    }

    public void pause() {
        paused = true;
    }

    public void prepareRelease() {
    }

    public void release() {
        released = true;
    }
}
