package com.cynevel.slmediasdkandroid.effectPlayer.utils;

public interface VideoSink {
  /**
   * Invoked from native code, so the name and signature must stay unchanged.
   */
  @CalledByNative
  void onFrame(VideoFrame frame);
}
