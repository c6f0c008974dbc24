/*
 * Draws each texture delivered by an image-processing pipeline straight away: the texture id and
 * frame size go into the inherited renderer state, then drawFrame runs, and the viewport takes the
 * pipeline's own size.
 */
package app.render3;

import project.android.fastimage.FastImageProcessingPipeline;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;

import gpu.image.filter.FilterFrame;
import gpu.image.filter.TextureRenderer;
import app.media.util.RenderContext;

public class PipelineRenderer extends TextureRenderer implements GLTextureInputRenderer {

    public FastImageProcessingPipeline pipeline;

    public PipelineRenderer(RenderContext glRender, FastImageProcessingPipeline pipeline){
        super(glRender);
        this.pipeline = pipeline;
    }

    @Override
    public void newTextureReady(byte[] luminanceData, int textureIndices, FilterFrame filterFrame,
                                boolean needLock, long lockTime) {
        texture = textureIndices;
        setTextureWidth(filterFrame.getWidth());
        setTextureHeight(filterFrame.getHeight());
        drawFrame();
    }

    @Override
    public int nextAvailableTextureIndices() {
        // Always hands out index 0, and the register and unregister hooks do nothing, so this
        // renderer keeps no index bookkeeping.
        return 0;
    }

    @Override
    public void registerTextureIndices(int textureIndices, FilterFrame filterFrame) {

    }

    @Override
    public void unregisterTextureIndices(int textureIndices) {

    }

    @Override
    public void onPrepare() {
        // The viewport is set before delegating, so the superclass preparation sees the pipeline
        // size.
        setViewportSize(pipeline.getWidth(), pipeline.getHeight());
        super.onPrepare();
    }
}
