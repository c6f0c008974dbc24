/*
 * Draws a textured quad from either an external OES texture or a regular 2D texture, using one
 * shader program. The constructor picks the fragment shader from the target, and draw binds that
 * same target, so the shader's sampler type and the bound texture agree. Each draw call sets both
 * matrices and points the position and texture attributes into the vertex buffer. It then draws
 * and unbinds the buffer, the texture and the program.
 */
package com.cynevel.slmediasdkandroid.shortVideo.renderer.filter;

import android.opengl.GLES20;

public class GlOesFilter extends GlFilter<String> {

    /**
     * Value of the GL_OES_EGL_image_external texture target; GLES20 has no constant for it, so it
     * is declared here.
     */
    public final static int GL_TEXTURE_EXTERNAL_OES = 0x8D65;

    public static final String VERTEX_SHADER = "" +
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "gl_Position = uMVPMatrix * aPosition;\n" +
            "vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * Only the exact external OES target gets the samplerExternalOES shader with its required
     * extension line; any other value, such as GL_TEXTURE_2D, gets the sampler2D shader.
     */
    public static String createFragment(int target) {
        if (target == GL_TEXTURE_EXTERNAL_OES) {
            return "" +
                    "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "void main() {\n" +
                    "gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n";
        } else {
            return "" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform sampler2D sTexture;\n" +
                    "void main() {\n" +
                    "gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n";
        }
    }

    public final int target;

    public GlOesFilter(int target) {
        super(VERTEX_SHADER, createFragment(target), VERTICES_DATA);
        this.target = target;
    }

    /**
     * The vertex buffer is read as interleaved vertices of five floats, 20 bytes each. Position
     * takes x, y, z at byte offset 0, and the texture coordinate u, v starts at offset 12, after
     * three 4-byte floats. Four vertices make one triangle-strip quad, and sTexture is set to 0 to
     * match texture unit 0.
     */
    public void draw(int textureId, float[] mvpMatrix, float[] stMatrix) {
        useProgram();
        GLES20.glUniformMatrix4fv(getLocalHandle("uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(getLocalHandle("uSTMatrix"), 1, false, stMatrix, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, getVboId());
        GLES20.glEnableVertexAttribArray(getLocalHandle("aPosition"));
        GLES20.glVertexAttribPointer(getLocalHandle("aPosition"), 3, GLES20.GL_FLOAT, false, 20, 0);
        GLES20.glEnableVertexAttribArray(getLocalHandle("aTextureCoord"));
        GLES20.glVertexAttribPointer(getLocalHandle("aTextureCoord"), 2, GLES20.GL_FLOAT, false, 20, 12);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        GLES20.glUniform1i(getLocalHandle("sTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(getLocalHandle("aPosition"));
        GLES20.glDisableVertexAttribArray(getLocalHandle("aTextureCoord"));
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }


}
