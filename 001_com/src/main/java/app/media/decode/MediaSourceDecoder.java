/*
 * Decodes a video track and an audio track of a media file with Android's MediaExtractor and
 * MediaCodec, passing the decoded bytes to an ISourceBuffer callback. Callers set the path and
 * callback, then call openTracks, which selects the tracks, creates and starts one decoder per
 * kind and reports track info. They then call decodeAll, which reads samples in file order and
 * feeds each to the decoder of its track through feedInput. It then drains that decoder through
 * drainOutput, which copies each output buffer and hands it on with its presentation time. Once
 * both decoders report end of stream, releaseDecoders frees them and the extractor, so an instance
 * serves a single source.
 */
package app.media.decode;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import cn.talvafen.anymedialib.ISourceBuffer;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaSourceDecoder {

    public static final String TAG = "DataSource";
    public static final boolean DEBUG = true;

    /**
     * Created with the instance and set to null by releaseDecoders. After that, openTracks and
     * decodeAll have no extractor to use.
     */
    public MediaExtractor        extractor                =new MediaExtractor();
    public MediaCodec            videoDecoder             =null;
    public MediaCodec            audioDecoder             =null;
    /**
     * Arrays taken from getInputBuffers and getOutputBuffers right after each decoder starts.
     * feedInput indexes the input arrays by the dequeued index; drainOutput uses the output arrays
     * only below API 21.
     */
    public ByteBuffer[]          videoInputBuffers        =null;
    public ByteBuffer[]          audioInputBuffers        =null;
    public ByteBuffer[]          videoOutputBuffers       =null;
    public ByteBuffer[]          audioOutputBuffers       =null;
    public MediaCodec.BufferInfo videoBufferInfo          =null;
    public MediaCodec.BufferInfo audioBufferInfo          =null;
    /**
     * -1 means no track of that kind was found. decodeAll compares each sample's track index with
     * these fields to choose a decoder.
     */
    public int                   videoTrackIndex          =-1;
    public int                   audioTrackIndex          =-1;
    public String                sourcePath               =null;

    public ISourceBuffer  callback;

    public MediaSourceDecoder() {
    }

    /**
     * 取出解码后的数据并回调给 callback，读到结束标志时返回 true
     * @param trackIndex   是音频还是视频
     */
    private boolean   drainOutput(int trackIndex, MediaCodec decoder, ByteBuffer[] outputBuffers, MediaCodec.BufferInfo bufferInfo, boolean inputEOS) {
        // The loop exits on INFO_TRY_AGAIN_LATER, after waiting 1000 µs for output, returning
        // false, or after releasing a buffer carrying the end-of-stream flag, returning true.
        boolean sawOutputEOS = false;

        while (true) {
            // Waits up to 1000 µs for output. A non-negative result is a buffer index; negative
            // results are the INFO codes tested below.
            int decoderStatus = decoder.dequeueOutputBuffer(bufferInfo, 1000l);
            if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                return sawOutputEOS;
            } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // not important for us
            } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat newFormat = decoder.getOutputFormat();
                String formatMessage = "videoDecoder output format changed: " + newFormat;
                String type   = newFormat.getString(MediaFormat.KEY_MIME);
                // For a video format, the new width and height are sent to onVideoBufferInfo; an
                // audio format change reports nothing to the callback.
                if                 (type.startsWith("video/")) {
                    int width     = newFormat.getInteger(MediaFormat.KEY_WIDTH);
                    int xOffset   = newFormat.containsKey("stride") ? newFormat.getInteger("stride") : width;
                    int height    = newFormat.getInteger(MediaFormat.KEY_HEIGHT);
                    int yOffset   = newFormat.getInteger("color-format");

                    if (callback!=null) callback.onVideoBufferInfo(width, height);

                 }
                 else if (type.startsWith("audio/")) {
                     int  sampleRate    = newFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                     int  channelsCount = newFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                 }
            } else if (decoderStatus < 0) {
                // unexpected status, ignored
            } else { // decoderStatus >= 0
                // A buffer of zero size, such as an empty end-of-stream buffer, is released
                // without any callback.
                if ((bufferInfo.size              > 0)) {
                    ByteBuffer   buf;

                    // From API 21 the buffer is fetched by index; on older versions the array
                    // captured in openTracks is used.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                        buf=decoder.getOutputBuffer(decoderStatus);
                    } else {
                        buf=outputBuffers[decoderStatus];
                    }
                    long presentationTimeUs = bufferInfo.presentationTimeUs;
                    // Position and limit frame exactly the valid bytes, so get copies
                    // bufferInfo.size bytes from bufferInfo.offset into a fresh array that the
                    // callback can keep.
                    buf.position(bufferInfo.offset);
                    buf.limit   (bufferInfo.offset + bufferInfo.size);
                    byte    [] dst  =new byte[bufferInfo.size];

                    buf.get(dst);
                    // The trackIndex argument, passed in by decodeAll, decides which callback
                    // receives the data.
                    if (trackIndex == videoTrackIndex) {
                        if (callback!=null) callback.onVideoBuffer(dst, bufferInfo.size, presentationTimeUs);
                    } else if (trackIndex == audioTrackIndex) {
                        if (callback!=null) callback.onAudioBuffer(dst, bufferInfo.size, presentationTimeUs);
                    }
                    buf.clear();
                }

                    // Every dequeued buffer is given back without rendering, even an empty one.
                    // The end-of-stream test comes after the release, so the final buffer is freed
                    // too.
                    decoder.releaseOutputBuffer(decoderStatus, false);
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        sawOutputEOS = true;
                        return sawOutputEOS;
                    }
            }
        }
    }

    /*
     * Sends one chunk of input data to the decoder; a negative chunkSize signals end of stream.
     */
    private int feedInput(MediaCodec decoder, ByteBuffer[] inputBuffers, ByteBuffer buffer, int chunkSize,long presentationTimeUs) {

        // A timeout of -1 blocks until an input buffer is free, so this call can wait
        // indefinitely.
        int    decoderStatus = decoder.dequeueInputBuffer(-1);

        if     (decoderStatus >= 0) {
            ByteBuffer   inputBuf       =inputBuffers[decoderStatus];
            // A negative chunkSize queues an empty buffer flagged as end of stream, with time 0.
            if (chunkSize<0){
                decoder.queueInputBuffer(decoderStatus, 0, 0, 0l, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                // array() is available because decodeAll allocates livebuf on the heap.
                // readSampleData wrote the sample from index 0, so the first chunkSize bytes are
                // the sample.
                byte    [] inputBytes=buffer.array();

                inputBuf.put(inputBytes,0,chunkSize);

                decoder.queueInputBuffer(decoderStatus, 0, chunkSize, presentationTimeUs, 0 );

            }

        }
        // The dequeued index is returned, and decodeAll stops feeding when it is negative.
        return decoderStatus;
    }

    /**
     * Stops and releases each decoder that exists, then the extractor, nulling the fields. It is
     * called when creating a decoder fails and at the end of decodeAll.
     */
    private void releaseDecoders() {

        if (videoDecoder!=null) {
            videoDecoder.stop();
            videoDecoder.release();
            videoDecoder=null;
        }

        if (audioDecoder!=null) {
            audioDecoder.stop();
            audioDecoder.release();
            audioDecoder=null;
        }

        extractor.release();
        extractor=null;
    }


    public   int openTracks() {
          // Returns 0, or -1 when the source cannot be opened or a decoder cannot be created.
          try {
              // An I/O failure opening the path returns -1 before any track is examined.
              extractor.setDataSource(sourcePath);
          } catch (IOException e) {
              e.printStackTrace();
              return -1;
          }

          int n =extractor.getTrackCount();

          for (int i=0; i<n ;i++) {
              MediaFormat fmt    =extractor.getTrackFormat(i);
              String      type   =fmt.getString(MediaFormat.KEY_MIME);

                    // Each video or audio track is selected so that readSampleData returns its
                    // samples. Tracks of other types stay unselected and are never read.
                    if         (type.startsWith("video/")) {                    //视频信道
                    videoTrackIndex =i;
                    extractor.selectTrack(i);

                                                        //decoder
                    try {
                                  // The decoder is configured without an output surface, so
                                  // decoded frames come back as byte buffers in drainOutput.
                                  videoDecoder      =MediaCodec.createDecoderByType(type);
                       videoDecoder.configure(fmt, null, null, 0);
                                    videoDecoder.start();
                                   videoInputBuffers =videoDecoder.getInputBuffers();
                                  videoOutputBuffers =videoDecoder.getOutputBuffers();
                                         videoBufferInfo =new MediaCodec.BufferInfo();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On failure, any decoder created so far and the extractor are released
                        // before returning -1.
                        releaseDecoders();
                        return -1;
                    }                                  //callback
                    if  (callback!=null) {
                          int        width     =fmt.getInteger(MediaFormat.KEY_WIDTH );
                          int        height    =fmt.getInteger(MediaFormat.KEY_HEIGHT);
                          // A missing bit rate is reported as -1, and the frame rate falls back to
                          // 25 when it is absent or 0.
                          int        birate    =fmt.containsKey(MediaFormat.KEY_BIT_RATE) ?fmt.getInteger(MediaFormat.KEY_BIT_RATE):-1;//获取比特率
                          long       durationUs=fmt.getLong   (MediaFormat.KEY_DURATION);
                          int        fps       =fmt.containsKey(MediaFormat.KEY_FRAME_RATE)?fmt.getInteger(MediaFormat.KEY_FRAME_RATE):25;
                          if        (fps==0)   fps=25;
                          callback.onVideoInfo(durationUs, width, height, fps, birate);
                    }
                } else  if (type.startsWith("audio/")) {

                    audioTrackIndex =i;
                    extractor.selectTrack(i);

                    try {
                        audioDecoder      =MediaCodec.createDecoderByType(type);
                        audioDecoder.configure(fmt, null, null, 0);
                        audioDecoder.start();
                        audioInputBuffers =audioDecoder.getInputBuffers();
                        audioOutputBuffers=audioDecoder.getOutputBuffers();
                        audioBufferInfo   =new MediaCodec.BufferInfo();
                    } catch (IOException e) {
                        e.printStackTrace();
                        releaseDecoders();
                        return -1;
                    }
                    if (callback!=null) {                   //callback
                        int sps = fmt.getInteger(MediaFormat.KEY_SAMPLE_RATE);   //采样率
                        int chs = fmt.getInteger(MediaFormat.KEY_CHANNEL_COUNT);        //声道数
                        int bt = fmt.containsKey(MediaFormat.KEY_BIT_RATE) ? fmt.getInteger(MediaFormat.KEY_BIT_RATE) : -1; //比特率
                        callback.onAudioInfo(sps, chs ,bt);
                    } ;
                    }
              //如果已经读取完音视频信道了 我就可以退出了
              if (videoTrackIndex!=-1 &&
                  audioTrackIndex!=-1) break;
          }

          // 0 is returned even when the file has no video or audio track; decodeAll then finds
          // both outputs already marked finished and ends after one pass.
          return 0;
      }

    public   int  decodeAll() {
          // A missing decoder starts with its output marked finished, so the loop condition waits
          // only on decoders that exist.
          boolean  inputEOS          =false     ,
                    outputVideoEOS    =videoDecoder==null     ,
                    outputAudioEOS    =audioDecoder==null     ;
          // Every sample is read into this heap buffer of 1920*1080 = 2,073,600 bytes, so each
          // sample must fit in that size.
          ByteBuffer livebuf=ByteBuffer.allocate(1920*1080);

          int           globalTrackIndex    =-1,
                        n=0;
          long          sampleTime=0;


          do {
              if  (!inputEOS) {
                  // readSampleData returns the sample size, or a negative value once no samples
                  // remain in the selected tracks.
                  int  chunkSize=extractor.readSampleData(livebuf, 0);

                    if (chunkSize<0) {
                        inputEOS    =true;
                        // End of input is sent once to each existing decoder, since inputEOS stops
                        // any further reads.
                        if (videoDecoder!=null) feedInput(videoDecoder, videoInputBuffers, livebuf, chunkSize, 0l);
                        if (audioDecoder!=null) feedInput(audioDecoder, audioInputBuffers, livebuf, chunkSize, 0l);
                    } else {
                        // Track index and time are read before advance, which moves the extractor
                        // on to the next sample.
                        globalTrackIndex=extractor.getSampleTrackIndex();
                        sampleTime=extractor.getSampleTime();
                        extractor.advance();
                    }
                    if                (!inputEOS
                                 &&   (globalTrackIndex==videoTrackIndex
                                 ||    globalTrackIndex==audioTrackIndex)) {

                        if  (globalTrackIndex==videoTrackIndex) {
                             n=feedInput(videoDecoder, videoInputBuffers, livebuf, chunkSize,sampleTime);
                        } else if (globalTrackIndex==audioTrackIndex) {
                             n=feedInput(audioDecoder, audioInputBuffers, livebuf, chunkSize,sampleTime);
                        }
                        // A negative dequeue result ends the loop early; the decoders are still
                        // released below.
                        if (n<0) break;
                    }

              }

              // The decoder that received the last sample is drained; after the extractor is
              // exhausted both are drained until each reports end of stream.
              if                            (globalTrackIndex==videoTrackIndex || inputEOS) {
                // drainOutput returns true only after seeing the end-of-stream flag, so this flag
                // stays false until the decoder has emitted its last buffer.
                if (!outputVideoEOS)        outputVideoEOS=drainOutput(videoTrackIndex, videoDecoder, videoOutputBuffers, videoBufferInfo, inputEOS);
              }
              if                            (globalTrackIndex==audioTrackIndex || inputEOS) {
                if (!outputAudioEOS)        outputAudioEOS=drainOutput(audioTrackIndex, audioDecoder, audioOutputBuffers, audioBufferInfo, inputEOS);
              }
          } while (!outputVideoEOS || !outputAudioEOS);

          // Decoders and extractor are released after the loop, whether it ended at end of stream
          // or through the break.
          releaseDecoders();

          return 0;
      }
                                              //接口注入
    public void setSourcePath(String sourcePath) {
        // Must be set before openTracks, which passes it to setDataSource.
        this.sourcePath=sourcePath;
    }

    public void setCallback(ISourceBuffer callback) {
        // Set before openTracks to receive the track info callbacks; with a null callback, all
        // callbacks are skipped.
        this.callback=callback;
    }
}
