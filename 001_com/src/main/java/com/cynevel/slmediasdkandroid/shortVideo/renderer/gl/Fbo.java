/*
 * Wraps one frame buffer with a single RGBA texture as its color attachment, so rendering can go
 * into a texture. setup must run before bindFbo or the id getters, because the id arrays are
 * created there; release deletes both objects and nulls the arrays. Calling setup again releases
 * the old objects first, so resizing doesn't leak them.
 */
package com.cynevel.slmediasdkandroid.shortVideo.renderer.gl;

import android.opengl.GLES20;

import com.cynevel.slmediasdkandroid.shortVideo.utils.EglUtil;

public class Fbo {

    public int width;
    public int height;

    public int[] textureId;
    public int[] frameBufferId;

    public void bindFbo() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId[0]);
    }

    public void unBindFbo() {
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int getFrameBufferId() {
        return frameBufferId[0];
    }

    public int getHeight() {
        return height;
    }

    public int getTextureId() {
        return textureId[0];
    }

    public int getWidth() {
        return width;
    }

    public void release() {
        if (frameBufferId != null) {
            GLES20.glDeleteFramebuffers(1, frameBufferId, 0);
            frameBufferId = null;
        }
        if (textureId != null) {
            GLES20.glDeleteTextures(1, textureId, 0);
            textureId = null;
        }
    }

    public void setup(int width, int height) {
        release();

        this.width = width;
        this.height = height;

        textureId = new int[1];

        frameBufferId = new int[1];
        GLES20.glGenFramebuffers(1, frameBufferId, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId[0]);

        GLES20.glGenTextures(1, textureId, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
        EglUtil.setupSampler(GLES20.GL_TEXTURE_2D, GLES20.GL_LINEAR, GLES20.GL_NEAREST);
        // Passing null allocates width x height RGBA storage without uploading pixels, at 4 bytes
        // per pixel, so 720 x 1280 takes 3,686,400 bytes. setup returns with this frame buffer and
        // its texture still bound.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId[0], 0);
    }
}
