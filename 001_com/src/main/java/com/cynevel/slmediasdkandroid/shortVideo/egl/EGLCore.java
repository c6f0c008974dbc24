/*
 * Holds one EGL display, config, context and surface, and lets one thread at a time make them
 * current. makeCurrContext and releaseContext work as a pair: a one-permit semaphore and
 * currThreadId, which holds the owning thread's id or -1, together track ownership. A thread that
 * already owns the context returns at once, while other threads block until the owner releases it.
 * destroy unbinds and frees the context and surface, and swapBuffer presents the surface.
 */
package com.cynevel.slmediasdkandroid.shortVideo.egl;

import static android.opengl.EGL14.EGL_NO_CONTEXT;
import static android.opengl.EGL14.EGL_NO_SURFACE;
import static android.opengl.EGL14.eglDestroyContext;
import static android.opengl.EGL14.eglDestroySurface;
import static android.opengl.EGL14.eglMakeCurrent;
import static android.opengl.EGL14.eglReleaseThread;
import static android.opengl.EGL14.eglSwapBuffers;

import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

public class EGLCore {
    public static final String TAG = EGLCore.class.getName();
    public EGLDisplay display;
    public EGLConfig config;
    public EGLContext context;
    public EGLSurface surface;

    /**
     * -1 means no thread owns the context.
     */
    public final AtomicLong currThreadId = new AtomicLong(-1);
    public final Semaphore semaphore = new Semaphore(1);

    public EGLCore(EGLDisplay display, EGLConfig config, EGLContext context,
            EGLSurface surface) {
        this.display = display;
        this.config = config;
        this.context = context;
        this.surface = surface;
    }

    /**
     * Leaves every field null; RootEGLCore fills them in itself.
     */
    public EGLCore() {
    }

    public synchronized void destroy() {
        // Unbinding first is needed because a context that is still current on this thread is only
        // marked for deletion rather than freed.
        eglMakeCurrent(this.display, EGL_NO_SURFACE, EGL_NO_SURFACE, EGL_NO_CONTEXT);
        if (this.context != EGL_NO_CONTEXT) {
            eglDestroyContext(this.display, this.context);
            this.context = EGL_NO_CONTEXT;
        }
        if (this.surface != EGL_NO_SURFACE) {
            eglDestroySurface(this.display, this.surface);
            this.surface = EGL_NO_SURFACE;
        }
        eglReleaseThread();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        destroy();
    }

    public boolean makeCurrContext() {
        try {
            long currentId = Thread.currentThread().getId();
            // compareAndSet with the same expected and new value only checks that this thread
            // already owns the context, so repeated calls from the owner don't touch the
            // semaphore.
            if (currThreadId.compareAndSet(currentId, currentId)) {
                return true;
            } else {
                // Blocks until the owning thread calls releaseContext.
                semaphore.acquire();
                if (currThreadId.compareAndSet(-1, currentId)) {
                    if (!eglMakeCurrent(this.display, this.surface, this.surface, this.context)) {
                        // If binding fails, ownership and the permit are given back so other
                        // threads are not left blocked.
                        currThreadId.set(-1);
                        semaphore.release();
                        return false;
                    }
                    return true;
                } else {
                    return false;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void releaseContext() {
        long currentId = Thread.currentThread().getId();
        // Only the owner's call succeeds; calls from other threads, and repeated calls, do
        // nothing, so the permit is released at most once per acquire.
        boolean success = currThreadId.compareAndSet(currentId, -1);
        if (success) {
            eglMakeCurrent(this.display, EGL_NO_SURFACE, EGL_NO_SURFACE, EGL_NO_CONTEXT);
            semaphore.release();
        }
    }

    public synchronized void swapBuffer() {
        if (this.context != EGL_NO_CONTEXT) {
            eglSwapBuffers(this.display, this.surface);
        }
    }
}
