/*
 * Draws a bitmap loaded from a file on top of the frame that the base filter renders, using alpha
 * blending. The bitmap is decoded in the constructor, uploaded to a texture during setup and then
 * recycled, so afterwards the pixels live only in the texture. An inner GlNoFilter draws the
 * overlay in onDrawAfter.
 */
package com.cynevel.slmediasdkandroid.shortVideo.renderer.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.cynevel.slmediasdkandroid.shortVideo.utils.EglUtil;
import com.cynevel.slmediasdkandroid.shortVideo.utils.MatrixUtils;

public class GlOverlayFilter extends GlFilter {

    public int imageWidth;
    public int imageHeight;
    public Bitmap bitmap;

    public int[] imageTexture = new int[1];
    public final GlNoFilter overlayFilter = new GlNoFilter();

    public GlOverlayFilter(String filePath) {
        super();
        bitmap = BitmapFactory.decodeFile(filePath);
        // -1 marks that no texture has been uploaded yet; loadTexture checks for it before
        // uploading.
        imageTexture[0] = -1;
    }


    private void loadTexture() {
        if (imageTexture[0] == -1) {
            imageTexture[0] = EglUtil.loadTexture(bitmap, -1, false);
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            // The flip runs only inside the upload guard, so a repeated setup call doesn't flip
            // the matrix a second time.
            MatrixUtils.flip(overlayFilter.getMatrix(), false, true);
            overlayFilter.setTexture(imageTexture[0]);
        }
    }

    private void releaseBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onDrawAfter() {
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source-alpha blending mixes overlay * a + frame * (1 - a), so an overlay pixel with
        // alpha 0.25 keeps 75% of the frame beneath it.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        overlayFilter.draw();
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void release() {
        super.release();
        overlayFilter.release();
        if (imageTexture != null && imageTexture[0] != -1) {
            GLES20.glDeleteTextures(1, imageTexture, 0);
            imageTexture = null;
        }
        imageWidth = 0;
        imageHeight = 0;
    }

    @Override
    public void setup() {
        super.setup();
        overlayFilter.setup();
        loadTexture();
        releaseBitmap();
    }
}
