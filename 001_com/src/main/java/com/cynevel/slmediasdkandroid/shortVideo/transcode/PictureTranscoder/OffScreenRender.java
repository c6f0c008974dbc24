/*
 * Renders a bitmap through a three-pass GL pipeline. The bitmap is uploaded as a texture and drawn
 * by a GlNoFilter into an FBO. The FBO's texture then goes through an optional filter group, and a
 * plain GlFilter draws the result into framebuffer 0. Every method touches GL objects, so the
 * constructor and all later calls need a current GL context on the same thread. The expected order
 * is: construct, setInput, optionally setFilter and setRotation, updateTexture for each frame,
 * then release.
 */
package com.cynevel.slmediasdkandroid.shortVideo.transcode.PictureTranscoder;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlNoFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.cynevel.slmediasdkandroid.shortVideo.utils.MatrixUtils;

public class OffScreenRender {

    /**
     * Fixed at construction; the FBO, both built-in filters and any filter given to setFilter are
     * sized to these.
     */
    public final int imageWidth;
    public final int imageHeight;
    /**
     * Single-slot array so it can be passed straight to glDeleteTextures; -1 means nothing
     * uploaded yet, and a null or recycled bitmap stores 0.
     */
    public int[] imageTexture = new int[1];

    public GlNoFilter inputFilter;
    public Fbo inputFbo;
    public GlFilter groupFilter; // render other filters
    public GlFilter outputFilter; // no filter
    /**
     * Copied from the filter group in setFilter; stays 0 until a filter is set.
     */
    public int maxGifCount;  // 返回滤镜中最大gif数目

    public OffScreenRender(int width, int height) {
        imageWidth = width;
        imageHeight = height;

        setup(width, height);
    }

    private void setup(int width, int height) {

        inputFilter = new GlNoFilter();
        inputFilter.setup();

        outputFilter = new GlFilter();
        outputFilter.setup();

        inputFbo = new Fbo();
        inputFbo.setup(width, height);

        inputFilter.setFrameSize(width, height);
        outputFilter.setFrameSize(width, height);
        imageTexture[0] = -1;
    }

    public int getMaxGifCount() {
        return maxGifCount;
    }

    /**
     * Uploads the bitmap into a new 2D texture and returns its id, or returns 0 without calling GL
     * when the bitmap is null or recycled. The texture is left bound to GL_TEXTURE_2D;
     * minification is nearest, magnification linear, and both axes clamp to edge.
     */
    public static int createTexture(Bitmap bitmap) {

        int[] textures = new int[1];
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                (float) GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                (float) GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
                (float) GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
                (float) GLES20.GL_CLAMP_TO_EDGE);

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return textures[0];
    }

    /**
     * Releases the filter passed to setFilter along with the built-in FBO and filters, nulling
     * each reference.
     */
    public void release() {

        if (groupFilter != null) {
            groupFilter.release();
            groupFilter = null;
        }

        if (this.inputFbo != null) {
            inputFbo.release();
            this.inputFbo = null;
        }

        if (inputFilter != null) {
            inputFilter.release();
            inputFilter = null;
        }

        if (outputFilter != null) {
            outputFilter.release();
            outputFilter = null;
        }

        if (imageTexture[0] != -1) {
            GLES20.glDeleteTextures(1, imageTexture, 0);
            imageTexture = null;
        }
    }

    /**
     * The earlier texture is deleted before the new upload, so calling this once per image does
     * not pile up textures.
     */
    public void setInput(Bitmap bitmap) {
        if (imageTexture[0] != -1) {
            GLES20.glDeleteTextures(1, imageTexture, 0);
        }
        imageTexture[0] = createTexture(bitmap);
    }

    /**
     * filter must be non-null and a GlFilterGroup, or the setup call or the cast below throws. A
     * different previous filter is released first; passing the same instance again only runs its
     * setup again.
     */
    public void setFilter(GlFilter filter) {
        if (groupFilter != null && groupFilter != filter) {
            groupFilter.release();
        }
        groupFilter = filter;
        groupFilter.setup();
        groupFilter.setFrameSize(imageWidth, imageHeight);
        maxGifCount = ((GlFilterGroup) groupFilter).getMaxGifCount();
    }

    /**
     * Applies a flip with arguments (false, true) to the input filter's matrix, then a rotation by
     * degrees unless degrees is 0.
     */
    public void setRotation(int degrees) {

        MatrixUtils.flip(inputFilter.getMatrix(), false, true);
        if (degrees != 0) {
            MatrixUtils.rotate(inputFilter.getMatrix(), degrees);
        }
    }

    /**
     * The first pass clears inputFbo to opaque black and draws the uploaded texture into it at the
     * FBO size.
     */
    public void updateTexture() {
        // process texture component
        inputFbo.bindFbo();

        GLES20.glViewport(0, 0, inputFbo.getWidth(), inputFbo.getHeight());
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        inputFilter.setTexture(imageTexture[0]);
        inputFilter.draw();

        inputFbo.unBindFbo();

        // apply group filter
        int texture = inputFbo.getTextureId();
        // Without a group filter, the FBO texture goes straight to the output pass.
        if (groupFilter != null) {
            texture = groupFilter.draw(texture, inputFbo.getWidth(), inputFbo.getHeight(), 0, true);
        }

        // draw texture to screen
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, inputFbo.getWidth(), inputFbo.getHeight());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        outputFilter.draw(texture, inputFbo.getWidth(), inputFbo.getHeight(),0, false);

    }
}
