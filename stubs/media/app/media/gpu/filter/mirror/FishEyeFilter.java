package app.media.gpu.filter.mirror;

import app.media.util.RenderContext;
import gpu.image.filter.BaseFilter;

/**
 * Stand-in for the GPU filter engine's fish-eye effect filter: with no GL it passes frames on as they are.
 */
public class FishEyeFilter extends BaseFilter {
    public FishEyeFilter(RenderContext renderContext) {
        super(renderContext);
    }
}
