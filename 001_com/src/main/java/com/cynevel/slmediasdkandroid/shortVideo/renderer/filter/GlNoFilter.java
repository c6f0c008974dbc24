/*
 * Draws the texture given to setTexture through the base shaders onto whatever frame buffer is
 * bound, to show rendered video on screen.
 */
package com.cynevel.slmediasdkandroid.shortVideo.renderer.filter;

import android.opengl.GLES20;

/**
 * 直接显示，用于连接视频渲染到屏幕
 */
public class GlNoFilter extends GlFilter {
    public int textureId;

    /**
     * Repeats the base quad drawing without setting a viewport, binding an fbo or calling onDraw
     * and onDrawAfter, and it leaves the program in use. The caller sets the viewport and the
     * target beforehand.
     */
    public void draw() {
        useProgram();
        super.onDrawBegin();
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, getVboId());
        GLES20.glEnableVertexAttribArray(getLocalHandle("aPosition"));
        GLES20.glVertexAttribPointer(getLocalHandle("aPosition"), VERTICES_DATA_POS_SIZE, GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTE, VERTICES_DATA_POS_OFFSET);
        GLES20.glEnableVertexAttribArray(getLocalHandle("aTextureCoord"));
        GLES20.glVertexAttribPointer(getLocalHandle("aTextureCoord"), VERTICES_DATA_UV_SIZE, GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTE, VERTICES_DATA_UV_OFFSET);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(getLocalHandle(DEFAULT_UNIFORM_SAMPLER), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(getLocalHandle("aPosition"));
        GLES20.glDisableVertexAttribArray(getLocalHandle("aTextureCoord"));
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void setTexture(int textureId) {
        this.textureId = textureId;
    }
}
