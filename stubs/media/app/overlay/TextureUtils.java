package app.overlay;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Stand-in for the GPU filter engine's texture constants: the render flags handed to the face
 * engine, the full-texture coordinate buffer and texture allocation.
 */
public class TextureUtils {
    public static int renderFlags = 1;
    public static final FloatBuffer textureBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder())
            .asFloatBuffer();

    static {
        textureBuffer.put(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
        textureBuffer.rewind();
    }

    /** Names the textures; no storage is allocated without a GPU. */
    public static void allocateTexture(int width, int height, int[] textureIds, int target) {
        for (int i = 0; i < textureIds.length; i++) {
            textureIds[i] = i + 1;
        }
    }
}
