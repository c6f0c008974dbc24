package com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.utils;

import android.opengl.GLES20;

import com.cynevel.slmediasdkandroid.shortVideo.utils.EglUtil;

import java.nio.FloatBuffer;

/**
 * A GLES 2 program that draws a 2D texture unchanged over a triangle strip of four vertices.
 */
public class NormalProgram {

    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTextureCoord = aTextureCoord.xy;\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    private final int program;
    private final int positionHandle;
    private final int textureCoordHandle;
    private final int textureHandle;

    public NormalProgram() {
        program = EglUtil.createProgram(EglUtil.loadShader(VERTEX_SHADER, GLES20.GL_VERTEX_SHADER),
                EglUtil.loadShader(FRAGMENT_SHADER, GLES20.GL_FRAGMENT_SHADER));
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        textureHandle = GLES20.glGetUniformLocation(program, "sTexture");
    }

    public void draw(int texture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(program);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void destroy() {
        GLES20.glDeleteProgram(program);
    }
}
