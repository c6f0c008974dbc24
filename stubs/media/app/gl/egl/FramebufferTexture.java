package app.gl.egl;

/**
 * Stand-in for the renderer's framebuffer texture (a GPU renderer, not rebuilt): it keeps the size
 * it was made with and a texture id; binding and recycling touch no GPU.
 */
public class FramebufferTexture {
    public final int width;
    public final int height;
    public final int textureId;

    public FramebufferTexture(int width, int height, int textureId) {
        this.width = width;
        this.height = height;
        this.textureId = textureId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTextureId() {
        return textureId;
    }

    public void bind() {
    }

    public void unbind() {
    }

    public void recycle() {
    }
}
