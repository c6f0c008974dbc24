/*
 * Adapts the AudioSource interface to a two-method callback. Byte-array PCM frames and capture
 * errors go to the registered AudioSourceCallback, with errors reported as code -1. The ByteBuffer
 * variant and the audio-track flag do nothing.
 */
package com.cynevel.slmediasdkandroid.capture.recorder;

import java.nio.ByteBuffer;

/**
 * Description :录制器 audio source 实现
 *
 */
public class RecorderAudioSourcePCM implements AudioSource {
  private AudioSourceCallback pcmListener;

  public RecorderAudioSourcePCM(AudioSourceCallback callback){
    pcmListener = callback;
  }

  @Override
  public void audioCaptureError(int code) {
    if(pcmListener != null){
      pcmListener.onPCMCaptureError(-1);
    }
  }

  @Override
  public void  setHasAudioTrack(boolean isHAudio) {

  }

  @Override
  public void encodeAudioFrame(byte[] sampleBuffer, int offset, int size, long pts) {
    if(pcmListener != null){
      pcmListener.onPCMFrame(sampleBuffer,size,pts);
    }
  }

  @Override
  public void encodeAudioFrame(ByteBuffer byteBuffer, int size, long pts) {

  }

  public interface AudioSourceCallback{

    public void onPCMFrame(byte[] sampleBuffer, int size, long pts);

    public void onPCMCaptureError(int code);

  }

}
