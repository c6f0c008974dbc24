package app.overlay;

import app.media.util.RenderContext;
import gpu.image.filter.BaseFilter;

/**
 * Stand-in for the GPU filter engine's texture filter base (a filter that draws one texture with
 * its own program, for the camera chain and the video editor). With no GL, draw hands the input
 * texture back.
 */
public class GlTextureFilter extends BaseFilter {
    public int textureId;

    public GlTextureFilter() {
    }

    public GlTextureFilter(RenderContext renderContext) {
        super(renderContext);
    }

    public void onInit() {
    }

    public void onDraw() {
    }

    public int draw(int textureId, int width, int height, int direction, long timestamp) {
        this.textureId = textureId;
        return textureId;
    }
}
