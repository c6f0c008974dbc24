/*
 * Holds watermark settings in public fields, set through small setters with no checks. The image
 * is either a single file, optionally a GIF, or a group described by path, name, format and count.
 * An optional AssetManager can be stored along with either form.
 */
package cn.talvafen.android.svideoedit;

import android.content.res.AssetManager;

import app.overlay.Region;

public class WaterMarkInfo {
  public boolean mIsGif;
  public String mImagePath;
  public int mCount;
  public Region mRegion;
  public float mAngle;
  public int mFrameDuration;
  public boolean mLoop;
  public AssetManager mManager;
  public String mImageName;
  public String mImageFormat;
  public int mReferenceWidth;
  public int mReferenceHeight;

  public WaterMarkInfo() {

  }

  /**
   * Resets mCount to 0 but leaves mImageName and mImageFormat from any earlier group setup.
   */
  public void setImage(String imagePath, boolean isGif) {
    mImagePath = imagePath;
    mIsGif = isGif;
    mCount = 0;
  }

  /**
   * Leaves mIsGif untouched, so an earlier setImage(…, true) still reads as a GIF.
   */
  public void setGroupImage(String path, String name, String format, int count) {
    mImagePath = path;
    mImageName = name;
    mImageFormat = format;
    mCount = count;
  }

  public void setRegion(Region region) {
    mRegion = region;
  }

  public void setAngle(float angle) {
    mAngle = angle;
  }

  public void setInterval(int frameDuration) {
    mFrameDuration = frameDuration;
  }

  public void setLoop(boolean isLoop) {
    mLoop = isLoop;
  }

  /**
   * Stores the manager and then delegates; the overloads without a manager never clear mManager.
   */
  public void setImage(AssetManager manager, String imagePath, boolean isGif) {
    mManager = manager;
    setImage(imagePath, isGif);
  }

  public void setGroupImage(AssetManager manager, String path, String name,
                            String format,
                            int count) {
    mManager = manager;
    setGroupImage(path, name, format, count);
  }

  public void setReferenceSize(int width, int height) {
    mReferenceWidth = width;
    mReferenceHeight = height;
  }
}
