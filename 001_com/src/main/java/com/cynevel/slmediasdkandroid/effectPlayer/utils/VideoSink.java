/*
 * Callback interface that native code invokes with each VideoFrame.
 */
package com.cynevel.slmediasdkandroid.effectPlayer.utils;

import io.agora.base.VideoFrame;
import io.agora.base.internal.CalledByNative;

public interface VideoSink {
  @CalledByNative
  void onFrame(VideoFrame frame);
}
