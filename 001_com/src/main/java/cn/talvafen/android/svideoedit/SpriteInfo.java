/*
 * Plain data holder describing a sprite animation: its region, reference size, frame duration,
 * angle and loop flag, plus either a single image or GIF path, or an image sequence given by
 * folder, base name, format and count.
 */
package cn.talvafen.android.svideoedit;

import app.overlay.Region;

/**
 * 精灵动画描述类
 */
public class SpriteInfo {
    public Region mRegion;
    public int mReferenceWidth;
    public int mReferenceHeight;
    public int mFrameDuration; //帧时长
    public float mAngle; //旋转角
    public String mImagePath; //存放动画文件的路径
    public String mImageName; //精灵动画序列的文件名
    public String mImageFormat; //本精灵动画的格式
    public int mCount;
    public boolean mLoop;
    public boolean mIsGif;

    public void setAngle(float angle) {
        mAngle = angle;
    }

    public void setImage(String path, boolean isGif) {
        mImagePath = path;
        mIsGif = isGif;
        // Resetting mCount means a later setImage discards any sequence count set by
        // setSpriteImage.
        mCount = 0;
    }
    public void setInterval(int value) {
        mFrameDuration = value;
    }
    public void setLoop(boolean loop) {
        mLoop = loop;
    }
    public void setReferenceSize(int width, int height) {
        mReferenceWidth = width;
        mReferenceHeight = height;
    }
    public void setRegion(Region region) {
        mRegion = region;
    }
    /**
     * The folder shares mImagePath with setImage's path.
     */
    public void setSpriteImage(String folder, String shortName, String format, int count) {
        mImagePath = folder;
        mImageName = shortName;
        mImageFormat = format;
        mCount = count;
    }
}
