/*
 * Records video and audio into one output by driving a native MediaLiveContext. Video arrives as
 * GL texture ids through onVideoFrame, and audio arrives as PCM that RecorderAudioSourcePCM passes
 * back into onPCMFrame. Both streams are timestamped relative to the shared startPts. The
 * constructor maps RecordParams onto the native encoder, startRecord initialises the context and
 * opens the audio input, and stopRecord closes both and reports outPath. startWrite gates video
 * writes and is raised either by a successful audio open or by the native start message;
 * stopRecord clears it and nulls innerRecorder so later frames are dropped.
 */
package com.cynevel.slmediasdkandroid.capture.recorder;

import android.content.Context;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLContext;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvavia.MediaLiveContext;
import com.velvavia.MediaLiveMessageHandler;
import com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;

/**
 * Description : 硬编码录制器
 */
public class HardCodeMediaRecorder extends AbstractMediaRecorder<Integer>
    implements MediaLiveMessageHandler {
  private static final String TAG = "HardCodeMediaRecorder";
  private RecordParams recordParams;
  private MediaLiveContext innerRecorder;
  private AudioSource audioSource;
  /**
   * Origin shared by audio and video: whichever frame arrives first sets it, and both streams
   * subtract it. A value of 0 means unset, so if the first timestamp is 0 the next non-zero
   * timestamp becomes the origin.
   */
  private volatile long startPts;
  private volatile boolean startWrite;
  private String outPath;
  private AudioSourceRunnable audioSourceRunnable;
  private RecorderListener listener;

  public HardCodeMediaRecorder(RecordParams recordParams, String outPath, int orientation) {
    this.recordParams = recordParams;
    innerRecorder = new MediaLiveContext(outPath, this);
    innerRecorder.setRotation(orientation);
    this.outPath = outPath;
    mapRecorderParams(recordParams);
  }

  public HardCodeMediaRecorder(Context context, RecordParams recordParams, Uri uri,
      int orientation) {
    this.recordParams = recordParams;
    innerRecorder = new MediaLiveContext(context, uri, this);
    innerRecorder.setRotation(orientation);
    mapRecorderParams(recordParams);
  }

  private void mapRecorderParams(RecordParams recordParams) {
      // Both bitrates are scaled by 1000 before reaching the encoder, e.g. a video bitrate of 2000
      // is passed as 2,000,000.
      innerRecorder.setVideoEncodeParams(recordParams.getVideoParams().getWidth(),
          recordParams.getVideoParams().getHeight(), recordParams.getVideoParams().getBitrate() * 1000,
          recordParams.getVideoParams().getFps(), recordParams.getVideoParams().getGop(),
          3);

      innerRecorder.setAudioParams(recordParams.getAudioParams().getChannel(),
          recordParams.getAudioParams().getSample(), recordParams.getAudioParams().getSampleBit(),
          recordParams.getAudioParams().getBitrate() * 1000, true);

      // The PCM source calls back into this object's onPCMFrame, so captured audio reaches the
      // encoder only while innerRecorder is non-null.
      audioSource = new RecorderAudioSourcePCM(this);
      // surface input color format
      innerRecorder.setVideoColorSpace(2130708361);
  }

  private void writeAudioFrame(byte[] pcm, int size, long ptsms) {
    innerRecorder.writeAudioFrame(pcm, size, ptsms);
  }

  @Override
  public void onMessageCallback(int messageType, int messageValue) {
      // Message 1 reports a successful start and also opens the video gate; -2 and -4 are reported
      // to the listener as start failures; every other code is ignored.
      switch (messageType) {
          case 1:
              if (listener != null) {
                  listener.onStartRecordSuccess();
              }
              startWrite = true;
              break;
          case -2:
              if (listener != null) {
                  listener.onStartRecordFailed("set media lib encoder failed.");
              }
              break;
          case -4:
              if (listener != null) {
                  listener.onStartRecordFailed("set output failed");
              }
              break;
          default:
              break;
      }
  }

  /**
   * Description : audio source
   */
  @Override
  public void onPCMFrame(byte[] sampleBuffer, int size, long pts) {
    if (innerRecorder == null) {
      return;
    }
    if (startPts == 0) {
      startPts = pts;

    }
    // Example: with startPts 5,000,000 and pts 5,040,000 the frame is written at 40. Timestamps
    // older than the origin are clamped to 0. Audio is written whenever innerRecorder exists,
    // independent of startWrite.
    long ptsms = (pts - startPts) / 1000;
    if (ptsms < 0) {
      ptsms = 0;
    }
    writeAudioFrame(sampleBuffer, size, ptsms);
  }

  public void setSharedEGLContext(@NonNull EGLContext eglContext) {
    // Only EGL_NO_CONTEXT is rejected; the encoder receives the context's native handle, which
    // lets it use the texture ids that later arrive in writeVideoFrame.
    if (eglContext == EGL14.EGL_NO_CONTEXT) {
      throw new IllegalArgumentException("sharedEGLContext must not be null");
    }
    innerRecorder.setVideoRenderSharedEGLContext(eglContext.getNativeHandle());
  }

  @Override
  public void startRecord(@Nullable RecorderListener listener) {
      // The listener is stored before the busy check, so the rejection below and later native
      // messages both reach it.
      this.listener = listener;
      // startWrite doubles as the in-progress flag, so a second call while recording fails fast
      // without reinitialising the native context.
      if (this.startWrite) {
          if (listener != null) {
              listener.onStartRecordFailed("已经有一个正在录制的视频，请停止后重试");
          }
          return;
      }
      innerRecorder.InitMediaContext(2, 0);

      this.audioSourceRunnable = new AudioSourceRunnable(recordParams.getAudioParams().getChannel(),
          recordParams.getAudioParams().getSample(),
          recordParams.getAudioParams().getSampleBit());
      audioSourceRunnable.setAudioSource(audioSource);
      // Video is written only once this opens, unless the native start message later raises
      // startWrite; on failure frames are dropped in writeVideoFrame.
      if (audioSourceRunnable.openAudioInput()) {
          startWrite = true;
      } else if (listener != null) {
          listener.onStartRecordFailed("打开音频录制器失败");
      }

  }

  @Override
  public void stopRecord() {
      // Cleared first so a video frame racing with shutdown stops writing before the native
      // context is closed and nulled.
      startWrite = false;

      if (audioSourceRunnable != null) {
          audioSourceRunnable.close();
          audioSourceRunnable = null;
      }

      if (innerRecorder != null) {
          innerRecorder.close();
          innerRecorder = null;
      }

      if (listener != null) {
          listener.onStopRecord(outPath);
      }

  }

  public void writeVideoFrame(int texId, int width, int height, long timestamp) {
    if (startPts == 0) {
      startPts = timestamp;

    }
    // Every video timestamp is passed on to the audio runnable, even before writing starts.
    if (audioSourceRunnable != null) {
      audioSourceRunnable.setTimestamp(timestamp);
    }
    if (innerRecorder != null && startWrite) {
      long mTimeMillSeconds = (timestamp - startPts) / 1000;
      if (mTimeMillSeconds < 0) {
        mTimeMillSeconds = 0;
      }
      // texture id packed big-endian
      byte[] bytes = new byte[4];
      // Example: texId 258 becomes {0, 0, 1, 2}.
      bytes[0] = (byte) (texId >>> 24 & 255);
      bytes[1] = (byte) (texId >>> 16 & 255);
      bytes[2] = (byte) (texId >>> 8 & 255);
      bytes[3] = (byte) ((texId & 255));
      innerRecorder.writeVideoFrame(bytes, 6, bytes.length, mTimeMillSeconds, mTimeMillSeconds);
    }
  }

  @Override
  public void onVideoFrame(Integer texId, int width, int height, long timestamp) {
    writeVideoFrame(texId, width, height, timestamp);
  }

  @Override
  public void onPCMCaptureError(int code) {}
}
