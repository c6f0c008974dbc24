package io.agora.base.internal.video;

/**
 * Stand-in for the RTC SDK's EGL wrapper: only the shared context handle.
 */
public class EglBase14 {
    public static class Context {
        public final Object eglContext;

        public Context(Object eglContext) {
            this.eglContext = eglContext;
        }
    }
}
