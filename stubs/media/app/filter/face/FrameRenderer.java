package app.filter.face;

/**
 * Stand-in for the face renderer's offscreen pass (a GPU renderer, not rebuilt): it draws no
 * texture into a framebuffer of its own, so the frame is read back from the current one (id 0).
 */
public class FrameRenderer {
    public int process(int textureId, int width, int height) {
        return 0;
    }
}
