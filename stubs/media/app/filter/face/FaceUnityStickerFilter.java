package app.filter.face;

import app.media.util.RenderContext;
import gpu.image.filter.BaseFilter;

/**
 * Stand-in for the GPU filter engine's face sticker filter: keeps the bundle path; with no GL the
 * frame passes on as it is.
 */
public class FaceUnityStickerFilter extends BaseFilter {
    public String bundlePath;

    public FaceUnityStickerFilter(RenderContext renderContext) {
        super(renderContext);
    }

    public void setBundlePath(String bundlePath) {
        this.bundlePath = bundlePath;
    }
}
