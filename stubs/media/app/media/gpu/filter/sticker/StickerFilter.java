package app.media.gpu.filter.sticker;

import app.media.util.RenderContext;
import gpu.image.filter.BaseFilter;

/**
 * Stand-in for the GPU filter engine's sticker filter: keeps the bundle and sticker paths; with no
 * GL the frame passes on as it is.
 */
public class StickerFilter extends BaseFilter {
    public String bundlePath;
    public String stickerPath;

    public StickerFilter(RenderContext renderContext) {
        super(renderContext);
    }

    public void setBundlePath(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    public void setStickerPath(String stickerPath) {
        this.stickerPath = stickerPath;
    }
}
