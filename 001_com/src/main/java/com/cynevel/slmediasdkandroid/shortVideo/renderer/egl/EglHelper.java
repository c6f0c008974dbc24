/*
 * Sets up an EGL display, an OpenGL ES context and a window surface for either a Surface or a
 * SurfaceTexture, so GL drawing can target that surface. Each constructor rejects a null target,
 * stores it and calls eglSetUp. eglSetUp picks an 8-bit RGBA config, tries an ES 3 context, falls
 * back to ES 2, then creates the window surface. The caller then binds with makeCurrent on its
 * drawing thread, draws, may set a presentation time and calls swapBuffer. release tears
 * everything down and resets the public fields to their empty EGL values.
 */
package com.cynevel.slmediasdkandroid.shortVideo.renderer.egl;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * Egl 上下文信息封装
 */
public class EglHelper {

    /**
     * Config attribute that getConfig sets to 1 when flags contains FLAG_RECORDABLE; flags are
     * tested only against FLAG_RECORDABLE.
     */
    public static final int EGL_RECORDABLE_ANDROID = 0x3142;
    public static final int FLAG_RECORDABLE = 0x01;

    /**
     * The handles start at their EGL_NO_* values; eglSetUp treats any other eglDisplay as a second
     * setup, and release restores these values.
     */
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public EGLConfig eglConfig = null;


    /**
     * After construction exactly one of these is non-null; eglSetUp passes surface if set,
     * otherwise surfaceTexture, to eglCreateWindowSurface.
     */
    public Surface surface;
    public SurfaceTexture surfaceTexture;

    /**
     * The Surface constructors default to FLAG_RECORDABLE, while the SurfaceTexture ones default
     * to 0.
     */
    public EglHelper(Surface surface) {
        this(surface, FLAG_RECORDABLE);
    }

    public EglHelper(Surface surface, int flags) {
        if (surface == null) {
            throw new NullPointerException();
        }
        this.surface = surface;
        eglSetUp(flags);
    }

    public EglHelper(SurfaceTexture surfaceTexture) {
        this(surfaceTexture, 0);
    }

    public EglHelper(SurfaceTexture surfaceTexture, int flags) {
        if (surfaceTexture == null) {
            throw new NullPointerException();
        }
        this.surfaceTexture = surfaceTexture;
        eglSetUp(flags);
    }

    /**
     * eglGetError returns the last error code and resets it, so a call reports only failures since
     * the previous check; anything but EGL_SUCCESS becomes a RuntimeException carrying msg and the
     * code in hex.
     */
    public static void checkEglError(String msg) {
        int error;
        if ((error = EGL14.eglGetError()) != EGL14.EGL_SUCCESS) {
            throw new RuntimeException(msg + " : EGL error: 0x " + Integer.toHexString(error));
        }
    }

    /**
     * Asks eglChooseConfig for one matching config. A version of 3 or more requests configs that
     * both ES 2 and ES 3 can render to; otherwise it requests ES 2 only. Returns null when
     * eglChooseConfig reports failure.
     */
    private EGLConfig getConfig(int flags, int version) {
        int[] attribList = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, version >= 3 ? EGL14.EGL_OPENGL_ES2_BIT | EGLExt.EGL_OPENGL_ES3_BIT_KHR : EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE, 0, /* placeholder for recordable [@-3] */
                EGL14.EGL_NONE
        };
        // Without the flag, the EGL_NONE at length-3 ends the list early, so the placeholder pair
        // is never read; with it, the pair becomes EGL_RECORDABLE_ANDROID, 1 and the last EGL_NONE
        // ends the list.
        if ((flags & FLAG_RECORDABLE) != 0) {
            attribList[attribList.length - 3] = EGL_RECORDABLE_ANDROID;
            attribList[attribList.length - 2] = 1;
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(
                eglDisplay,
                attribList,
                0,
                configs,
                0,
                configs.length,
                numConfigs,
                0
        )) {
            return null;
        }
        return configs[0];
    }

    /**
     * Runs once per instance, and a second call before release throws. Every failure throws a
     * RuntimeException, except a failed ES 3 context, which only leads on to the ES 2 attempt.
     */
    public void eglSetUp(int flags) {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("EGL already set up");
        }
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            eglDisplay = null;
            throw new RuntimeException("unable to initialize EGL14");
        }

        // Try to get a es3 context
        EGLConfig config = getConfig(flags, 3);
        if (config != null) {
            int[] context_attrib = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
                    EGL14.EGL_NONE
            };
            EGLContext ctx = EGL14.eglCreateContext(eglDisplay, config, EGL14.EGL_NO_CONTEXT, context_attrib, 0);
            // The ES 3 attempt is judged by eglGetError, not by the returned handle; on any error
            // eglContext stays EGL_NO_CONTEXT, which sends control to the ES 2 path below.
            if (EGL14.eglGetError() == EGL14.EGL_SUCCESS) {
                eglConfig = config;
                eglContext = ctx;
            }
        }

        // Try to get a es2 context
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            config = getConfig(flags, 2);
            if (config == null) {
                throw new RuntimeException("Unable to find a suitable EGLConfig");
            }
            int[] context_attrib = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            };
            EGLContext ctx = EGL14.eglCreateContext(eglDisplay, config, EGL14.EGL_NO_CONTEXT, context_attrib, 0);
            // Here an error throws, since there is no further fallback.
            checkEglError("eglCreateContext");
            eglConfig = config;
            eglContext = ctx;
        }

        // Confirm with query
        int[] values = new int[1];
        EGL14.eglQueryContext(eglDisplay, eglContext, EGL14.EGL_CONTEXT_CLIENT_VERSION, values, 0);

        int[] surfaceAttribs = {
                EGL14.EGL_NONE
        };
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface != null ? surface : surfaceTexture, surfaceAttribs, 0);
        checkEglError("eglCreateWindowSurface");
        if (eglSurface == null) {
            throw new RuntimeException("null surface or surfaceTexture");
        }
    }


    /**
     * Binds the one window surface for both drawing and reading on the calling thread; the
     * filters' GL calls need this binding first.
     */
    public void makeCurrent() {
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    /**
     * Destroys the surface and context, drops the thread's binding and terminates the display. It
     * then releases a held Surface and resets every field, so eglSetUp can run again.
     */
    public void release() {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // Android is unusual in that it uses a reference-counted EGLDisplay.  So for
            // every eglInitialize() we need an eglTerminate().
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        }

        // surface is null when set up from a SurfaceTexture
        if (surface != null) {
            surface.release();
        }

        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
        surface = null;
        surfaceTexture = null;
        eglConfig = null;

    }

    /**
     * Sends the presentation time stamp to EGL.
     *
     * @param nsecs Timestamp, in nanoseconds.
     */
    public void setPresentationTime(long nsecs) {
        // Sets the timestamp that EGL attaches to the frame published by the next swapBuffer on
        // this surface.
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, nsecs);
    }

    /**
     * Calls eglSwapBuffers.  Use this to "publish" the current frame.
     */
    public void swapBuffer() {
        EGL14.eglSwapBuffers(eglDisplay, eglSurface);
    }
}
