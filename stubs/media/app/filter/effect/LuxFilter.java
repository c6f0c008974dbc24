package app.filter.effect;

import app.media.util.RenderContext;
import gpu.image.filter.BaseFilter;

/**
 * Stand-in for the GPU filter engine's lookup-table colour filter: keeps the table path and
 * strength; with no GL the frame passes on as it is.
 */
public class LuxFilter extends BaseFilter {
    public float intensity;
    public String lutPath;
    public boolean applied;

    public LuxFilter(RenderContext renderContext, float intensity) {
        super(renderContext);
        this.intensity = intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setLutPath(String lutPath) {
        this.lutPath = lutPath;
    }

    public void apply() {
        applied = true;
    }
}
