/*
 * Draws a frame and then lays a list of image stickers over it, one blended textured quad per
 * sticker. setStickerDataList supplies the sticker descriptions before setup. setup builds one
 * DynamicStickerLoader per entry in the same order, so filterList and stickerDataList match by
 * index. Each draw first renders the input with the original matrix. Then, for each sticker, it
 * advances the loader's texture, computes a matrix from the sticker's position, size and angle,
 * and draws that texture over the result.
 */
package com.cynevel.slmediasdkandroid.shortVideo.renderer.filter;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.cynevel.slmediasdkandroid.shortVideo.transcode.stickers.DynamicStickerData;
import com.cynevel.slmediasdkandroid.shortVideo.transcode.stickers.DynamicStickerLoader;
import com.cynevel.slmediasdkandroid.shortVideo.utils.MatrixUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴图处理
 */
public class GlDynamicStickerFilter extends GlFilter {

    /**
     * setup fills this in the order of stickerDataList; release empties it and sets it to null.
     */
    public List<DynamicStickerLoader> filterList = new ArrayList<>();
    public List<DynamicStickerData> stickerDataList;
    public float rotation;

    @Override
    public int draw(int textureId, int frameWidth, int frameHeight, long timeStep, boolean needFbo) {
        // draw base image
        matrix = MatrixUtils.getOriginalMatrix();
        super.draw(textureId, frameWidth, frameHeight, timeStep, needFbo);
        // draw sticker
        for (int i = 0; i < filterList.size(); i++) {
            // Each sticker's texture update and draw run while holding this object's monitor.
            synchronized (this) {
                DynamicStickerLoader loader = filterList.get(i);
                loader.updateStickerTexture();
                matrix = updateMatrix(stickerDataList.get(i), frameWidth, frameHeight, rotation);
                super.draw(loader.getTextureId(), frameWidth, frameHeight, timeStep, needFbo);
            }
        }
        return fbo.getTextureId();
    }

    /**
     * Returns the largest frame count over the loaders, or 0 when there are none.
     */
    public int getMaxGifCount() {
        int maxGifCount = 0;
        if (filterList.size() > 0) {
            for (DynamicStickerLoader item : filterList) {
                int count = item.getFrameCount();
                if (count > maxGifCount) {
                    maxGifCount = count;
                }
            }
        }
        return maxGifCount;
    }

    @Override
    public void onDrawAfter() {
        super.onDrawAfter();
        // Turns blending off after each quad, so later GL drawing does not inherit it.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void onDrawBegin() {
        super.onDrawBegin();
        GLES20.glUniformMatrix4fv(getLocalHandle("uMVPMatrix"), 1, false, matrix, 0);
        // Blending is on for every quad, the base image included. RGB uses ONE and
        // ONE_MINUS_SRC_ALPHA, so a sticker's colour is added over the frame scaled by the
        // sticker's missing coverage (premultiplied-alpha blending). Alpha uses ONE and ONE, so
        // destination alpha accumulates.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
        GLES20.glBlendFuncSeparate(
                GLES20.GL_ONE, /* srcRGB */
                GLES20.GL_ONE_MINUS_SRC_ALPHA, /* dstRGB */
                GLES20.GL_ONE, /* srcAlpha */
                GLES20.GL_ONE /* dstAlpha */
        );
    }

    @Override
    public void release() {
        if (filterList != null && filterList.size() > 0) {
            for (DynamicStickerLoader item : filterList) {
                item.release();
            }
            filterList.clear();
            filterList = null;
        }
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setStickerDataList(List<DynamicStickerData> stickerDataList) {
        this.stickerDataList = stickerDataList;
    }

    @Override
    public void setup() {
        super.setup();
        // stickerDataList must be set before setup, and a null list throws here.
        for (DynamicStickerData item : stickerDataList) {
            filterList.add(new DynamicStickerLoader(item.getPath(), item.gif, item.loop));
        }
    }

    public static float[] updateMatrix(DynamicStickerData data, int frameWidth, int frameHeight, float rotation) {
        return getMatrix(data.getOffsetX(), data.getOffsetY(), data.getImageWidth(), data.getImageHeight(),
                data.getViewWidth(), data.getViewHeight(), frameWidth, frameHeight,
                rotation, data.getAngle(), data.yFlip);
    }

    /**
     * Builds a matrix that maps the unit quad onto a sticker placed in view pixels. It scales to
     * half the sticker size (y negated, and x also negated when yFlip is set), rotates by -angle
     * degrees about z, and translates. It then projects with an orthographic box centred on the
     * view. Because the quad spans -1..1, x and y give the sticker's centre, measured from the
     * view's top-left with y pointing down.
     */
    public static float[] getMatrix(float x, float y,
                                     float stickerWidth, float stickerHeight,
                                     float viewWidth, float viewHeight,
                                     float originalWidth, float originalHeight,
                                     float rotateDegree, float angle, boolean yFlip) {
        float[] scale = new float[16];
        float[] rotate = new float[16];
        float[] trans = new float[16];
        float[] orient = new float[16];
        float[] ortho = new float[16];
        float[] mvp = new float[16];
        float[] rotateScale = new float[16];
        float[] init = new float[16];
        Matrix.setIdentityM(init, 0);

        float ratio = viewWidth / viewHeight;
        float ratio1;
        // A non-positive rotation uses 360 minus it, so 0 becomes 360 and then 0 after the modulo.
        // ratio1 is the frame's aspect, swapped at 90 and 270 degrees.
        float degree = (rotateDegree > 0) ? rotateDegree : (360 - rotateDegree);
        degree = degree % 360;
        if (degree == 90 || degree == 270)
            ratio1 = originalHeight / originalWidth;
        else
            ratio1 = originalWidth / originalHeight;

        // When the aspects differ by more than 0.01, the view shrinks to the frame's aspect and
        // the offset shifts by half the cut. Example: a 1000x1000 view with a 1280x720 frame at 0
        // degrees gives ratio1 1.78 > 1, so viewHeight becomes 562.5 and y drops by 218.75.
        if (Math.abs(ratio1 - ratio) > 0.01) {
            if (ratio1 > ratio) {
                float updateViewHeight = viewWidth / ratio1;
                y -= (viewHeight - updateViewHeight) / 2.0f;
                viewHeight = updateViewHeight;
            } else {
                float updateViewWidth = viewHeight * ratio1;
                x -= (viewWidth - updateViewWidth) / 2.0f;
                viewWidth = updateViewWidth;
            }
        }

        Matrix.scaleM(scale, 0, init, 0, (yFlip ? -1 : 1) * stickerWidth * 0.5f, -stickerHeight * 0.5f, 1.0f);
        Matrix.rotateM(rotate, 0, init, 0, -angle, 0.0f, 0.0f, 1.0f);
        // Moves the origin to the view centre with y pointing up. In a 1000x1000 view, x 500 and y
        // 250 give (0, 250), which the ortho box maps to clip (0, 0.5).
        Matrix.translateM(trans, 0, init, 0, x - viewWidth / 2.0f, viewHeight - y - viewHeight / 2.0f, 0.0f);
        Matrix.multiplyMM(rotateScale, 0, rotate, 0, scale, 0);
        Matrix.multiplyMM(orient, 0, trans, 0, rotateScale, 0);
        Matrix.orthoM(ortho, 0, -viewWidth / 2.0f, viewWidth / 2.0f, -viewHeight / 2.0f, viewHeight / 2.0f, -1000f, 1000f);
        Matrix.multiplyMM(mvp, 0, ortho, 0, orient, 0);
        return mvp;
    }
}
