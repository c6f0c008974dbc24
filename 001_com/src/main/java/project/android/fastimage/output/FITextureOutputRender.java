/*
 * Draws frames from its source into its own output texture and passes that texture's id, size and
 * presentation time to a TextureOutListener; frames timed before startTimeUs are skipped.
 */
package project.android.fastimage.output;

import android.opengl.GLES20;

import project.android.fastimage.output.interfaces.IFastImageVideoTarget;

import gpu.image.filter.BaseFilter;
import app.media.util.RenderContext;

public class FITextureOutputRender extends BaseFilter implements IFastImageVideoTarget {

    public interface TextureOutListener{
        void textureOut(int textureId, int width, int height,long timestampUs);
        void textureDestroyed();
    }

    public long startTimeUs = 0;//frames earlier than this are dropped

    public TextureOutListener listener;

    public FITextureOutputRender(RenderContext context){
        super(context);
    }

    public void setTextureOutListener(TextureOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void draw() {
        if(presentTimeUs < startTimeUs) //drop Frame
            return;
        prepareFrame();
        super.draw();
        if(listener != null) {
            // Waits for the draw to complete so the listener sees a finished texture; the id
            // passed is outputTextures[0].
            GLES20.glFinish();
            listener.textureOut(outputTextures[0],getWidth(),getHeight(), presentTimeUs);
        }
    }

    @Override
    public void startAtPresentTimeUs(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }
}
