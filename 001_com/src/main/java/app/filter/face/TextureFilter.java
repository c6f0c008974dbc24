/*
 * Draws a GL_TEXTURE_2D texture as a full quad into framebuffer 0 with a pass-through shader pair,
 * which onDraw compiles once while programId is -1. Its first sized draw also allocates an
 * offscreen RGBA texture, attached to a framebuffer of its own and kept at that size. onInit
 * deletes the program and both GL objects and zeroes the stored size, so the next draw allocates
 * again. processFrame builds the program if needed and then draws.
 */
package app.filter.face;

import android.opengl.GLES20;

import app.overlay.GlTextureFilter;

public class TextureFilter extends GlTextureFilter {

    public static final String VERTEX_SHADER = "" +
            "attribute vec4 a_Position;\n" +
            "attribute vec4 a_TexCoord;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main() {\n" +
            "    v_TexCoord = a_TexCoord.xy;\n" +
            "    gl_Position = a_Position;\n" +
            "}\n";

    public static final String FRAGMENT_SHADER_2D = "" +
            "precision mediump float;\n" +
            "uniform sampler2D u_Texture;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main(){\n" +
            "  gl_FragColor = texture2D(u_Texture, v_TexCoord);\n" +
            "}\n";


    /**
     * One-element arrays for glGen and glDelete; they are null before the first draw and after
     * onInit.
     */
    public int[] framebufferIds;
    public int[] textureIds;
    public int outputWidth, outputHeight;


    @Override
    public void onInit() {
        super.deleteProgram();
        if (framebufferIds != null) {
            GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
            framebufferIds = null;
        }
        if (textureIds != null) {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds = null;
        }
        outputWidth = 0;
        outputHeight = 0;
    }


    @Override
    public int getTextureId() {
        // Throws NullPointerException while textureIds is null, that is, before the first draw or
        // after onInit.
        return textureIds[0];
    }

    /**
     * Compiles and links the program on first use.
     */
    @Override
    public void onDraw() {
        if (programId == -1) {
            programId = super.createProgram(VERTEX_SHADER, FRAGMENT_SHADER_2D);
            GLES20.glUseProgram(programId);
            // u_Texture reads texture unit 0, which draw activates before binding the input.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "u_Texture"), 0);
            GLES20.glUseProgram(0);
        }
    }


    /**
     * Draws the 2D texture into the default framebuffer.
     *
     * @return the output texture id
     */
    @Override
    public int draw(final int target, int textureId, int width, int height, long tex) {
        // The output framebuffer and texture are still created on the first sized call.
        // getTextureId, getOutputTextureId and processFrame return those ids.
        if (outputWidth == 0 || outputHeight == 0) {
            // Only the first nonzero size is stored: a 1080x1920 call followed by a 720x1280 one
            // keeps the 1080x1920 offscreen texture until onInit.
            outputWidth = width;
            outputHeight = height;
            createOutputTexture(width, height);
        }

        GLES20.glUseProgram(programId);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Sets the inherited boundFramebuffer field to 0 to match the binding just made.
        boundFramebuffer = 0;
        // The viewport follows this call's size, not outputWidth and outputHeight.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        super.enableAttribs();
        // Four vertices drawn as a triangle strip make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        super.disableAttribs();

        // Unbinding leaves program 0 and texture 0 current for the next GL user.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glUseProgram(0);
        return textureIds[0];
    }

    private void createOutputTexture(int width, int height) {
        if (framebufferIds != null) {
            GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
            framebufferIds = null;
        }
        if (textureIds != null) {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds = null;
        }

        framebufferIds = new int[1];
        textureIds = new int[1];
        int target = GLES20.GL_TEXTURE_2D;
        GLES20.glGenFramebuffers(1, framebufferIds, 0);
        GLES20.glGenTextures(1, textureIds, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureIds[0]);
        // Null data allocates width*height RGBA storage with no pixel upload.
        GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        // CLAMP_TO_EDGE and non-mipmap LINEAR filtering keep a non-power-of-two texture complete
        // in OpenGL ES 2.0.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, target, textureIds[0], 0);
    }

    public int getOutputTextureId() {
        return textureIds[0];
    }


    public int processFrame(int textureId, int width, int height) {
        // Only onDraw runs before the first draw here; unlike the OES filter, no size or rotation
        // is set first.
        if (programId == -1) {
            //first frame check:programId
            onDraw();
        }

        draw(0, textureId, width, height, 0);
        return textureIds[0];

    }

}
