package app.filter.mirror;

import app.media.util.RenderContext;
import gpu.image.filter.BaseFilter;

/**
 * Stand-in for the GPU filter engine's mirror effect filter: with no GL it passes frames on as they are.
 */
public class MirrorFilter extends BaseFilter {
    public MirrorFilter(RenderContext renderContext) {
        super(renderContext);
    }
}
