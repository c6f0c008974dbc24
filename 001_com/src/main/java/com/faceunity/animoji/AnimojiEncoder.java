/*
 * Records rendered GL textures plus audio into a file given either as a path or as a file
 * descriptor. startRecording builds the muxer, video encoder and audio encoder on first use, then
 * starts the muxer. encodeFrame forwards textures only while recording, and stopRecording stops
 * the muxer and clears the init flag. Each encoder's onStopped sets its flag, and once both are
 * set the listener gets the path or the descriptor. Encoder setup reads the EGL context current on
 * the calling thread, so startRecording must run on the GL thread that also calls encodeFrame.
 */
package com.faceunity.animoji;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.text.TextUtils;

import com.faceunity.encoder.MediaEncoder;
import com.faceunity.entity.EncoderParam;

import app.digest.encoder.AudioEncoder;
import app.digest.encoder.MuxerWrapper;
import app.digest.encoder.VideoEncoder;
import app.log.Logger;

import java.io.FileDescriptor;
import java.io.IOException;

public class AnimojiEncoder {
    public static final int OUTPUT_PATH = 0;
    public static final int OUTPUT_FD = 1;
    public final static int DEFAULT_WIDTH = 540;
    /**
     * 录制的3中状态，未初始化，正在录制，录制完毕
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_STOPPED = 2;
    /**
     * 是否在录制状态
     */
    public volatile boolean recording;

    /**
     * 视频、音频编码器是否已停止
     */
    public volatile boolean videoStopped;
    public volatile boolean audioStopped;

    /**
     * Null when the descriptor constructor was used; notifyStopped and initEncoders pick between
     * path and descriptor by testing this field with TextUtils.isEmpty.
     */
    public String path;

    public FileDescriptor fileDescriptor;

    public EncoderParam encoderParam;
    public MuxerWrapper muxer;
    public VideoEncoder videoEncoder;
    public OnRecordListener recordListener;
    /**
     * Becomes true only after the muxer is prepared and the video encoder has the EGL context;
     * stopRecording and release clear it, so the next startRecording builds a new muxer and new
     * encoders.
     */
    public volatile boolean initialized;

    /**
     * Throws IllegalArgumentException for a null or empty path or null params; the listener may be
     * null because every call site checks it.
     */
    public AnimojiEncoder(String path, EncoderParam encoderParam, OnRecordListener recordListener) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("path must not be null or empty!");
        }
        if (encoderParam == null) {
            throw new IllegalArgumentException("AnimojiEncoderParam must not be null!");
        }
        this.path = path;
        this.recordListener = recordListener;
        this.encoderParam = encoderParam;
    }

    /**
     * Same checks for the descriptor form; path stays null, so the descriptor branch is taken
     * later.
     */
    @TargetApi(26)
    public AnimojiEncoder(FileDescriptor fd, EncoderParam encoderParam, OnRecordListener recordListener) {
        if (fd == null) {
            throw new IllegalArgumentException("fileDescriptor must not be null!");
        }
        if (encoderParam == null) {
            throw new IllegalArgumentException("AnimojiEncoderParam must not be null!");
        }
        this.fileDescriptor = fd;
        this.recordListener = recordListener;
        this.encoderParam = encoderParam;
    }

    /**
     * 都停止读取后回调Listener
     */
    private synchronized void notifyStopped() {

        // Called from each encoder thread's onStopped; returns until both flags are set.
        // synchronized plus the reset below means only the first caller that sees both flags
        // notifies, so the listener fires once per recording.
        if (!(audioStopped && videoStopped)) {
            return;
        }

        if (recordListener != null) {
            if (TextUtils.isEmpty(path)) {
                recordListener.onStopWithFdPathReturn(fileDescriptor);
            } else {
                recordListener.onStopWithStringPathReturn(path);
            }
        }

        // Cleared so the next recording again needs both encoders to stop before notifying.
        audioStopped = false;
        videoStopped = false;

    }

    /**
     * Builds the whole encoding chain in order: muxer, then video and audio encoders attached to
     * it, then muxer.prepare, then the EGL context. Any failed step returns with initialized still
     * false, which makes startRecording report failure.
     */
    private void initEncoders() {
        if (initialized){
            return;
        }
        try {
            if (!TextUtils.isEmpty(path)) {
                muxer = new MuxerWrapper(path);
            } else {
                muxer = new MuxerWrapper(fileDescriptor);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (recordListener != null) {
                recordListener.onStartRecordFailed("初始化失败");
            }
            return;
        }

        // Reset before new encoders exist, so a stop left over from an earlier run cannot count
        // toward this one.
        audioStopped = false;
        videoStopped = false;

        /**
         * 创建编码器，并且进行编码设置，空间结束
         */
        // 视频编码器
        videoEncoder = new VideoEncoder(muxer,
                new MediaEncoder.MediaEncoderListener() {
                    @Override
                    public void onPrepared(MediaEncoder encoder) {
                        Logger.log("AnimojiEncoder onPrepared");
                    }

                    @Override
                    public void onStopped(MediaEncoder encoder) {
                        videoStopped = true;
                        notifyStopped();
                    }
                },
                encoderParam.width, encoderParam.height);
        /**
         * 创建音频编码器
         */
        new AudioEncoder(muxer, new MediaEncoder.MediaEncoderListener() {
            @Override
            public void onPrepared(MediaEncoder encoder) {
            }

            @Override
            public void onStopped(MediaEncoder encoder) {
                audioStopped = true;
                notifyStopped();
            }
        });
        try {
            // Runs after both encoders are constructed with the muxer; an IOException here aborts
            // setup.
            muxer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            if (recordListener != null) {
                recordListener.onStartRecordFailed("初始化失败");
            }
            return;
        }
        /**
         * 获取当前的 EGL context，供视频编码器共享纹理
         */
        if (EGL14.eglGetCurrentContext() == EGL14.EGL_NO_CONTEXT) {
            return;
        }
        videoEncoder.setEglContext(EGL14.eglGetCurrentContext());

        initialized = true;
    }

    public void encodeFrame(int textureId, float[] vertexBuffer, float[] textureBuffer) {
        // Frames arriving before startRecording or after stopRecording are dropped.
        if (!recording || (videoEncoder == null)) {
            return;
        }
        videoEncoder.encode(textureId, vertexBuffer, textureBuffer);
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * 停止录制并释放资源
     */
    public void release() {
        // stopRecording is a no-op when not recording, but initialized is cleared either way, so
        // the next start rebuilds everything.
        stopRecording();

        initialized = false;

        if (muxer != null)
            muxer = null;
    }

    public void startRecording() {
        if (recording) {
            if (recordListener != null) {
                recordListener.onStartRecordFailed("录制已经开始，不要重复调用");
            }
            return;
        }
        // Lazily sets up on the first start and again after each stop, since stopRecording clears
        // initialized.
        if (!initialized) {
            initEncoders();
        }
        if (muxer == null || !initialized) {
            if (recordListener != null) {
                recordListener.onStartRecordFailed("初始化失败");
            }
            return;
        }
        // The muxer is started before recording becomes true, so encodeFrame does not pass frames
        // to a muxer that has not started.
        muxer.start();
        recording = true;
        if (recordListener != null) {
            recordListener.onStartRecord();
        }
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        // Cleared first so encodeFrame stops forwarding frames while the muxer is being stopped.
        recording = false;
        if (muxer != null) {
            muxer.stop();
        }
        initialized = false;
    }

    public String getTag() {
        return "";
    }

    public interface OnRecordListener {
        void onStartRecord();

        void onStartRecordFailed(String msg);

        void onStopWithStringPathReturn(String path);

        void onStopWithFdPathReturn(FileDescriptor fileDescriptor);
    }
}
