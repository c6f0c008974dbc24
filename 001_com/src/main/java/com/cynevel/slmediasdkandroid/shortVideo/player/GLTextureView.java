/*
 * Draws OpenGL content into a TextureView on its own render thread. The view registers itself as
 * its SurfaceTexture listener, and initGlThread starts one GLThread, which forks an EGLCore from
 * RootEGLCore over the view's current SurfaceTexture. The thread waits on the shared
 * sGLThreadManager lock until it can draw, then, outside the lock, calls the Renderer's
 * onSurfaceCreated, onSurfaceChanged and onDrawFrame with the context made current. createSurface,
 * onPause, onResume and surface destruction change flags under that lock and block until the
 * thread answers. onResume, onPause, requestRender, createSurface and setRenderMode use gLThread
 * without a null check, so initGlThread must come first.
 */
package com.cynevel.slmediasdkandroid.shortVideo.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.cynevel.slmediasdkandroid.shortVideo.egl.EGLCore;
import com.cynevel.slmediasdkandroid.shortVideo.egl.EGLSurfaceFactory;
import com.cynevel.slmediasdkandroid.shortVideo.egl.RootEGLCore;

import java.lang.ref.WeakReference;

/**
 * 1.管理EGL上下文，并开启GLThread 线程进行渲染 2.通过createSurface()通知GLThread surface可用并进行渲染，
 * createSurface，requestRender 需要线程安全，所以复用锁，同时也复用GLThread的所有内部变量，
 * 所以设计上都是GLThread内部的方法
 * 3.onPause 需要用户自行调用
 */

public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * The render thread reaches the view only through this weak reference, so the thread does not
     * keep the view reachable; each frame step is skipped when get() returns null.
     */
    public final WeakReference<GLTextureView> mThisWeakRef =
            new WeakReference<>(this);
    /**
     * Null until initGlThread; only onSurfaceTextureDestroyed and finalize check for null before
     * using it.
     */
    public GLThread gLThread;

    public static final boolean LOG_THREADS = false;
    public static final boolean LOG_PAUSE_RESUME = false;
    public static final boolean LOG_SURFACE = false;
    public static final boolean LOG_RENDERER = false;
    public static final boolean LOG_RENDERER_DRAW_FRAME = false;
    public Renderer renderer;
    /**
     * One static monitor for every GLThread of every view: all thread flags are read and written
     * while holding it, and every wait and notifyAll in this file uses it.
     */
    public static final GLThreadManager sGLThreadManager = new GLThreadManager();

    public GLTextureView(Context context) {
        super(context);
        init();
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Blocks until the render thread has seen the lost surface, so no draw is in flight when
        // the renderer hears about it.
        if (gLThread != null) {
            gLThread.surfaceDestroyed();
            if (renderer != null) {
                renderer.onSurfaceDestroyed();
            }
        }
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * 将自身注册为SurfaceTexture的监听器。
     */
    private void init() {
        // Registering the view as its own listener is what routes SurfaceTexture destruction to
        // the render thread.
        super.setSurfaceTextureListener(this);
    }

    /**
     * 设置渲染回调。
     *
     * @param renderer 渲染回调
     */
    public void setRenderer(Renderer renderer) {
        // The render thread calls the renderer without a null check once drawing is possible, so
        // set it before createSurface.
        this.renderer = renderer;
    }

    public void onResume() {
        gLThread.onResume();
    }


    public void initGlThread() {
        // A second call throws IllegalStateException, so each view gets at most one render thread.
        if (gLThread != null) {
            throw new IllegalStateException(
                    "setRenderer has already been called for this instance.");
        }
        // The GLThread constructor runs here on the calling thread and reads the view's
        // SurfaceTexture, width and height, so the texture should already exist.
        gLThread = new GLThread(mThisWeakRef);
        gLThread.start();
    }

    public void onPause() {
        gLThread.onPause();

    }

    public void requestRender() {
        gLThread.requestRender();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            if (gLThread != null) {
                // Blocks until the render thread has exited and released its EGL objects.
                gLThread.requestExitAndWait();
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * 通知GLThread surface已可用，并以当前视图的宽高触发一次尺寸变化。
     */
    public void createSurface() {
        // hasSurface is set before the size so that the size change is seen by a thread that
        // already holds a surface; if the view still measures 0×0, readyToDraw stays false until a
        // later onWindowResize with a positive size.
        gLThread.surfaceCreated();
        gLThread.onWindowResize(getWidth(), getHeight());
    }

    /**
     * 渲染线程：在sGLThreadManager上等待状态变化，
     * render执行条件为 !paused, hasSurface, width >0,height>0,requestRender,Continuously.
     * 但是requestRender需要自己触发 gLThread.requestRender();
     */
    public static class GLThread extends Thread {
        public final WeakReference<GLTextureView> mGLTextureViewWeakRef;
        public boolean haveEglContext;
        public boolean haveEglSurface;
        public boolean shouldExit;
        public boolean exited;
        public boolean requestPaused;
        public boolean paused;
        /**
         * Starts true so that the first pass that is ready to draw copies the size and triggers
         * onSurfaceChanged.
         */
        public boolean changedSize=true;
        /**
         * Starts true so that the first ready pass draws even in RENDER_MODE_WHEN_DIRTY.
         */
        public boolean requestRender=true;
        public int renderMode = RENDER_MODE_CONTINUOUSLY;
        /**
         * Width and height stay 0 until onWindowResize, which keeps readyToDraw false.
         */
        public int width=0;
        public int height=0;
        /**
         * Set by the render thread one pass after a frame that followed a size change;
         * onWindowResize waits for it.
         */
        public boolean renderComplete;
        /**
         * The render thread's acknowledgement that hasSurface is false; surfaceDestroyed waits for
         * it.
         */
        public boolean waitingForSurface;
        public boolean hasSurface;
        public boolean finishedCreatingEglSurface;

        public EGLCore eglCore;
        /** Wraps the view's SurfaceTexture for eglCore; released with it when the thread ends. */
        public Surface surface;
        /** The view's SurfaceTexture that surface wraps. */
        public SurfaceTexture surfaceTexture;
        /**
         * Builds a window Surface over the view's SurfaceTexture and forks an EGLCore at the
         * view's current size; it reads the view through the weak reference, so the view must
         * still be reachable.
         */
        public GLThread(WeakReference<GLTextureView> glTextureViewWeakRef) {
            super();
            mGLTextureViewWeakRef = glTextureViewWeakRef;
            RootEGLCore shared = RootEGLCore.getInstance();
            surfaceTexture = glTextureViewWeakRef.get().getSurfaceTexture();
            surface = new Surface(surfaceTexture);
            eglCore= shared.fork(false, surface, glTextureViewWeakRef.get().getWidth(), glTextureViewWeakRef.get().getHeight());
        }

        @Override
        public void run() {
            setName("GLThread " + getId());
            try {
                guardedRun();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Runs even if guardedRun throws. It sets exited and wakes the callers whose wait
                // loops end on exited.
                sGLThreadManager.threadExiting(this);
            }
        }

        /**
         * Each outer pass syncs flags and decides the work while holding the lock, then does the
         * EGL and renderer work after leaving it. UI-thread callers waiting on the lock are never
         * held up by GL calls.
         */
        private void guardedRun() throws InterruptedException {

            haveEglContext = false;
            haveEglSurface = false;
            boolean createEglContext = false;
            boolean createEglSurface = false;
            // A size change sets wantRenderNotification. The draw that follows turns it into
            // doRenderNotification. The next time the thread takes the lock, it sets
            // renderComplete, which releases onWindowResize one pass after the frame.
            boolean wantRenderNotification = false;
            boolean doRenderNotification = false;
            int w = 0;
            int h = 0;
            try {
                while (true) {
                    synchronized (sGLThreadManager) {
                        while (true) {
                            if (shouldExit) {
                                // Return leads to the finally block, which destroys the EGL core
                                // and releases the Surface.
                                return;
                            }

                            if (paused != requestPaused) {
                                // Copying the request and notifying is what lets a blocked onPause
                                // or onResume return.
                                paused = requestPaused;
                                sGLThreadManager.notifyAll();
                            }

                            // Have we lost the surface?
                            if ((!hasSurface && !waitingForSurface) ) {
                                // This tells surfaceDestroyed that the thread is back inside the
                                // lock and so is not drawing.
                                waitingForSurface = true;
                                sGLThreadManager.notifyAll();
                            }
                            if (hasSurface && waitingForSurface) {
                                waitingForSurface = false;
                                sGLThreadManager.notifyAll();
                            }


                            // Have we got work to do?
                            if (doRenderNotification) {
                                wantRenderNotification = false;
                                doRenderNotification = false;
                                renderComplete = true;
                                sGLThreadManager.notifyAll();
                            }


                            // Ready to draw?
                            if (readyToDraw()) {

                                // The EGL context is created outside; only mark it here.
                                if (!haveEglContext) {
                                    // haveEglContext is reset only at the start of guardedRun, so
                                    // onSurfaceCreated runs once per thread.
                                    haveEglContext = true;
                                    createEglContext = true;
                                    sGLThreadManager.notifyAll();
                                }

                                if (haveEglContext && !haveEglSurface) {
                                    haveEglSurface = true;
                                    createEglSurface = true;
                                }

                                if (haveEglSurface) {
                                    if (changedSize) {
                                        // The size is copied into locals so that the renderer work
                                        // outside the lock uses a consistent pair.
                                        w = width;
                                        h = height;
                                        wantRenderNotification = true;
                                        createEglSurface = true;
                                        changedSize = false;
                                    }
                                    // Cleared on every draw pass: in RENDER_MODE_WHEN_DIRTY the
                                    // next pass waits until requestRender or onResume sets it
                                    // again, while in RENDER_MODE_CONTINUOUSLY readyToDraw stays
                                    // true and the loop never waits.
                                    requestRender = false;
                                    sGLThreadManager.notifyAll();
                                    break;
                                }

                            }

                            // By design, this is the only place in a GLThread thread where we wait().
                            sGLThreadManager.wait();

                        }
                    } // end of synchronized block

                    // The context is made current only for the callback and released right after,
                    // so it is never left current between steps.
                    if (createEglContext) {
                        GLTextureView view = mGLTextureViewWeakRef.get();
                        boolean success = false;

                        if (view != null) {
                            success = eglCore.makeCurrContext();
                            if (success) {
                                view.renderer.onSurfaceCreated();
                                eglCore.releaseContext();
                            }
                        }

                        // Cleared even when the view is gone, so onSurfaceCreated is not retried.
                        createEglContext = false;
                    }

                    if (createEglSurface) {
                        GLTextureView view = mGLTextureViewWeakRef.get();
                        if (view != null) {
                            // A view attached again holds a new SurfaceTexture: the window surface
                            // is built anew over it, and the context is kept.
                            if (view.getSurfaceTexture() != surfaceTexture) {
                                EGL14.eglDestroySurface(eglCore.display, eglCore.surface);
                                surface.release();
                                surfaceTexture = view.getSurfaceTexture();
                                surface = new Surface(surfaceTexture);
                                // The new window surface uses the size copied at the last size
                                // change.
                                eglCore.surface = new EGLSurfaceFactory().getSurface(eglCore.display, eglCore.config, surface, w, h);
                            }
                            if (eglCore.makeCurrContext()) {
                                view.renderer.onSurfaceChanged(w, h);
                                eglCore.releaseContext();
                            }
                        }

                        createEglSurface = false;
                    }

                    {
                        // Runs on every pass that leaves the wait, including passes that just
                        // handled context or surface setup, so a size change is always followed by
                        // a drawn frame.
                        GLTextureView view = mGLTextureViewWeakRef.get();
                        boolean success = false;

                        if (view != null) {
                            success = eglCore.makeCurrContext();
                            if (success) {
                                view.renderer.onDrawFrame();
                                // The buffer swap comes before releaseContext and posts the frame
                                // to the SurfaceTexture.
                                eglCore.swapBuffer();
                                eglCore.releaseContext();
                            }
                        }

                    }

                    if (wantRenderNotification) {
                        doRenderNotification = true;
                    }
                }

            } finally {
                // Holding the lock while tearing down means that no caller sees a half-destroyed
                // core; eglCore is null afterwards.
                synchronized (sGLThreadManager) {
                    eglCore.destroy();
                    surface.release();
                    eglCore = null;
                }
            }
        }

        /**
         * Example: not paused, hasSurface, size 1080×1920, requestRender false, mode
         * RENDER_MODE_WHEN_DIRTY gives false, so the thread waits.
         */
        private boolean readyToDraw() {
            return (!paused) && hasSurface
                    && (width > 0) && (height > 0)
                    && (requestRender || (renderMode == RENDER_MODE_CONTINUOUSLY));
        }

        /**
         * Used only by onWindowResize's wait. Before the first ready pass haveEglContext is false,
         * so a resize at that point returns without waiting.
         */
        public boolean ableToDraw(){
            return  (haveEglContext) && (haveEglSurface) && readyToDraw();
        }
        public void onPause() {
            synchronized (sGLThreadManager) {
                requestPaused = true;
                sGLThreadManager.notifyAll();
                // Only the render thread copies requestPaused into paused, so this method never
                // returns if called from the render thread.
                while ((!exited) && (!paused)) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        public void onResume() {
            synchronized (sGLThreadManager) {
                requestPaused = false;
                // Setting requestRender makes sure a frame is drawn after resume even in
                // RENDER_MODE_WHEN_DIRTY.
                requestRender = true;
                renderComplete = false;
                sGLThreadManager.notifyAll();
                // Returns once the thread has copied the resume into paused, or has exited.
                while ((!exited) && paused && (!renderComplete)) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        public void onWindowResize(int w, int h) {
            synchronized (sGLThreadManager) {
                width = w;
                height = h;
                // changedSize makes the next ready pass copy the new size and call
                // onSurfaceChanged before drawing.
                changedSize = true;
                requestRender = true;
                renderComplete = false;

                // Wait for the thread to handle the size change and render a single frame.
                sGLThreadManager.notifyAll();
                // Stops waiting if the thread pauses, exits or cannot draw, so a resize before EGL
                // setup or while paused does not block.
                while (!exited && !paused && !renderComplete
                        && ableToDraw()) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        public void requestExitAndWait() {
            // don't call this from GLThread thread or it is a guaranteed
            // deadlock!
            synchronized (sGLThreadManager) {
                shouldExit = true;
                sGLThreadManager.notifyAll();
                // exited is set only by GLThreadManager.threadExiting, called in run's finally
                // block.
                while (!exited) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        /**
         * Wakes the thread but does not wait for the frame to be drawn.
         */
        public void requestRender() {
            synchronized (sGLThreadManager) {
                requestRender = true;
                sGLThreadManager.notifyAll();
            }
        }


        public void surfaceCreated() {
            synchronized (sGLThreadManager) {
                hasSurface = true;
                finishedCreatingEglSurface = false;
                sGLThreadManager.notifyAll();
                // Returns once the render thread has cleared waitingForSurface, or has exited.
                while (waitingForSurface
                        && !finishedCreatingEglSurface
                        && !exited) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        public void surfaceDestroyed() {
            synchronized (sGLThreadManager) {
                hasSurface = false;
                sGLThreadManager.notifyAll();

                // If the thread is drawing outside the lock, this waits until it comes back and
                // marks waitingForSurface; after that readyToDraw is false, so no further frame is
                // drawn on the lost surface.
                while ((!waitingForSurface) && (!exited)) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        public void setRenderMode(int renderMode) {
            // The value is checked before the lock is taken; anything other than the two mode
            // constants throws IllegalArgumentException.
            switch (renderMode) {
                case RENDER_MODE_WHEN_DIRTY:
                case RENDER_MODE_CONTINUOUSLY:
                    break;
                default:
                    throw new IllegalArgumentException("renderMode");
            }
            synchronized (sGLThreadManager) {
                this.renderMode = renderMode;
                sGLThreadManager.notifyAll();
            }
        }

    }

    /**
     * Callbacks run on the render thread, except onSurfaceDestroyed.
     */
    public interface Renderer {

        /**
         * Called on the rendering thread once the EGL context is first made available,
         * with the context current.
         */
        void onSurfaceCreated();

        /**
         * Called when the surface is set up or its size changes.
         *
         * @param width  the new width, in pixels
         * @param height the new height, in pixels
         */
        void onSurfaceChanged(int width, int height);

        /**
         * Called to draw the current frame, with the context current.
         */
        void onDrawFrame();

        /**
         * Called on the thread that delivers onSurfaceTextureDestroyed, after the render thread
         * has acknowledged that the surface is gone.
         */
        void onSurfaceDestroyed();
    }

    /**
     * Serves as the shared monitor; threadExiting is synchronized, so it takes the same lock as
     * the GLThread blocks.
     */
    public static class GLThreadManager {

        private GLThreadManager() {
        }

        /**
         * Marks the thread as exited and wakes every waiter, so all blocking GLThread methods
         * return.
         */
        public synchronized void threadExiting(GLThread thread) {
            thread.exited = true;
            if (mEglOwner == thread) {
                mEglOwner = null;
            }
            notifyAll();
        }

        public GLThread mEglOwner;

    }

    /**
     * In this mode readyToDraw does not need requestRender, so the thread draws on every loop
     * pass.
     */
    public static final int RENDER_MODE_CONTINUOUSLY = 1;

    /**
     * The renderer only renders the surface when the surface is created, or
     * when requestRender is called.
     */
    public static final int RENDER_MODE_WHEN_DIRTY = 0;
    /**
     * Calls gLThread without a null check, so it must follow initGlThread.
     */
    public void setRenderMode(int renderMode) {
        gLThread.setRenderMode(renderMode);
    };
}
