package app.overlay;

import app.media.util.RenderContext;
import gpu.image.filter.BaseFilter;

/**
 * Stand-in for the GPU filter engine's texture filter base (a filter that draws one texture with
 * its own program, for the camera chain and the video editor). With no GL, draw hands the input
 * texture back.
 */
public class GlTextureFilter extends BaseFilter {
    public int textureId;
    /** -1 until a subclass builds its program. */
    public int programId = -1;
    public int boundFramebuffer;
    public String vertexShaderSource;
    public String fragmentShaderSource;

    public GlTextureFilter() {
    }

    public GlTextureFilter(RenderContext renderContext) {
        super(renderContext);
    }

    public void onInit() {
    }

    public void onDraw() {
    }

    /** No shader is compiled here: the program id is 0. */
    public int createProgram(String vertexShader, String fragmentShader) {
        return 0;
    }

    public void deleteProgram() {
        programId = -1;
    }

    public void enableAttribs() {
    }

    public void disableAttribs() {
    }

    public void setSizeAndRotation(int width, int height, int rotation) {
        setRenderSize(width, height);
        this.rotation = rotation;
    }

    public int getTextureId() {
        return textureId;
    }

    public int draw(int textureId, int width, int height, int direction, long timestamp) {
        this.textureId = textureId;
        return textureId;
    }
}
