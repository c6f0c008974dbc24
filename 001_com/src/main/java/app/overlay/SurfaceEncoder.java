package app.overlay;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.view.Surface;

import cn.talvafen.anymedialib.Utility;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Encodes frames drawn into an input Surface as H.264 and muxes them into an MPEG-4 file, along
 * with an optional extra track whose samples arrive already encoded. Size, bitrate, output and
 * extra format are read only in prepare(), so set them before calling it.
 */
public class SurfaceEncoder {


    public MediaCodec codec;
    public MediaCodec.BufferInfo outputInfo;
    public final static boolean DEBUG = false;
    public final  static String TAG = "SexEncoder";

    public FileDescriptor outputFd;
    public String outputPath;

    public Surface inputSurface ;
    public MediaMuxer muxer;
    public boolean muxerStarted;
    public int videoTrack;
    public int extraTrack;
    public MediaCodec.BufferInfo sampleInfo;
    public int width=1920;
    public int height=1080;

    public int bitrate = 800 * 1024;
    public int rotation = 0;
    public MediaFormat extraFormat ;

    // parameters for the encoder
    public static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video Coding
    public static final int FRAME_RATE = 25;
    public static final int I_FRAME_INTERVAL = 25;

    /**
     * Copy of one extra-track sample, held until the muxer starts, since writeSampleData cannot be
     * called before start().
     */
    public class PendingSample{
        public ByteBuffer data = null;
        public int size = 0;
        public long presentationTimeUs;

        public PendingSample(){
            size = 0;
            presentationTimeUs = -1;
            data = null;
        }

        /**
         * Copies the first size bytes of the backing array from index 0, whatever buf's position
         * is; buf must be array-backed or array() throws.
         */
        public void copyFrom(ByteBuffer buf, int size, long pts){
            data = ByteBuffer.allocate(size);
            data.put(buf.array(),0,size);
            this.size = size;
            this.presentationTimeUs = pts;
        }
    }
    public ArrayList<PendingSample> pendingSamples = new ArrayList<>();



    /**
     * Moves all ready encoder output into the muxer. With endOfStream false it returns once
     * nothing is ready within 100 µs; with true it signals end of input and keeps polling until
     * the end-of-stream buffer arrives.
     */
    public void drainEncoder(boolean endOfStream) {

        if (endOfStream) {
            codec.signalEndOfInputStream();
        }

        ByteBuffer[] encoderOutputBuffers = codec.getOutputBuffers();
        while (true) {
            int encoderStatus = codec.dequeueOutputBuffer(outputInfo, 100);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!endOfStream) {
                    break;      // out of while
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // The cached array can be replaced, so it must be refetched before the next index
                // is used.
                encoderOutputBuffers = codec.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should only happen once
                if (muxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                MediaFormat newFormat = codec.getOutputFormat();
                String message = "mEncoder output format changed: " + newFormat;

                // now that the output format is known, start the muxer
                videoTrack = muxer.addTrack(newFormat);

                if(extraFormat!=null){
                    extraTrack = muxer.addTrack(extraFormat);
                }

                muxer.start();

                muxerStarted = true;

                // write the samples that arrived before the muxer was started
                int size = pendingSamples.size();
                for (int i=0; i<size; i++){
                    PendingSample sample = pendingSamples.get(i);
                    // Samples queued by encodeFrame before the muxer started go out in arrival
                    // order on the extra track.
                    sampleInfo.offset = 0;
                    sampleInfo.size = sample.size;
                    sampleInfo.presentationTimeUs = sample.presentationTimeUs;
                    muxer.writeSampleData(extraTrack, sample.data, sampleInfo);
                }

                pendingSamples.clear();
                pendingSamples=null;
            } else if (encoderStatus < 0) {
                String message = "unexpected result from mEncoder.dequeueOutputBuffer: " +
                        encoderStatus;
                // let's ignore it
            } else {
                ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus +
                            " was null");
                }

                // Config buffers hold the codec setup that the muxer already received through the
                // output format; zeroing size keeps them out of the sample data while the buffer
                // is still released below.
                if ((outputInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config data was pulled out and fed to the muxer when we got
                    // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                    MediaFormat f = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
                    f.setByteBuffer("csd-0", encodedData);
                    outputInfo.size = 0;
                }

                if (outputInfo.size != 0) {
                    if (!muxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }

                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(outputInfo.offset);
                    encodedData.limit(outputInfo.offset + outputInfo.size);

                    muxer.writeSampleData(videoTrack, encodedData, outputInfo);
                }

                // Every dequeued index must be released, or the encoder runs out of output buffers
                // and stalls.
                codec.releaseOutputBuffer(encoderStatus, false);

                if ((outputInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;      // out of while
                }
            }
        }
    }

    public Surface getInputSurface(){
        return inputSurface;
    }

    /**
     * Writes one already-encoded sample to the extra track, or queues a copy while extraTrack is
     * still -1. sampleInfo is shared and overwritten on each call.
     */
    public void encodeFrame(ByteBuffer buf, int size, long pts){
        sampleInfo.offset = 0;
        sampleInfo.size = size;
        sampleInfo.presentationTimeUs = pts;
        if(extraTrack>=0){
            muxer.writeSampleData(extraTrack, buf, sampleInfo);
        }else{
            // muxer not started yet, keep a copy of the sample
            PendingSample sample = new PendingSample();
            sample.copyFrom(buf,size, pts);
            pendingSamples.add(sample);
        }
    }

    /**
     * Without a path or descriptor it returns before creating anything, leaving codec and muxer
     * null.
     */
    public void prepare(){

        // do not prepare without output
        if(outputPath==null && outputFd==null){
            return;
        }

        // Set up MediaCodec mEncoder
        outputInfo = new MediaCodec.BufferInfo();
        sampleInfo = new MediaCodec.BufferInfo();
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);

        // Set some properties.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);

        // Create a MediaCodec mEncoder, configure it with our format and get a Surface
        // we can use for input.
        codec = null;
        try {
            codec = MediaCodec.createEncoderByType(MIME_TYPE);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The input surface must be created after configure and before start.
            inputSurface = codec.createInputSurface();

            codec.start();

            // a file descriptor output needs API 26
            if (outputPath != null) {
                muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            }else{
                // MediaMuxer only accepts a FileDescriptor from API 26; below that, muxer stays
                // null for descriptor output.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    muxer = new MediaMuxer(outputFd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                }
            }
        } catch (IOException ioe) {
            throw new RuntimeException("failed init mEncoder", ioe);
        }

        // -1 means no track yet; encodeFrame queues samples while extraTrack is -1.
        videoTrack = -1;
        extraTrack = -1;
        muxerStarted = false;
    }

    public void setSize(int w, int h){
        this.width = w;
        this.height = h;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }


    /**
     * The codec is stopped before the muxer so no more output arrives. If muxer.stop throws (for
     * example when it was never started), the muxer is still released and the rotation remux is
     * skipped.
     */
    public void release(){
        if (codec != null) {
            codec.stop();
            codec.release();
        }

        try {
            if (muxer != null) {
                try {
                    muxer.stop();
                } finally {
                    muxer.release();
                    muxer = null;
                }
            }

            if(rotation!=0){
                Utility util = new Utility();
                // The remux works on outputPath, which setOutputFd sets to null.
                util.remuxFile(outputPath, rotation);
            }

        }catch (Exception e){
            // errors while stopping the muxer are ignored
        }
    }

    public void setVideoInfo(MediaSource.VideoInfo videoInfo){
        width = videoInfo.getWidth();
        height = videoInfo.getHeight();
    }

    /**
     * Sets the output path for the encoder and clears the output file descriptor.
     *
     * @param path output file path
     */
    @Deprecated
    public void setOutputPath(String path) {
        outputPath = path;
        outputFd = null;
    }

    public void setOutputFd(FileDescriptor fd) {
        outputPath = null;
        outputFd = fd;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setExtraFormat(MediaFormat format){
        // A null format is ignored, so a format set earlier stays in place.
        if(format!=null){
            extraFormat = format;
        }
    }
}
