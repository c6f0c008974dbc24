/*
 * Copies an external OES texture into an offscreen RGBA 2D texture by drawing a full quad into a
 * framebuffer, so later stages can sample it with an ordinary sampler2D. onDraw builds the shader
 * program once, while programId is -1. draw allocates the framebuffer and target texture on its
 * first sized call and then renders into them. processFrame runs both steps in that order for each
 * frame. onInit deletes the program and both GL objects and zeroes the stored size, so the next
 * draw allocates again.
 */
package app.filter.face;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import app.overlay.GlTextureFilter;

public class OesTextureFilter extends GlTextureFilter {

    public static final String VERTEX_SHADER = "" +
            "attribute vec4 a_Position;\n" +
            "attribute vec4 a_TexCoord;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main() {\n" +
            "    v_TexCoord = a_TexCoord.xy;\n" +
            "    gl_Position = a_Position;\n" +
            "}\n";

    /**
     * A GL_TEXTURE_EXTERNAL_OES texture can only be read through samplerExternalOES, which needs
     * this extension directive.
     */
    public static final String FRAGMENT_SHADER_OES = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "uniform samplerExternalOES u_Texture;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main(){\n" +
            "  gl_FragColor = texture2D(u_Texture, v_TexCoord);\n" +
            "}\n";

    /**
     * These are one-element arrays because glGen and glDelete fill and read int arrays; they are
     * null before the first draw and after onInit.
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
            programId = super.createProgram(VERTEX_SHADER, FRAGMENT_SHADER_OES);
            GLES20.glUseProgram(programId);
            // Binds u_Texture to texture unit 0, the unit draw activates before binding the input
            // texture.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "u_Texture"), 0);
            GLES20.glUseProgram(0);
        }
    }

    /**
     * Draws the external OES texture into the output framebuffer.
     *
     * @return the output texture id
     */
    @Override
    public int draw(final int target, int textureId, int width, int height, long tex) {
        // Only the first nonzero size is kept: a 1280x720 call followed by a 640x480 call still
        // renders into the 1280x720 texture, with a 640x480 viewport, until onInit zeroes the
        // size.
        if (outputWidth == 0 || outputHeight == 0) {
            outputWidth = width;
            outputHeight = height;
            createOutputTexture(width, height);
        }

        GLES20.glUseProgram(programId);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

        super.enableAttribs();
        // Four vertices drawn as a triangle strip make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        super.disableAttribs();

        // Unbinding restores the default framebuffer and program, so later GL code does not draw
        // into this output.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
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
        // Null data allocates width*height RGBA storage without uploading pixels; the draw fills
        // it.
        GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        // CLAMP_TO_EDGE wrapping and a non-mipmap LINEAR min filter keep a non-power-of-two
        // texture complete in OpenGL ES 2.0.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // Attaching the texture as colour attachment 0 means any drawing with framebufferIds[0]
        // bound writes into textureIds[0].
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, target, textureIds[0], 0);
    }

    public int getOutputTextureId() {
        return textureIds[0];
    }

    public int processFrame(int textureId, int width, int height) {
        // Builds the program before the first draw; later frames go straight to draw.
        if(programId==-1){
            //first frame check:programId
            setSizeAndRotation(width, height, 0);
            onDraw();
        }
        draw(0,textureId,width,height,0);
        return textureIds[0];
    }

}
