package app.gl.egl;

/**
 * Stand-in for the renderer's shared EGL context (a GPU renderer, not rebuilt): there is no GL
 * context to make current, so callers skip their drawing; framebuffers keep only their size.
 */
public class SharedEglCore {
    public static final SharedEglCore SHARED = new SharedEglCore();

    public int lastTextureId;

    public static SharedEglCore getShared() {
        return SHARED;
    }

    public boolean makeCurrent() {
        return false;
    }

    public void releaseCurrent() {
    }

    public FramebufferTexture acquireFramebuffer(int width, int height) {
        return new FramebufferTexture(width, height, ++lastTextureId);
    }
}
