package io.agora.base;

import android.graphics.Matrix;

import java.util.concurrent.Callable;

import io.agora.base.internal.video.EglBase14;

/**
 * Stand-in for the RTC SDK's texture helper: wraps a texture id as a video frame buffer; with no
 * own GL thread here, invoke runs the call at once.
 */
public class TextureBufferHelper {
    public final String name;
    public final EglBase14.Context context;

    public static class WrappedTexture implements VideoFrame.TextureBuffer {
        public final int width;
        public final int height;
        public final Type type;
        public final int textureId;
        public final Matrix transform;

        public WrappedTexture(int width, int height, Type type, int textureId, Matrix transform) {
            this.width = width;
            this.height = height;
            this.type = type;
            this.textureId = textureId;
            this.transform = transform;
        }
    }

    public TextureBufferHelper(String name, EglBase14.Context context) {
        this.name = name;
        this.context = context;
    }

    public static TextureBufferHelper create(String name, EglBase14.Context context) {
        return new TextureBufferHelper(name, context);
    }

    public <T> T invoke(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public VideoFrame.TextureBuffer wrapTextureBuffer(int width, int height, VideoFrame.TextureBuffer.Type type,
                                                      int textureId, Matrix transform) {
        return new WrappedTexture(width, height, type, textureId, transform);
    }

    public boolean disposed;

    public void dispose() {
        disposed = true;
    }
}
