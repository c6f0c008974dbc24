package app.filter.face;

/**
 * Stand-in for the native face render engine's manager (a renderer, not rebuilt): it keeps the
 * effect bundle it is given; frames are not drawn, so the target keeps its input.
 */
public class RenderManager {
    public static final RenderManager INSTANCE = new RenderManager();

    public String bundle;

    public static RenderManager getInstance() {
        return INSTANCE;
    }

    public void setBundle(String path) {
        bundle = path;
    }

    public int renderFrame(int type, int textureId, int width, int height, int framebufferId, int frameIndex, boolean flip) {
        return textureId;
    }
}
