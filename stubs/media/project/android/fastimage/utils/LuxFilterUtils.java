package project.android.fastimage.utils;

/**
 * Stand-in for the native beauty (lux) filter (a renderer, not rebuilt): it keeps the strength it
 * is given; rendering draws nothing into the target.
 */
public class LuxFilterUtils {
    public static final LuxFilterUtils INSTANCE = new LuxFilterUtils();

    public float strength;

    public static LuxFilterUtils getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public void render(int textureId, int targetTextureId, int framebufferId, int width, int height) {
    }

    public void reset() {
    }

    public void release() {
    }
}
