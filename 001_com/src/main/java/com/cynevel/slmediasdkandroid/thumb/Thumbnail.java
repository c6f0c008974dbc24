/*
 * Holds one decoded thumbnail: its bitmap, its position in the delivered sequence, and the
 * timestamp given to the constructor as presentationTimeUs.
 */
package com.cynevel.slmediasdkandroid.thumb;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Thumbnail implements Serializable {

  public Thumbnail(int frameCount, Bitmap bitmap, long presentationTimeUs) {
    this.frameCount = frameCount;
    this.bitmap = bitmap;
    this.presentationTime = presentationTimeUs;
  }

  /**
   * 缩略图位图
   */
  public Bitmap bitmap;

  /**
   * 帧序号
   */
  public int frameCount;

  /**
   * 时间戳
   */
  public long presentationTime;
}
