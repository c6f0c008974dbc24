/*
 * Wraps an Android MediaCodec H.264 ("video/avc") decoder that writes decoded frames into byte
 * buffers rather than a surface. Open creates and starts the codec from width, height, SPS and
 * PPS. PushData then queues compressed frames into input buffers, and GetData dequeues at most one
 * decoded frame into a caller-supplied YUVData. Close stops and releases the codec. Open sets
 * mWidth, mHeight, yuvData and mBufferInfo, which GetData and NV12ToNV21 depend on. Static checks
 * use the device manufacturer, model and API level to decide whether the hardware decoder should
 * be used.
 */
package com.cynevel.slmediasdkandroid.effectPlayer.utils;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoDecoder {
    public static final String TAG = "VideoDecoder";
    public final String MIME_TYPE = "video/avc";
    public MediaCodec decoder = null;
    public MediaCodec.BufferInfo mBufferInfo;
    /**
     * Timeout in microseconds (10 ms) for both dequeueInputBuffer and dequeueOutputBuffer, so
     * neither call blocks longer than that.
     */
    public long DEFAULT_TIMEOUT_US = 10000;
    public ByteBuffer[] mInputBuffers;
    public ByteBuffer[] mOutputBuffers;
    public File file;
    public FileOutputStream outputStream = null;
    public BufferedOutputStream bufferedOutputStream = null;
    public byte[] yuvData = null;
    public byte[] yuv420pData = null;
    public MediaFormat mediaFormat = null;
    public int mWidth = 0;
    public int mHeight = 0;

    /**
     * Returns true only for the nine listed manufacturer/model pairs; compareTo == 0 requires an
     * exact, case-sensitive match of both strings.
     */
    public static boolean IsInAndriodHardwareBlacklist() {
        String Manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        if (Manufacturer.compareTo("Meizu") == 0 && model.compareTo("m2") == 0) {
            return true;
        }
        if (Manufacturer.compareTo("Meizu") == 0 && model.compareTo("M351") == 0) {
            return true;
        }
        if (Manufacturer.compareTo("HUAWEI") == 0 && model.compareTo("SUR-TL01H") == 0) {
            return true;
        }
        if (Manufacturer.compareTo("Xiaomi") == 0 && model.compareTo("MI 4W") == 0) {
            return true;
        }
        if (Manufacturer.compareTo("HUAWEI") == 0 && model.compareTo("HUAWEI TAG-AL00") == 0) {
            return true;
        }
        if (Manufacturer.compareTo("samsung") == 0 && model.compareTo("SM-G9250") == 0) {
            return true;
        }
        if (Manufacturer.compareTo("Coolpad") == 0 && model.compareTo("Coolpad 8720L") == 0) {
            return true;
        }
        if (Manufacturer.compareTo("samsung") == 0 && model.compareTo("GT-I9500") == 0) {
            return true;
        }
        if (Manufacturer.compareTo("BBK") == 0 && model.compareTo("vivo X5L") == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for the two listed pairs, again as exact case-sensitive matches.
     */
    public static boolean IsInAndriodHardwareWhitelist() {
        String Manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        if (Manufacturer.compareTo("samsung") == 0 && model.compareTo("GT-I9152") == 0) {
            return true;
        }
        if (Manufacturer.compareTo("HUAWEI") == 0 && model.compareTo("HUAWEI P6-C00") == 0) {
            return true;
        }
        return false;
    }


    /**
     * The blacklist takes precedence, so a blacklisted device is rejected even on API 18 or newer;
     * otherwise the device is accepted on API 18+ or if whitelisted.
     */
    public static boolean isCodecUsableDecoder() {
        String info = "manufacturer=" + android.os.Build.MANUFACTURER + " model=" + android.os.Build.MODEL;

        if (IsInAndriodHardwareBlacklist()) {
            return false;
        } else if (android.os.Build.VERSION.SDK_INT >= 18 || IsInAndriodHardwareWhitelist()) {
            return true;
        }
        return false;
    }

    /**
     * stop and release each have their own try, so a failing stop still lets release run. Clearing
     * the buffer arrays makes later PushData calls return 0 without touching the codec.
     */
    public void Close() {
        if (decoder != null) {
            try {
                decoder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                decoder.release();
                decoder = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            mInputBuffers = null;
            mOutputBuffers = null;
        }
    }


    /**
     * Discards queued input and pending output in the codec; does nothing before Open.
     */
    public void Flush() {
        if (decoder != null) {
            decoder.flush();
        }
    }

    /**
     * Returns 0 when yUVData was filled. Returns -1 on a dequeue timeout, on format or buffer
     * change notices (all negative indices), on an empty buffer, or on any exception, including a
     * null decoder before Open.
     */
    public int GetData(YUVData yUVData) {
        ByteBuffer buffer;
        try {
            int outputIndex = decoder.dequeueOutputBuffer(mBufferInfo, DEFAULT_TIMEOUT_US);
            if (outputIndex >= 0) {
                // Empty output buffers are handed back to the codec so it does not run out of
                // them.
                if (mBufferInfo.size <= 0) {
                    decoder.releaseOutputBuffer(outputIndex, false);
                    return -1;
                }
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    buffer = decoder.getOutputBuffer(outputIndex);
                } else {
                    buffer = decoder.getOutputBuffers()[outputIndex];
                }

                if (buffer != null) {
                    buffer.position(mBufferInfo.offset);
                    buffer.limit(mBufferInfo.offset + mBufferInfo.size);
                    // Copies the decoded bytes into yuvData, which Open sized at width*height*3.
                    buffer.get(yuvData, 0, mBufferInfo.size);
                    yUVData.type = 1;
                    yUVData.data = yuvData;
                    // size reports the whole array length, not mBufferInfo.size.
                    yUVData.size = yuvData.length;
                    // The output format is read once, on the first frame, and reused for all later
                    // frames.
                    if (mediaFormat == null) {
                        mediaFormat = decoder.getOutputFormat();
                    }
                    int colorFormat = mediaFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                    // Semi-planar output is repacked into planar data
                    if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                        if (yuv420pData == null || yuv420pData.length != mWidth * mHeight * 3 / 2) {
                            // Allocated when missing or resized, sized for a 4:2:0 frame, e.g.
                            // 640x480 gives 460800 bytes.
                            yuv420pData = new byte[mWidth * mHeight * 3 / 2];
                        }
                        // Type 2 marks repacked planar data in yuv420pData; type 1 means the
                        // codec's raw bytes in yuvData.
                        NV12ToNV21(yuvData, yuv420pData);
                        yUVData.data = yuv420pData;
                        yUVData.size = yuv420pData.length;
                        yUVData.type = 2;
                    }
                    yUVData.timestamp = mBufferInfo.presentationTimeUs;
                    // false means nothing is rendered, which matches Open configuring the codec
                    // without a surface.
                    decoder.releaseOutputBuffer(outputIndex, false);
                    buffer.clear();
                    return 0;
                }
            } else {
                return -1;
            }

            return -1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return -1;
    }

    /**
     * Copies the width*height luma bytes unchanged, then splits the interleaved chroma pairs: the
     * first byte of each pair goes to the plane at w*h, the second to the plane at w*h*5/4. For a
     * 4x2 frame, src[8] and src[10] land at dst[8] and dst[9], and src[9] and src[11] land at
     * dst[10] and dst[11], filling 12 bytes.
     */
    public void NV12ToNV21(byte[] src, byte[] dst) {
        int i = 0;
        int j = 0;
        int dataLength = mWidth * mHeight;
        System.arraycopy(src, 0, dst, 0, dataLength);
        while (i < dataLength / 2) {
            dst[dataLength + j] = src[dataLength + i];
            dst[dataLength * 5 / 4 + j] = src[dataLength + i + 1];
            i = i + 2;
            j = j + 1;
        }
    }

    /**
     * Returns 0 once the codec is started, or -1 if creating it throws IOException; exceptions
     * from configure or start propagate.
     */
    public int Open(int width, int height, byte[] sps, byte[] pps) {
        MediaFormat mediaFormat;
        try {
            decoder = MediaCodec.createDecoderByType(MIME_TYPE);
            mediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
            // SPS and PPS are passed as codec-specific data (csd-0, csd-1) so the first pushed
            // frames decode without in-band parameter sets.
            mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
            mediaFormat.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
            if (android.os.Build.VERSION.SDK_INT == 16) {
                mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            }

            decoder.configure(mediaFormat, null, null, 0);
            decoder.start();
            mInputBuffers = decoder.getInputBuffers();
            mOutputBuffers = decoder.getOutputBuffers();
            int i_buf_in = mInputBuffers.length;
            int iBufOut = mOutputBuffers.length;
            mWidth = width;
            mHeight = height;
            mBufferInfo = new MediaCodec.BufferInfo();
            // The buffer is twice the size of a 4:2:0 frame, e.g. 640x480 gives 921600 bytes.
            yuvData = new byte[width * height * 3];
            return 0;
        } catch (IOException ex) {
            ex.printStackTrace();
            return -1;
        }


    }

    /**
     * Returns 0 after queueing, or when Open has not set the input buffers; returns -1 if no input
     * buffer frees up within the timeout.
     */
    public int PushData(byte[] buffer, int length, long pts) {
        if (mInputBuffers == null) {
            return 0;
        }
        ByteBuffer inputBuffer;
        int inputIndex = decoder.dequeueInputBuffer(DEFAULT_TIMEOUT_US);
        String text = "InputIndex : " + inputIndex;
        if (inputIndex >= 0) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                inputBuffer = decoder.getInputBuffer(inputIndex);
            } else {
                inputBuffer = decoder.getInputBuffers()[inputIndex];
            }
            if (inputBuffer != null) {
                inputBuffer.clear();
                // The given length must fit in the codec input buffer, otherwise put throws and the
                // exception propagates.
                inputBuffer.put(buffer, 0, length);
                // The frame is queued from offset 0 with no flags, tagged with the caller's pts,
                // which GetData later returns as the timestamp.
                decoder.queueInputBuffer(inputIndex, 0, length, pts, 0);
            }
            return 0;
        }

        return -1;
    }

}
