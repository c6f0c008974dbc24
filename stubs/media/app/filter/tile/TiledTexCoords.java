package app.filter.tile;

import app.media.util.RenderContext;
import gpu.image.filter.BaseFilter;

/**
 * Stand-in for the GPU filter engine's crop filter (texture coordinates of a sub-rectangle): keeps
 * the crop; with no GL the frame passes on as it is.
 */
public class TiledTexCoords extends BaseFilter {
    public TiledTexCoords(RenderContext renderContext, float left, float top, float right, float bottom) {
        super(renderContext);
        initCoords(left, top, right, bottom);
    }

    public void initCoords(float left, float top, float right, float bottom) {
        setCropRegion(left, top, right, bottom);
    }
}
