/*
 * Records rendered video and captured PCM audio into a MediaLiveContext, which writes either to a
 * file path or to a content Uri. bindSourceGraphManager must run before startWrite. It picks the
 * video output renderer (a texture renderer for MediaCodec, a YUV reader for x264 or CPU
 * encoding), applies rotation, crop and size, and stores the IAvWriter whose audio input
 * startWrite opens. startWriteImpl sets the encoder, color space and audio parameters, then
 * initialises the context. Frames then arrive through callbacks that share startPts, so every
 * written timestamp is relative to the first frame seen. Status codes from the context are passed
 * on to the listener.
 */
package com.cynevel.slmediasdkandroid.shortVideo.record;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.net.Uri;

import com.velvavia.IMediaLibAudioTrackHandler;
import com.velvavia.MediaLiveContext;
import com.velvavia.MediaLiveMessageHandler;
import com.cynevel.slmediasdkandroid.graph.IAvWriter;
import com.cynevel.slmediasdkandroid.media.SLRecordAudioPCMTransfer;
import com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;

import java.io.IOException;

import project.android.fastimage.output.FITextureOutputRender;
import project.android.fastimage.output.FIYUVOutputRender;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.IFastImageVideoTarget;
import project.android.fastimage.output.interfaces.TDFastImageAudioEncodeTarget;

import app.media.util.RenderContext;

public class MediaRecorder implements
        FITextureOutputRender.TextureOutListener,
        MediaLiveMessageHandler, SLRecordAudioPCMTransfer.PCMOutputHandler, FIYUVOutputRender.ImageOutputHandler, IMediaLibAudioTrackHandler {

    public static final String TAG = "com.cynevel.slmediasdkandroid.shortVideo.record.MediaRecorder";
    /**
     * Set true at the end of startWriteImpl and by message type 1, and cleared by stopWrite. A
     * second start call returns early while it is true, and it gates texture writes and YUV writes
     * outside encoder modes 1 and 2.
     */
    public boolean startWrite;

    public RecordParams recordParams;

    public GLTextureInputRenderer videoTarget;
    public FITextureOutputRender textureOut;
    public FIYUVOutputRender mYUVReader;

    public TDFastImageAudioEncodeTarget mAudioTarget;


    /**
     * Normalised crop rectangle as left, top, right, bottom; the default covers the full frame. It
     * is read only in bindSourceGraphManager, so setEncoderPoint must be called before binding to
     * take effect.
     */
    public float[] encoderPoint = {0.0f, 0.0f, 1.0f, 1.0f};

    public IAvWriter avWriter;
    public RenderContext glContextObject;

    public SLRecordVideoWriterListener listener;
    public MediaLiveContext mediaContext;

    /**
     * Zero means unset. The first frame callback stores its timestamp here and later frames
     * subtract it. It is volatile so a value written by one callback is seen by the others, and
     * stopWrite resets it to 0.
     */
    public volatile long startPts;

    public MediaRecorder(RenderContext glContextObject, RecordParams params) {
        this.glContextObject = glContextObject;
        this.recordParams = params;
        initTextureRenderer(recordParams.getVideoEncoder());
    }

    /**
     * Creates at most one of textureOut or mYUVReader; an encoder value other than 0, 1 or 2
     * creates neither.
     */
    private void initTextureRenderer(int videoEncoder) {
        if (videoEncoder == com.cynevel.slmediasdkandroid.shortVideo.record.MediaRecorder.SL_MEDIALIVE_VIDEOENCODER_MEDIACODEC) {
            textureOut = new FITextureOutputRender(glContextObject);
            textureOut.setTextureOutListener(this);
        } else if (videoEncoder == com.cynevel.slmediasdkandroid.shortVideo.record.MediaRecorder.SL_MEDIALIVE_VIDEOENCODER_X264
                || videoEncoder == com.cynevel.slmediasdkandroid.shortVideo.record.MediaRecorder.SL_MEDIALIVE_VIDEOENCODER_CPUENCODER) {
            mYUVReader = new FIYUVOutputRender(glContextObject, this);
        }
    }

    public void setEncoderPoint(float[] encoderPoint) {
        this.encoderPoint = encoderPoint;
    }

    public void startWrite(Context context, Uri uri, int directVideoOrientation) {
        startWriteImpl(context, uri, null, directVideoOrientation);
    }

    // Video encoder types as configured in RecordParams
    private static final int SL_MEDIALIVE_VIDEOENCODER_X264 = 0;
    private static final int SL_MEDIALIVE_VIDEOENCODER_MEDIACODEC = 1;
    private static final int SL_MEDIALIVE_VIDEOENCODER_CPUENCODER = 2;

    /**
     * Creates a temporary AVC encoder only to read its capabilities, releases it, then searches
     * its colorFormats linearly. Returns false if the encoder cannot be created. getCodecInfo
     * needs API 18.
     */
    @TargetApi(18)
    private boolean isMediaCodecColorFormatSupported(int colorFormat) {
        MediaCodecInfo codecInfo;
        try {
            MediaCodec mediacodec = MediaCodec.createEncoderByType("video/avc");
            codecInfo = mediacodec.getCodecInfo();
            mediacodec.release();
        } catch (IOException ioException) {
            ioException.printStackTrace();
            return false;
        }

        MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType("video/avc");
        for (int i = 0; i < codecCapabilities.colorFormats.length; i++) {

            String durationString = "support color format:" + codecCapabilities.colorFormats[i];
            if (colorFormat == codecCapabilities.colorFormats[i]) {

                return true;
            }
        }
        return false;
    }

    /**
     * Setup happens in a fixed order. avWriter comes from bindSourceGraphManager and must already
     * be set. If opening its audio input fails, the listener is told and startWrite stays false.
     */
    private void startWriteImpl(Context context, Uri glowUri, String path, int directVideoOrientation) {
        if (startWrite) {
            return;
        }
        if (!avWriter.openAudioInput()) {
            if (listener != null) {
                listener.onOpenAudioInputFailed();
            }
            return;
        }

        // Map the record encoder type to the encoder type of the media context
        int localVideoEncoder = 1;
        // For example, MediaCodec (1) maps to 3, while an unrecognised value keeps the default 1.
        if (recordParams.getVideoEncoder() == SL_MEDIALIVE_VIDEOENCODER_X264) {
            localVideoEncoder = 2;
        } else if (recordParams.getVideoEncoder() == SL_MEDIALIVE_VIDEOENCODER_MEDIACODEC) {
            localVideoEncoder = 3;
        } else if (recordParams.getVideoEncoder() == SL_MEDIALIVE_VIDEOENCODER_CPUENCODER) {
            localVideoEncoder = 4;
        }

        // A non-null path comes only from the deprecated path overload; otherwise the Uri and
        // Context are used.
        if (path != null) {
            mediaContext = new MediaLiveContext(path, this);
        } else {
            mediaContext = new MediaLiveContext(context, glowUri, this);
        }
        // fetchAudioTrackPCM below returns 0 and supplies no track data.
        mediaContext.registerAudioTrackHandler(this);

        // Bitrates in RecordParams are multiplied by 1000, so a value of 2000 becomes 2,000,000;
        // the audio bitrate below is scaled the same way.
        mediaContext.setVideoEncodeParams(recordParams.getVideoParams().getWidth(),
                recordParams.getVideoParams().getHeight(), recordParams.getVideoParams().getBitrate() * 1000,
                recordParams.getVideoParams().getFps(), recordParams.getVideoParams().getGop(), localVideoEncoder);

        mediaContext.setRotation(directVideoOrientation);

        // Only the MediaCodec path shares the render EGL context, so the encoder can read the GL
        // textures whose ids textureOut sends.
        if (localVideoEncoder == 3) {
            mediaContext.setVideoRenderSharedEGLContext(glContextObject.getEglCore().getEglContext());
        }

        if (recordParams.getVideoEncoder() == SL_MEDIALIVE_VIDEOENCODER_MEDIACODEC) {
            mediaContext.setVideoColorSpace(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        } else if (recordParams.getVideoEncoder() == SL_MEDIALIVE_VIDEOENCODER_CPUENCODER) {
            // formats and mediaLiveColorSpace are parallel arrays. The first color format the AVC
            // encoder supports picks the reader format at the same index. For example, if
            // semi-planar is unsupported but planar is, index 1 gives reader format 1 and
            // COLOR_FormatYUV420Planar.
            int[] formats = {0, 1, 0};
            int[] mediaLiveColorSpace = {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
                    MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar};
            int supportIndex = 0;
            for (supportIndex = 0; supportIndex < mediaLiveColorSpace.length; supportIndex++) {
                if (!isMediaCodecColorFormatSupported(mediaLiveColorSpace[supportIndex])) {
                    continue;
                }
                if (mYUVReader != null) {
                    mYUVReader.setFormat(formats[supportIndex]);
                }
                mediaContext.setVideoColorSpace(mediaLiveColorSpace[supportIndex]);
                break;
            }
            // When no format matches, supportIndex ends at 3 and setup returns before
            // InitMediaContext, so startWrite stays false.
            if (supportIndex == mediaLiveColorSpace.length) {
                return;
            }
        } else if (recordParams.getVideoEncoder() == SL_MEDIALIVE_VIDEOENCODER_X264) {
            mediaContext.setVideoColorSpace(3);
        }

        // Every encoder except MediaCodec forces audio encoder 10, which sets aacSwType below;
        // MediaCodec keeps the configured value.
        if (recordParams.getVideoEncoder() != SL_MEDIALIVE_VIDEOENCODER_MEDIACODEC) {
            recordParams.setAudioEncoder(10);
        }

        boolean aacSwType = recordParams.getAudioEncoder() == 10;
        mediaContext.setAudioParams(recordParams.getAudioParams().getChannel(), recordParams.getAudioParams().getSample(),
                recordParams.getAudioParams().getSampleBit(), recordParams.getAudioParams().getBitrate() * 1000, aacSwType);

        // The context is initialised only after all setters have run, and startWrite is raised
        // only after that.
        mediaContext.InitMediaContext(2, 0);
        startWrite = true;
    }

    @Deprecated
    public void startWrite(String path, int directVideoOrientation) {
        startWriteImpl(null, null, path, directVideoOrientation);
    }

    /**
     * Flags are cleared first so the frame callbacks stop writing. The YUV reader is destroyed and
     * nulled, so the next bind recreates it; textureOut is kept. avWriter is dropped, so the
     * recorder must be bound again before the next start.
     */
    public void stopWrite() {
        startWrite = false;
        startPts = 0;

        if (mYUVReader != null) {
            mYUVReader.destroy();
            mYUVReader = null;
        }
        if (mediaContext != null) {
            mediaContext.close();
            mediaContext = null;
        }
        if (avWriter != null) {
            avWriter = null;
        }
    }

    /**
     * A null manager is ignored. The renderer is recreated here when stopWrite has released it.
     */
    public void bindSourceGraphManager(IAvWriter iSourceGraphManager) {
        if (iSourceGraphManager != null) {
            if (textureOut == null && mYUVReader == null) {
                initTextureRenderer(recordParams.getVideoEncoder());
            }
            int rotation = 0;
            // Maps home orientation to a rotation for rotateClockwise90Degrees: 1 gives 2, 2 gives
            // 1, 3 gives 3, and anything else gives 0.
            switch (recordParams.getHomeOrientation()) {
                case 1:
                    rotation = 2;
                    break;
                case 2:
                    rotation = 1;
                    break;
                case 3:
                    rotation = 3;
                    break;
                default:
                    rotation = 0;
                    break;
            }
            float left = encoderPoint[0];
            float top = encoderPoint[1];
            float right = encoderPoint[2];
            float bottom = encoderPoint[3];

            // In encoder mode 1 the stored size is resized only when its aspect ratio differs from
            // getRatio() by 0.01 or more.
            if (recordParams.getEncoderMode() == 1) {
                //此时视频宽高的比例，与用户选择的比例存在误差
                float epsilon = 0.01f;
                float srcWH = (float) recordParams.getVideoParams().getWidth() / (float) recordParams.getVideoParams().getHeight();
                float miniWH = recordParams.getRatio();
                if (Math.abs(srcWH - miniWH) >= epsilon) {
                    // Round the cropped size up to a multiple of 16
                    int bytes = 4;
                    // virtualBytes is 15. Because + binds tighter than >>, (x + 15) >> 4 << 4
                    // rounds x up to a multiple of 16. For example, a crop width of 360 gives 375
                    // >> 4 = 23, and 23 << 4 = 368.
                    int virtualBytes = (1 << bytes) - 1;

                    int convertWidth = (int) (recordParams.getVideoParams().getWidth() * (right - left)) + virtualBytes >> bytes;
                    convertWidth = convertWidth << bytes;

                    int convertHeight = (int) (recordParams.getVideoParams().getHeight() * (bottom - top)) + virtualBytes >> bytes;
                    convertHeight = convertHeight << bytes;
                    // Overwrites the shared RecordParams size that startWriteImpl later passes to
                    // setVideoEncodeParams, so binding again starts from the already changed
                    // values.
                    recordParams.getVideoParams().setWidth(convertWidth);
                    recordParams.getVideoParams().setHeight(convertHeight);
                }
            }

            // Relies on textureOut, which initTextureRenderer creates for encoder 1.
            if (recordParams.getVideoEncoder() == SL_MEDIALIVE_VIDEOENCODER_MEDIACODEC) {
                textureOut.setOutputMode(0);
                textureOut.setRenderSize(recordParams.getVideoParams().getWidth(), recordParams.getVideoParams().getHeight());
                textureOut.rotateClockwise90Degrees(rotation);
                textureOut.setCropRect(left, top, right, bottom);
                videoTarget = textureOut;

            } else if (recordParams.getVideoEncoder() == SL_MEDIALIVE_VIDEOENCODER_X264 && mYUVReader != null) {
                mYUVReader.setOutputMode(2);
                mYUVReader.setRenderSize(recordParams.getVideoParams().getWidth(), recordParams.getVideoParams().getHeight());
                mYUVReader.rotateClockwise90Degrees(rotation);
                mYUVReader.setFormat(0);
                mYUVReader.setCropRect(left, top, right, bottom);
                videoTarget = mYUVReader;
            } else if (recordParams.getVideoEncoder() == SL_MEDIALIVE_VIDEOENCODER_CPUENCODER && mYUVReader != null) {
                mYUVReader.setOutputMode(2);
                mYUVReader.setRenderSize(recordParams.getVideoParams().getWidth(), recordParams.getVideoParams().getHeight());
                mYUVReader.rotateClockwise90Degrees(rotation);
                mYUVReader.setFormat(0);
                mYUVReader.setCropRect(left, top, right, bottom);
                videoTarget = mYUVReader;
            }

            // The PCM transfer exists only for audio encoder 10. It is attached to avWriter only
            // when message type 1 arrives.
            if (recordParams.getAudioEncoder() == 10) {
                mAudioTarget = new SLRecordAudioPCMTransfer(this);
            }
            avWriter = iSourceGraphManager;
        }
    }

    /**
     * Detaches both targets but keeps the avWriter reference.
     */
    public void unbindSourceGraphManager() {
        if (avWriter != null) {
            avWriter.setMediaWriterVideoTarget(null);
            avWriter.setMediaWriterAudioTarget(null);
        }
    }

    public void setVideoWriterListener(SLRecordVideoWriterListener videoWriterListener) {
        this.listener = videoWriterListener;
    }

    /**
     * Type -4 reports a connect failure. Type 1 reports success, attaches the audio target and
     * marks writing. Type -2 reports an encoder failure with value 17 sent as 10, 2 sent as 0 and
     * any other value unchanged. Type 4 reports progress and type 7 a sync stick. Other types are
     * ignored.
     */
    @Override
    public void onMessageCallback(int type, int value) {
        switch (type) {
            case -4:
                if (listener != null) {
                    listener.onRtmpConnectFailed();
                }
                break;
            case 1:
                if (listener != null) {
                    listener.onRtmpConnectSuccess();
                }
                // Attaching the audio target here starts the PCM flow, and onPCMFrame in turn
                // attaches the video target.
                if (avWriter != null && mAudioTarget != null) {
                    avWriter.setMediaWriterAudioTarget(mAudioTarget);
                }
                startWrite = true;
                break;
            case -2:
                if (listener != null) {
                    if (value == 17) {
                        listener.onOpenEncoderFailed(10);
                    } else if (value == 2) {
                        listener.onOpenEncoderFailed(0);
                    } else {
                        listener.onOpenEncoderFailed(value);
                    }
                }
                break;
            case 4:
                if (listener != null) {
                    listener.onVideoRecordProcess(value);
                }
                break;

            case 7:
                if (listener != null) {
                    listener.onSyncStick(value);
                }
                break;
        }
    }

    @Override

    public void onPCMCaptureError(int err) {
        if (listener != null) {
            listener.onOpenAudioInputFailed();
        }
    }

    /**
     * Packs the texture id big-endian into 4 bytes, so id 258 becomes {0, 0, 1, 2}, and writes it
     * with format code 6. The timestamp is the difference from startPts divided by 1000, clamped
     * at 0.
     */
    @Override
    public void textureOut(int textureId, int width, int height, long timeFetched) {
        if (startPts == 0) {
            startPts = timeFetched;
        }
        if (mediaContext != null && startWrite) {
            long times = (timeFetched - startPts) / 1000;
            if (times < 0) {
                times = 0;
            }
            byte[] textureIdBytes = new byte[4];
            textureIdBytes[0] = (byte) (textureId >>> 24 & 255);
            textureIdBytes[1] = (byte) (textureId >>> 16 & 255);
            textureIdBytes[2] = (byte) (textureId >>> 8 & 255);
            textureIdBytes[3] = (byte) (textureId & 255);
            mediaContext.writeVideoFrame(textureIdBytes, 6, textureIdBytes.length, times, times);
        }
    }

    @Override
    public void textureDestroyed() {

    }

    /**
     * When startPts is unset, this frame's time becomes the shared start. The video target is
     * started at that same time and then attached, so video begins aligned with the first audio
     * frame.
     */
    @Override
    public void onPCMFrame(byte[] pcm, int pcmSize, long timeFetched) {
        if (mediaContext != null) {
            if (startPts == 0) {
                startPts = timeFetched;
                if (avWriter != null && videoTarget != null) {
                    ((IFastImageVideoTarget) videoTarget).startAtPresentTimeUs(timeFetched);
                    avWriter.setMediaWriterVideoTarget(videoTarget);
                }
            }

            long times = (timeFetched - startPts) / 1000;
            if (times < 0) {
                times = 0;
            }
            mediaContext.writeAudioFrame(pcm, pcmSize, times);
        }
    }

    /**
     * The frame size is width * height * 3 / 2 for a 4:2:0 buffer, so 640x480 gives 460800 bytes.
     * Encoder modes 1 and 2 write with format 0 regardless of startWrite; other modes use format 3
     * and are gated by startWrite and a non-null context.
     */
    @Override
    public void outputBitmap(byte[] bytes, int width, int height, long pts) {
        if (startPts == 0) {
            startPts = pts;
        }
        long times = (pts - startPts) / 1000;
        if (times < 0) {
            times = 0;
        }
        if (recordParams.getEncoderMode() == 1 || recordParams.getEncoderMode() == 2) {
            mediaContext.writeVideoFrame(bytes, 0, width * height * 3 / 2, times, times);
        } else {
            if (mediaContext != null && startWrite) {
                mediaContext.writeVideoFrame(bytes, 3, width * height * 3 / 2, times, times);
            }
        }
    }

    /**
     * Passes the reader's too-slow signal on to the listener.
     */
    @Override
    public void outputFrameProcessTooSlow() {
        if (listener != null) {
            listener.onEncodeVideoFrameTooSlow();
        }
    }

    @Override
    public int fetchAudioTrackPCM(int pcmIndex, byte[] pcmRetBuffer, int from, long audioTimeUs) {
        return 0;
    }

    /**
     * Callbacks for recorder status. onRtmpDisconnected and onRtmpDropFrames are not invoked by
     * this class.
     */
    public interface SLRecordVideoWriterListener {
        void onOpenEncoderFailed(int encoderType);

        void onEncodeVideoFrameTooSlow();

        void onRtmpConnectFailed();

        void onRtmpConnectSuccess();

        void onRtmpDisconnected();

        void onRtmpDropFrames();

        void onOpenAudioInputFailed();

        void onVideoRecordProcess(int dynamicBitrate);

        void onSyncStick(int stick);
    }
}
