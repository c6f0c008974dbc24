/*
 * Configures and drives a native MP4 recording pipeline. Setters store audio, video and rotation
 * settings in fields. InitMediaContext then runs a background thread that initializes the native
 * library, opens the output, sets up the muxer and encoders, and starts encoding; each step
 * reports through the message handler. Frames go to the native writers through writeVideoFrame and
 * writeAudioFrame. close waits for that thread, shuts the native library down, removes the
 * temporary MediaStore entry, remuxes for rotation and closes the file descriptors. Settings must
 * be made before InitMediaContext, and close needs InitMediaContext to have run first, because it
 * joins mInitThread.
 */
package com.velvavia;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import cn.talvafen.anymedialib.Utility;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class MediaLiveContext {
    // 是否初始化标志
    public volatile boolean isInit = false;

    // 核心库初始化线程
    public Thread mInitThread;

    // 输出方式
    public static final int ML_SOURCE_TYPE_CAMERA = 0;

    /**
     * Both output values make InitMediaContext open file output. For any other type, source stays
     * 0, so setup continues with no output configured.
     */
    public static final int ML_OUTPUT_FILE = 1;

    public static final int ML_OUTPUT_FILE_MAP = 2;

    // 输入数据类型
    public static final int ML_VIDEO_I420_DATA = 0;
    public static final int ML_VIDEO_RGB24_DATA = 1;
    public static final int ML_VIDEO_BGRA32_DATA = 2;
    public static final int ML_VIDEO_NV12_DATA = 3;
    /**
     * Passed as the type argument of the native frame writers. writeAudioFrame picks
     * ML_AUDIO_PCM_DATA or ML_AUDIO_AAC_DATA from mAudioEncodeType.
     */
    public static final int ML_VIDEO_H264_DATA = 4;
    public static final int ML_VIDEO_NV21_DATA = 5;
    public static final int ML_VIDEO_OPENGL_TEXTURE_ID = 6;

    public static final int ML_AUDIO_PCM_DATA = 10;
    public static final int ML_AUDIO_AAC_DATA = 11;

    // MUX 容器
    public static final int ML_CONTAINER_MP4 = 0;

    // MUX属性值
    public static final int ML_CONTAINER_MUX_VIDEO_BITRATE = 0;
    public static final int ML_CONTAINER_MUX_AUDIO_BITRATE = 1;
    public static final int ML_CONTAINER_MUX_VIDEO_FPS = 2;

    //统计信息配置量
    public static final int ML_PUSH_VIDEO_CACHE_COUNT = 3;
    public static final int ML_PUSH_AUDIO_CACHE_COUNT = 4;
    public static final int ML_STATISTIC_KEY_COUNT = 5;

    // 编解码实现
    public static final int ML_VENCODER_None = 1;
    public static final int ML_VENCODER_X264 = 2;
    public static final int ML_VENCODER_SURFACE_MEDIACODEC = 3;
    public static final int ML_VENCODER_MEDIACODEC = 4;

    public static final int ML_AENCODER_None = 16;
    public static final int ML_AENCODER_FDK_AAC = 17;

    public static final int ML_ACODEC_AAC_LC = 1;
    public static final int ML_ACODEC_AAC_HE = 2;
    public static final int ML_ACODEC_AAC_HEv2 = 3;
    public static final int ML_ACODEC_MP1_LAYER1 = 4;
    public static final int ML_ACODEC_MP1_LAYER2 = 5;

    public static final int ML_VCODEC_H264 = 6;
    public static final int ML_VCODEC_X264 = 7;

    public static final String logTag = "MediaLiveContext";

    public Context mContext;
    public ContentResolver mContentResolver;

    public int mFd;
    /**
     * mWriteUri is the final destination. mTmpUri is a scratch MediaStore row whose descriptor
     * becomes the second native fd. mSrcPfd is open on mRotationUri when a rotation is set, and
     * mDstPfd is open on mWriteUri otherwise.
     */
    public Uri mWriteUri;
    public String mWritePath;
    public Uri mTmpUri;
    public ParcelFileDescriptor mTmpPfd;
    public int mFdTmp;
    public ParcelFileDescriptor mDstPfd;
    public ParcelFileDescriptor mSrcPfd;

    public boolean mHasVideo = false;
    public boolean mHasAudio = false;
    public int mVideoEncodeType;

    //视频编码宽
    public int mVideoWidth = 0;
    //视频编码高
    public int mVideoHeight = 0;
    //视频编码码率
    public int mVideoBitrate = 0;
    /**
     * 关键帧间隔
     *
     * @see #mVideoEncodeFPS
     */
    public int mVideoEncodeGOP = 2;
    /**
     * 视频编码帧率
     *
     * @see #mVideoEncodeGOP
     */
    public int mVideoEncodeFPS = 25;
    //音频采样率
    public int mAudioSamplerate = 44100;
    //音频采样精度
    public int mAudioSampleBits = 16;
    //音频编码码率
    public int mAudioBitrate = 128000;
    //音频声道数
    public int mAudioChannels = 2;
    //预览视频颜色格式
    public int mVideoColorSpace = 0;
    //预览视频关联OpenGL Context
    public long mSharedEGLContext = 0;
    /**
     * 编码倍速.
     */
    public float mPushRate = 1.0f;
    public int mAudioEncodeType;

    /**
     * Set true only after every setup step succeeded and _startMediaLib ran. It stays false on
     * each failure path.
     */
    public volatile boolean mStarted = false;
    public MediaLiveMessageHandler mMsgHandler = null;
    public IMediaLibAudioTrackHandler mAudioTrackHandler = null;

    public int mRotation = 0;
    public Uri mRotationUri;

    /**
     * The resolver is captured here because setupFileOutput opens descriptors through it.
     */
    public MediaLiveContext(Context context, Uri writeUri, final MediaLiveMessageHandler messageHandler) {
        mContext = context;
        mWriteUri = writeUri;
        mWritePath = null;
        mMsgHandler = messageHandler;
        mHasVideo = false;
        mHasAudio = false;
        mVideoEncodeType = ML_VENCODER_None;
        mAudioEncodeType = ML_AENCODER_None;
        mContentResolver = mContext.getContentResolver();
    }

    /**
     * No Context is kept here. close still works for this instance because mTmpUri stays null and
     * the rotation branch uses mWritePath.
     */
    @Deprecated
    public MediaLiveContext(String path, final MediaLiveMessageHandler messageHandler){
        mWritePath = path;
        mWriteUri = null;
        mMsgHandler = messageHandler;
        mHasVideo = false;
        mHasAudio = false;
        mVideoEncodeType = ML_VENCODER_None;
        mAudioEncodeType = ML_AENCODER_None;
        mContentResolver = null;
    }

    /**
     * Returns 0 when no handler is registered. Note that the handler receives need_size first,
     * then buffer, offset and pts.
     */
    private int fetchAudioTrackPCM(byte[] buffer, int offset, int need_size, long pts) {
        if (mAudioTrackHandler != null) {
            return mAudioTrackHandler.fetchAudioTrackPCM(need_size, buffer, offset, pts);
        }
        return 0;
    }

    /**
     * Each call inserts a new MediaStore video row and returns its Uri. The row is named from the
     * formatted local time, an underscore, the epoch milliseconds and ".mp4".
     */
    private Uri getUri() {
        ContentResolver resolver = mContext.getContentResolver();
        // 设置文件参数到ContentValues中
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss_");
        String durationName = format.format(date) + System.currentTimeMillis() + ".mp4";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, durationName);
        values.put(MediaStore.Video.VideoColumns.DESCRIPTION, durationName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        // 插入文件

        return resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The codes match MediaLiveMessage: -4 is output failure, -3 is container failure, -2 is codec
     * failure and 7 is ML_SYNC_STICK.
     */
    private void onMsgCallback(int type, int arg1){
        if (mMsgHandler != null) {
            mMsgHandler.onMessageCallback(type, arg1);
        }
    }

    /**
     * Returns at once; all setup happens on the thread named "init thread". Steps run in this
     * order: library, output, muxer, video encoder, audio encoder, start. The first negative
     * result reports its code and ends the thread, and mStarted stays false.
     */
    public void InitMediaContext(final int type, final int container)
    {
        mInitThread = new Thread(() -> {
            if (!isInit) {
                _initMediaLib();
                isInit = true;
            }
            // Calls the audio track handler with a zero size and a null buffer, but only if it was
            // registered before init.
            fetchAudioTrackPCM(null, 0, 0, 0);
            int source = 0;

            // The path-based constructor uses the native path setup. Otherwise MediaStore
            // descriptors are opened.
            if (type == ML_OUTPUT_FILE || type == ML_OUTPUT_FILE_MAP) {
                if (mWritePath != null) {
                    source = _setupFileOutput(mWritePath);
                } else {
                    source = setupFileOutput();
                }
            }
            if (source < 0) {
                onMsgCallback(-4, 0);
                return;
            }

            // The container value is passed through unchanged, with a fixed parameter of 1.
            int muxer = _setupMuxer(container, 1);
            if (muxer < 0) {
                onMsgCallback(-3, 0);
                return;
            }

            if (mHasVideo) {
                // The frame rate is passed as the fraction fpsNum/fpsDen. For example,
                // mVideoEncodeFPS 25 gives 25/1.
                MLVCodecPara vCodecPara = new MLVCodecPara(ML_VCODEC_H264, mVideoWidth, mVideoHeight, mVideoBitrate);
                vCodecPara.fpsDen = 1;
                vCodecPara.fpsNum = mVideoEncodeFPS;
                vCodecPara.gop = mVideoEncodeGOP;
                vCodecPara.sharedEGLContext = mSharedEGLContext;
                if (mVideoEncodeType == ML_VENCODER_X264) {
                    vCodecPara.codecType = ML_VCODEC_X264;
                }
                vCodecPara.colorsp = mVideoColorSpace;
                int video = _setupVideoEncoder(mVideoEncodeType, vCodecPara);
                if(video < 0){
                    // arg1 carries the failing encoder type, so the handler can tell a video
                    // failure from an audio failure.
                    onMsgCallback(-2, mVideoEncodeType);
                    return ;
                }
            }

            if (mHasAudio) {
                // The codec is always AAC-LC, whichever encoder type was chosen.
                MLACodecPara aCodecPara = new MLACodecPara(MediaLiveContext.ML_ACODEC_AAC_LC, mAudioChannels, mAudioSamplerate, mAudioSampleBits, mAudioBitrate, 0);
                int a = _setupAudioEncoder(mAudioEncodeType, aCodecPara);
                if(a < 0){
                    onMsgCallback(-2, mAudioEncodeType);
                    return ;
                }
            }
            _startMediaLib();
            mStarted = true;
            // mStarted is set before the success callback, so the handler already sees it as true.
            onMsgCallback(7, 0);
        }, "init thread");

        try {
            mInitThread.start();
        } catch (IllegalStateException e) {
            String err = "start init thread failed:" + e.getMessage();
        }
    }

    /**
     * Joining first ensures the native close never overlaps setup. The native library is closed
     * before remuxing, so the recorded file is finished before Utility reads it.
     */
    public void close() {
        try {
            mInitThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        _closeMediaLib();

        if (mTmpUri != null) {
            mContext.getContentResolver().delete(mTmpUri, null, null);
        }

        // With a path, the file is remuxed in place. With Uris, the intermediate row is remuxed
        // into mWriteUri and then deleted.
        if (mRotation != 0) {
            Utility rotation = new Utility();
            if (mWritePath != null) {
                rotation.remuxFile(mWritePath, mRotation);
            } else if (mRotationUri != null) {
                rotation.remux(mContext, mRotationUri, mWriteUri, mRotation);
                mContext.getContentResolver().delete(mRotationUri, null, null);
            }
        }

        // Descriptors are closed only after the native library is closed, since their fds were
        // handed to it. If closing fails, the error is logged and the field stays set.
        if (mTmpPfd != null) {
            try {
                mTmpPfd.close();
                mTmpPfd = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mSrcPfd != null) {
            try {
                mSrcPfd.close();
                mSrcPfd = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mDstPfd != null) {
            try {
                mDstPfd.close();
                mDstPfd = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置音频参数.
     *
     * @param channels 音频声道数，支持单声道(1)和双声道(2).
     * @param rate 音频采样率，支持22050, 44100, 48000三种采样率.
     * @param sample 音频采样位数，支持8,16位.
     * @param bitrate 音频编码码率，单位是bps，推荐值是128000.
     * @param needMute 为true时使用FDK AAC编码器编码传入的PCM数据.
     */
    public boolean setAudioParams(int channels, int rate, int sample, int bitrate,
                                  boolean needMute) {
        // For example, (2, 44100, 16, 128000, true) is accepted and selects FDK AAC. A rate of
        // 32000 is rejected and no field changes. When needMute is false, the encoder type stays
        // as it was, ML_AENCODER_None from the constructor, so input is treated as AAC.
        if (channels >= 1 && channels <= 2 && bitrate >= 24000
                && (rate == 22050 || rate == 44100 || rate == 48000)
                && (sample == 16 || sample == 8)) {
            mHasAudio = true;
            mAudioChannels = channels;
            mAudioSamplerate = rate;
            mAudioSampleBits = sample;
            mAudioBitrate = bitrate;
            if (needMute) {
                mAudioEncodeType = ML_AENCODER_FDK_AAC;
            }
            return true;
        }
        return false;
    }

    /**
     * Must be called before InitMediaContext, because setupFileOutput picks the write target by
     * mRotation. Any nonzero value also makes close remux.
     */
    public void setRotation(int rotate) {
        mRotation = rotate;
    }

    public void setVideoColorSpace(int cs) {
        mVideoColorSpace = cs;
    }

    /**
     * 设置视频编码参数，并选择视频编码器.
     *
     * @param width 视频编码宽度.
     * @param height 视频编码高度.
     * @param bitrate 视频编码码率，单位是bps.
     * @param fps 视频编码帧率.
     * @param gop 仅校验须大于0，不改变实际使用的关键帧间隔.
     * @param useSurface 视频编码器类型(ML_VENCODER_*).
     */
    public boolean setVideoEncodeParams(int width, int height, int bitrate,
                                        int fps, int gop, int useSurface) {
        // The bitrate must exceed 100000: 100000 is rejected and 100001 is accepted. A rejected
        // call changes no field.
        if (width > 0 && height > 0 && bitrate > 100000 && fps > 0 && gop > 0) {
            mVideoWidth = width;
            mVideoHeight = height;
            mVideoBitrate = bitrate;
            mVideoEncodeFPS = fps;
            mVideoEncodeType = useSurface;
            mHasVideo = true;
        } else {
            return false;
        }
        return true;
    }

    public void setVideoRenderSharedEGLContext(final long shared)
    {
        mSharedEGLContext = shared;
    }

    public void writeAudioFrame(byte[] buffer, int size, long pts)
    {
        // Frames are dropped silently unless setAudioParams was accepted. With an encoder set, the
        // buffer is raw PCM; otherwise it is passed as already encoded AAC.
        if (mHasAudio) {
            if (mAudioEncodeType != ML_AENCODER_None) {
                _writeAudioFrame(buffer, ML_AUDIO_PCM_DATA, size, pts);
            } else {
                _writeAudioFrame(buffer, ML_AUDIO_AAC_DATA, size, pts);
            }
        }
    }

    public void writeVideoFrame(byte[] buffer, int type, int size, long pts, long rts)
    {
        if (mHasVideo) {
            // Frames are dropped unless setVideoEncodeParams was accepted. rts is passed before
            // pts to match the native signature.
            _writeVideoFrame(buffer, type, size, rts, pts);
        }
    }

    public void registerAudioTrackHandler(IMediaLibAudioTrackHandler handler) {
        mAudioTrackHandler = handler;
    }

    /**
     * Always creates the temporary row first. With a rotation, the native library writes to a
     * second new row, which close later remuxes; otherwise it writes straight to mWriteUri.
     * Returns -1 if an open fails, yields null (caught via requireNonNull) or gives a negative fd.
     * Otherwise it returns the native setup result.
     */
    private int setupFileOutput() {
        int fd = -1;
        int tmpFd;
        mTmpUri = getUri();
        try {
            if (mRotation != 0) {
                mRotationUri = getUri();
                mSrcPfd = mContentResolver.openFileDescriptor(mRotationUri, "rw");
                Objects.requireNonNull(mSrcPfd);
                fd = mSrcPfd.getFd();
            } else {
                mDstPfd = mContentResolver.openFileDescriptor(mWriteUri, "rw");
                Objects.requireNonNull(mDstPfd);
                fd = mDstPfd.getFd();
            }
            mTmpPfd = mContentResolver.openFileDescriptor(mTmpUri, "rw");
            Objects.requireNonNull(mTmpPfd);
            tmpFd = mTmpPfd.getFd();

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        if (fd < 0 || tmpFd < 0) {
            return -1;
        }

        return _setupFileOutputEx(fd, tmpFd);
    }

    /**
     * For the int-returning setup calls below, InitMediaContext treats any negative return as
     * failure.
     */
    private native void _initMediaLib();

    private native void _closeMediaLib();

    private native int _setupFileOutput(String path);

    private native int _setupFileOutputEx(int fd, int tmp);

    private native int _setupMuxer(int container, int parameter);

    private native int _setupVideoEncoder(int type, MLVCodecPara videoParams);

    private native int _setupAudioEncoder(int type, MLACodecPara audioParams);

    private native void _startMediaLib();

    private native void _writeVideoFrame(byte[] buffer, int type, int size, long rts, long pts);

    private native void _writeAudioFrame(byte[] buffer, int type, int size, long pts);
}
