package gpu.image.graph.filter.face;

import app.media.util.RenderContext;
import gpu.image.filter.BaseFilter;

/**
 * Stand-in for the GPU filter engine's gray face filter: with no GL it passes frames on as they are.
 */
public class SoulGrayFilter extends BaseFilter {
    public SoulGrayFilter(RenderContext renderContext) {
        super(renderContext);
    }
}
