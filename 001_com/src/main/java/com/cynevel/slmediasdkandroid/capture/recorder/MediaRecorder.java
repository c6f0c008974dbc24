package com.cynevel.slmediasdkandroid.capture.recorder;

import androidx.annotation.Nullable;

/**
 * Description : 媒体录制器
 *
 */
public interface MediaRecorder {
  /**
   * Description : 开始录制
   *
   */
  void startRecord(@Nullable RecorderListener listener);

  /**
   * Description : 结束录制
   *
   */
  void stopRecord();
}
