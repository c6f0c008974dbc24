/*
 * Exports a video through a chain of GL filters. Callers set the input and output (paths,
 * descriptors or content URIs), add filters and then call start, which runs everything on a new
 * thread: prepareEncoding opens the source, sizes the output and configures the SurfaceEncoder;
 * runEncodeLoop decodes each video sample to an EGL surface, runs the filters in insertion order
 * and submits the frame to the encoder's input surface; finishEncoding releases everything. Audio
 * samples skip the decoder and go to the encoder's extra muxer track. Progress, errors and
 * completion go to the VideoEncoderListener.
 */
package app.overlay;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import cn.talvafen.android.svideoedit.ColorFilter;
import cn.talvafen.android.svideoedit.FaceUInfo;
import cn.talvafen.android.svideoedit.LookupFilter;
import cn.talvafen.android.svideoedit.LookupInfo;
import cn.talvafen.android.svideoedit.SLRenderInfo;
import cn.talvafen.android.svideoedit.SpriteInfo;
import cn.talvafen.android.svideoedit.VideoEncoderListener;
import cn.talvafen.android.svideoedit.WaterMarkInfo;
import cn.talvafen.android.svideoedit.WordsInfo;

import java.io.File;
import java.io.FileDescriptor;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class VideoExporter {


    public static final String TAG = "SimpleEncoder";
    public static final boolean DEBUG = false;

    // decoder
    public MediaSource mediaSource = new MediaSource();

    // encoder
    public SurfaceEncoder encoder = new SurfaceEncoder();

    public String outputPath;
    public String inputPath;
    public FileDescriptor outputFd;
    public FileDescriptor inputFd;
    public Uri outputUri;
    public Uri inputUri;
    public ParcelFileDescriptor outputPfd;
    public ParcelFileDescriptor inputPfd;

    public int videoWidth;
    public int videoHeight;

    public ArrayList<GlTextureFilter> filters = new ArrayList<>();


    /**
     * -1 means the bitrate is derived from the output size in prepareEncoding.
     */
    public int bitrateOverride = -1;

    public long durationUs;

    /**
     * Both trim bounds are fractions of the duration: trimStart 0.25 of an 8,000,000 µs clip seeks
     * to 2,000,000 µs.
     */
    public float trimStart = 0;
    public float trimEnd = 1;

    public boolean hasColorFilter = false;
    /**
     * Set only by addColorFilter; it makes prepareEncoding reshape the output to 16:9 with
     * rotation 90.
     */
    public boolean needsRotation = false;
    /**
     * Written by pause from the caller's thread and read by the encoding thread on each video
     * pass.
     */
    public volatile boolean stopRequested = false;

    public void addPassthroughFilter(){
        PassthroughFilter filter = new PassthroughFilter();
        filters.add(filter);
    }

    /**
     * Of the add methods, only the sprite and watermark filters receive the time range; the others
     * ignore it. Filters run in the order they are added.
     */
    public FaceUInfo addFaceFilter(long startTimeMs, long endTimeMs){
        FaceFilter filter = new FaceFilter();
        filters.add(filter);
        return filter.getFaceInfo();
    }

    public LookupInfo addLookupFilter(long startTimeMs, long endTimeMs){
        LookupFilter filter = new LookupFilter();
        filters.add(filter);
        return filter.getLookupInfo();
    }

    public void addColorFilter(long startTimeMs, long endTimeMs){
        ColorFilter filter = new ColorFilter();
        filters.add(filter);
        hasColorFilter = true;
        needsRotation = true;
    }

    public SLRenderInfo addSLRenderFilter(long startTimeMs, long endTimeMs){
        SLRenderFilter filter = new SLRenderFilter();
        filters.add(filter);
        return filter.getRenderInfo();
    }

    public SpriteInfo addSpriteFilter(long startTimeMs, long endTimeMs){
        SpriteFilter filter = new SpriteFilter(startTimeMs, endTimeMs);
        filters.add(filter);
        return filter.getInfo();
    }

    public WaterMarkInfo addWaterMarkFilter(long startTimeMs, long endTimeMs){
        WaterMarkFilter filter = new WaterMarkFilter(startTimeMs, endTimeMs);
        filters.add(filter);
        return filter.getWaterMarkInfo();
    }

    public WordsInfo addWordsFilter(long startTimeMs, long endTimeMs){
        WordStoryFilter filter = new WordStoryFilter();
        filters.add(filter);
        return filter.getWordsInfo();
    }

    /**
     * onInit is called here for cleanup; in SpriteFilter it deletes the program and texture.
     * Releasing the encoder also stops the muxer and, when the rotation is not 0, remuxes the
     * output. onFinish is sent only for status 0, which includes a stop requested through pause.
     */
    private void finishEncoding(int status){
        for (int i=0; i<filters.size(); i++){
            filters.get(i).onInit();
        }

        mediaSource.release();
        encoder.release();

        if(status==0 && listener!=null){
            listener.onFinish();
        }
        try{
            if(inputPfd!=null){
                inputPfd.close();
            }
            if(outputPfd!=null){
                outputPfd.close();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The loop returns 0 on the next video pass without the final encoder drain. finishEncoding
     * then runs, so a paused export cannot be resumed.
     */
    public void pause(){
        stopRequested = true;
    }

    private int prepareEncoding(){
        if(listener!=null){
            listener.onPrepare();
        }

        // set input and output
        if(inputPath!=null){
            // An unreadable input path fails without calling onError.
            if(!(new File(inputPath)).canRead()){
                return -1;
            }
            mediaSource.setInputPath(inputPath);
            // A null outputPath here comes from setInputPathAndOutputUri, whose output is a
            // descriptor.
            if(outputPath!=null){
                encoder.setOutputPath(outputPath);
            }else {
                encoder.setOutputFd(outputFd);
            }
        }else{
            mediaSource.setInputFd(inputFd);
            encoder.setOutputFd(outputFd);
        }

        MediaSource.VideoInfo videoInfo = mediaSource.getVideoInfo();
        videoWidth = videoInfo.getWidth();
        videoHeight = videoInfo.getHeight();
        int rotation = mediaSource.getRotation();
        int outputRotation = rotation;

        // Example: a 640x480 source at rotation 0 gives minWidth 640, preferWidth
        // (int)(640/0.5625) = 1137, bumped to the even 1138, so the output is 1138x640 at rotation
        // 90. A 1920x1080 source is capped at 1080 high and becomes 1920x1080.
        if(needsRotation){
            boolean rx = (rotation%180)==90;
            int minWidth = rx ? videoHeight : videoWidth;
            if(minWidth>1080){
                minWidth = 1080;
            }

            for (int i=0; i<filters.size(); i++){
                GlTextureFilter filter = filters.get(i);
                // Every filter receives the source's height-to-width ratio, taken across the
                // displayed orientation when the rotation is 90 or 270.
                float alpha = videoHeight/(float)videoWidth;
                if(rx){
                    alpha = videoWidth/(float)videoHeight;
                }
                filter.setAlpha(alpha);
            }
            int minHeight = minWidth;
            // widen to a 16:9 output, capped at 1920
            int preferWidth = (int)(minWidth/0.5625);
            if((preferWidth%2)==1){
                preferWidth++;
            }
            minWidth = preferWidth>1920 ? 1920 : preferWidth;
            videoWidth = minWidth;
            videoHeight = minHeight;
            outputRotation=90;
        }

        String model = Build.MANUFACTURER;
        // Outputs over 1920 on either side are refused with error -2 on devices whose manufacturer
        // string contains the checked substring.
        if((videoWidth>1920 || videoHeight>1920) && model.contains("vivo")){
            if(listener!=null){
                listener.onError(-2);
            }
            return -1;
        }

        if(videoWidth==0 || videoHeight==0){
            if(listener!=null){
                listener.onError(-1);
            }
            return -1;
        }
        encoder.setSize(videoWidth, videoHeight);
        encoder.setRotation(outputRotation);
        // Used unless a value was passed to the setters. Examples: 1280x720 gives 4,500,000;
        // 1920x1080 gives (2,073,600 − 921,600)·2.7 + 4,500,000 = 7,610,400; 640x360 gives
        // 2,633,760.
        int bitrate = bitrateOverride;
        if(bitrate==-1){
            bitrate = (int)((videoWidth*videoHeight - 1280*720)*2.7 + 4500000);
        }
        encoder.setBitrate(bitrate);
        // The audio format becomes the muxer's extra track; audio samples read before the muxer
        // starts are buffered by the encoder.
        encoder.setExtraFormat(mediaSource.getAudioFormat());
        durationUs = mediaSource.getDurationUs();
        // prepare creates the encoder's input surface, which must exist before it is handed to the
        // decoder. The filters are sized afterwards with the source rotation, and onDraw compiles
        // programs such as SpriteFilter's before any frame is drawn.
        encoder.prepare();
        mediaSource.setDecoderSurface(encoder.getInputSurface());
        for (int i=0; i<filters.size(); i++){
            GlTextureFilter filter = filters.get(i);
            filter.setSizeAndRotation(videoWidth,videoHeight,rotation);
            filter.onDraw();
        }

        return 0;
    }

    /**
     * Each pass reads one sample. Samples whose track is not the video track index bypass the
     * decoder: audio-track ones go straight to encodeFrame and others are dropped. Samples of the
     * video track index are decoded, filtered and re-encoded through the surface.
     */
    private int runEncodeLoop(){
        // main loop
        boolean sawInputEOS = false;
        boolean sawOutputEOS = false;
        final int TIMEOUT_USEC = 10000;

        ByteBuffer[] decoderInputBuffers = mediaSource.getDecoder().getInputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Holds one sample at a time, whether audio or video, and is copied into the decoder's
        // input buffer.
        ByteBuffer tmpBuf = ByteBuffer.allocate(1024*1024);

        // seek to the trim start
        if(trimStart!=0){
            long seekTo = (long)(trimStart * durationUs);
            mediaSource.getExtractor().seekTo(seekTo, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }

        // These carry the last sample read across passes, because a pass with no free decoder
        // buffer re-reads the same sample.
        int currentTrackIndex = -1;
        long currentPresentationUs = 0;
        long lastPresentationUs = 0;

        while (!sawOutputEOS) {
            // copy the next sample; samples of other tracks bypass the decoder
            int length = mediaSource.getExtractor().readSampleData(tmpBuf, 0);
            // A negative length means the extractor has no more samples, so the decoder is sent
            // end of stream below.
            if(length>=0){
                currentTrackIndex = mediaSource.getExtractor().getSampleTrackIndex();
                currentPresentationUs = mediaSource.getExtractor().getSampleTime();
                if(currentTrackIndex != mediaSource.getVideoTrackIndex()) {
                    if (currentTrackIndex == mediaSource.getAudioTrackIndex()) {
                        // Audio is filtered only against the trim start; the end bound is not
                        // checked for it.
                        if (currentPresentationUs >= (long) (trimStart * durationUs)) {
                            encoder.encodeFrame(tmpBuf, length, currentPresentationUs);
                        }
                    } else {
                        String message = "WEIRD: got sample from track " +
                                mediaSource.getExtractor().getSampleTrackIndex() + ", expected " + mediaSource.getVideoTrackIndex();
                    }

                    mediaSource.getExtractor().advance();
                    continue;
                }
            }

            if(stopRequested){
                return 0;
            }

            if( lastPresentationUs>0 && ((currentPresentationUs - lastPresentationUs) > 20 * 1000000)){
                // the extractor skipped more than 20 seconds, finish anyway
                return 0;
            }

            // Feed more data to the decoder.
            if (!sawInputEOS) {
                int inputBufIndex = mediaSource.getDecoder().dequeueInputBuffer(TIMEOUT_USEC);
                if (inputBufIndex >= 0) {
                    ByteBuffer inputBuf = decoderInputBuffers[inputBufIndex];
                    // The end-of-stream buffer is queued only once; later passes go on draining
                    // the decoder until its end-of-stream flag or the trim end.
                    if (length < 0) {
                        mediaSource.getDecoder().queueInputBuffer(inputBufIndex, 0, 0,
                                0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        sawInputEOS = true;
                    } else {
                        inputBuf.put(tmpBuf.array(),0,length);

                        if(currentTrackIndex != mediaSource.getVideoTrackIndex() ){
                            String message = "WEIRD: got sample from track " +
                                    mediaSource.getExtractor().getSampleTrackIndex() + ", expected " + mediaSource.getVideoTrackIndex();
                        }

                        mediaSource.getDecoder().queueInputBuffer(
                                inputBufIndex,
                                0, length, currentPresentationUs,
                                0);
                        // The extractor advances only after the sample is queued, so a sample that
                        // found no free buffer is read again on the next pass.
                        mediaSource.getExtractor().advance();
                    }
                }
            }

            if (!sawOutputEOS) {
                // drainDecoder
                int decoderStatus = mediaSource.getDecoder().dequeueOutputBuffer(info, TIMEOUT_USEC);

                switch (decoderStatus) {
                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                        // keep waiting
                        break;
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                        break;
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        MediaFormat newFormat = mediaSource.getDecoder().getOutputFormat();
                        int width = newFormat.getInteger(MediaFormat.KEY_WIDTH);
                        int height = newFormat.getInteger(MediaFormat.KEY_HEIGHT);
                        break;
                    default:
                        if (decoderStatus < 0) {
                            break;
                        }

                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            sawOutputEOS = true;
                        }

                        // Empty output buffers are released without rendering and skip the filter
                        // pass.
                        boolean doRender = (info.size != 0);
                        long startUs = (long)(trimStart * durationUs);
                        long endUs = (long)(trimEnd * durationUs);

                        // A frame past the trim end stops the loop after this pass. It is still
                        // rendered when it lies at or after the start bound: with trimEnd 0.5 of
                        // 10,000,000 µs the last frame is the first one past 5,000,000.
                        if(info.presentationTimeUs>endUs){
                            sawOutputEOS = true;
                        }

                        // Rendering sends the frame to the decoder surface; awaitFrame below waits
                        // for it before it is drawn.
                        mediaSource.getDecoder().releaseOutputBuffer(decoderStatus, doRender);


                        if (info.presentationTimeUs >= startUs  && doRender) {
                            EglOffscreenSurface surface = mediaSource.getEglSurface();
                            surface.makeCurrentTarget(1);
                            surface.awaitFrame();
                            surface.drawFrame(true);

                            // apply filters
                            int inputId = surface.getTextureId();
                            long timeUs = info.presentationTimeUs;


                            int oldTexture = 0;
                            // Each filter's returned id becomes the next filter's second argument,
                            // and its getTextureId value becomes the first. SpriteFilter draws its
                            // sprite and returns its input unchanged.
                            for (int i=0; i<filters.size(); i++){
                                GlTextureFilter filter = filters.get(i);
                                inputId = filter.draw(oldTexture,inputId, videoWidth, videoHeight,timeUs);
                                oldTexture = filter.getTextureId();
                            }
                            // Encoder output is drained before each new frame is submitted with
                            // swapBuffers.
                            encoder.drainEncoder(false);
                            // The EGL presentation time is in nanoseconds, so microseconds are
                            // multiplied by 1000.
                            surface.setPresentationTime(info.presentationTimeUs * 1000);
                            if(listener!=null){
                                // Progress counts from the start of the clip, not from trimStart:
                                // 3,000,000 µs of 12,000,000 reports 25.0.
                                double percent = info.presentationTimeUs / (double)durationUs;
                                if(percent>1){
                                    percent=1;
                                }
                                percent*=100;
                                listener.onProgress((float)percent);
                            }
                            surface.swapBuffers();
                        }

                        break;

                }
            }
            lastPresentationUs = currentPresentationUs;
        }

        // flush all pending data in the mEncoder
        encoder.drainEncoder(true);
        return 0;
    }

    public void start(){
        stopRequested = false;
        // Any exception sets status -1 without calling onError, and finishEncoding runs in every
        // case.
        Thread encoderThread = new Thread(() -> {
            int status = 0;
            try {
                status = prepareEncoding();
                if (status == 0) {
                    status = runEncodeLoop();
                    if (status < 0 && listener != null) {
                        listener.onError(-3);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = -1;
            } finally {
                finishEncoding(status);
            }
        }, "encoding thread");
        encoderThread.start();
    }

    /**
     * A null list is checked, although the field starts out as an empty list.
     */
    public boolean hasSLRenderFilter() {
        if(filters==null){
            return false;
        }
        for(GlTextureFilter filter: filters){
            if(filter instanceof SLRenderFilter){
                return true;
            }
        }
        return false;
    }

    public VideoEncoderListener listener;

    public void setListener(VideoEncoderListener listener){
        this.listener = listener;
    }

    /**
     * Both values are fractions of the source duration, not seconds.
     */
    public void setTrimRange(float startTime, float endTime){
        this.trimStart = startTime;
        this.trimEnd = endTime;
    }

    /**
     * Open failures are printed and clear the descriptors, so a later start fails. -1 keeps the
     * current bitrateOverride.
     */
    public void setInputUri(Context context, Uri inputUri, Uri outputUri, int bitrateOverride){
        ContentResolver resolver = context.getContentResolver();
        // With both paths null, prepareEncoding takes the descriptor branch for input and output.
        inputPath = null;
        outputPath = null;
        this.inputUri = inputUri;
        this.outputUri = outputUri;
        try{
            inputPfd = resolver.openFileDescriptor(inputUri,"r");
            outputPfd = resolver.openFileDescriptor(outputUri,"w");
            inputFd = inputPfd.getFileDescriptor();
            outputFd = outputPfd.getFileDescriptor();
        }catch (Exception ex){
            ex.printStackTrace();
            inputFd = null;
            outputFd = null;
        }
        if(bitrateOverride!=-1) {
            this.bitrateOverride = bitrateOverride;
        }
    }

    /**
     * The input stays a path; if opening the output fails, outputFd is left null.
     */
    public void setInputPathAndOutputUri(Context context, String inputPath, Uri outputUri, int bitrateOverride){
        ContentResolver resolver = context.getContentResolver();
        outputPath = null;
        this.inputPath = inputPath;
        this.outputUri = outputUri;
        try{
            outputPfd = resolver.openFileDescriptor(outputUri,"w");
            outputFd = outputPfd.getFileDescriptor();
        }catch (Exception ex){
            ex.printStackTrace();
            outputFd = null;
        }
        if(bitrateOverride!=-1) {
            this.bitrateOverride = bitrateOverride;
        }

    }



    /**
     * The descriptors are not cleared here; a non-null outputPath takes priority in
     * prepareEncoding.
     */
    public void setPaths(String inputPath, String outputPath, int bitrateOverride){
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        if(bitrateOverride!=-1) {
            this.bitrateOverride = bitrateOverride;
        }
    }

}
