package com.cynevel.slmediasdkandroid.thumb;

import android.graphics.Bitmap;

/**
 * VideoThumbnailProvider delivers these on the constructing thread's Looper, and its
 * presentationTimeUs value is in milliseconds.
 */
public interface OnThumbnailCallback {

  /**
   * 缩略图获取中
   *
   * @param frameCount 帧序号
   * @param bitmap     缩略图
   */
  void onGetThumbnail(int frameCount, Bitmap bitmap, long presentationTimeUs);

  /**
   * 获取缩略图失败
   *
   * @param errMsg  异常信息
   * @param errCode 异常码 -1 无视频轨 -2 视频大小异常 -3 其他
   */
  void onGetThumbnailFailed(String errMsg, int errCode);

  /**
   * 缩略图获取完成
   */
  void onGetThumbnailCompleted();


}
