package app.filter.effect;

import app.media.util.RenderContext;
import gpu.image.filter.BaseFilter;

/**
 * Stand-in for the GPU filter engine's exposure filter: with no GL it passes frames on as they are.
 */
public class ExposureFilter extends BaseFilter {
    public ExposureFilter(RenderContext renderContext) {
        super(renderContext);
    }
}
