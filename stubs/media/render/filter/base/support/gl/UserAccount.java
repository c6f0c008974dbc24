package render.filter.base.support.gl;

/**
 * Stand-in for the GPU filter engine's GL helper: the quad's vertex and texture coordinates (plain
 * and turned by quarter turns, then the same mirrored), and program and frame-buffer set-up, which
 * have no GL to work on here.
 */
public class UserAccount {
    public static final float[] vertexCoords = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public static final float[][] textureCoords = {
            {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f},
            {1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f},
            {1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f},
            {0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f},
            {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f},
            {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f},
            {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f},
            {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f},
    };

    public static int createProgram(String vertexShader, String fragmentShader) {
        return 0;
    }

    public static void bindFramebufferTexture(int texture, int framebuffer, int width, int height) {
    }
}
