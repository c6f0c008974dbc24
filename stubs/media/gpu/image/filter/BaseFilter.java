package gpu.image.filter;

import app.media.util.RenderContext;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;

/**
 * Stand-in for the GPU filter engine's filter: takes a texture from one source frame, "draws" it
 * (no GL here: the input index is handed on as the output) and passes it to its own targets.
 */
public class BaseFilter extends FilterFrame implements GLTextureInputRenderer {
    public int inputTexture;
    public int inputTextureId;
    public FilterFrame registeredSource;
    public FilterFrame sourceFilter;

    public BaseFilter(RenderContext renderContext) {
        super(renderContext);
    }

    public BaseFilter() {
    }

    @Override
    public int nextAvailableTextureIndices() {
        return 0;
    }

    @Override
    public void registerTextureIndices(int texId, FilterFrame source) {
        registeredSource = source;
        sourceFilter = source;
    }

    @Override
    public void unregisterTextureIndices(int idx) {
        registeredSource = null;
        sourceFilter = null;
    }

    @Override
    public void newTextureReady(byte[] texBuffer, int texIndex, FilterFrame source, boolean newData, long frameTimeNanos) {
        if (newData) {
            frameData = texBuffer;
            setRenderSize(source.getWidth(), source.getHeight());
        }
        inputTexture = texIndex;
        inputTextureId = texIndex;
        presentTimeUs = frameTimeNanos;
        draw();
    }

    @Override
    public void draw() {
        super.draw();
        outputTextures[0] = inputTexture;
        textureIndices[0] = inputTexture;
        notifyTargets();
    }
}
