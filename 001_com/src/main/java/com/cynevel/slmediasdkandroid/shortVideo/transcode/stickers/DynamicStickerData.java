/*
 * Holds the settings for one sticker: the image path, a rotation angle, x and y offsets, a
 * vertical-flip flag, GIF and loop flags, and two width/height pairs for the image and the view.
 * Every field is public and also has a plain getter and setter, so both ways of access read and
 * write the same state. The path, gif and loop values match the three arguments that
 * DynamicStickerLoader's constructor takes.
 */
package com.cynevel.slmediasdkandroid.shortVideo.transcode.stickers;

public class DynamicStickerData {
    public String path;
    public float angle;
    public float offsetX;
    public float offsetY;
    public boolean yFlip;
    public boolean gif;
    public boolean loop;

    /**
     * Both size pairs default to 0, and nothing in this class checks that they are positive or
     * relates one pair to the other.
     */
    public int imageWidth, imageHeight;
    public int viewWidth, viewHeight;

    //若对动画有额外属性可继续添加

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public boolean isYFlip() {
        return yFlip;
    }

    /**
     * The parameter is capitalised, but it writes the lowercase yFlip field, which isYFlip reads
     * back.
     */
    public void setYFlip(boolean YFlip) {
        this.yFlip = YFlip;
    }

    public boolean isGif() {
        return gif;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
