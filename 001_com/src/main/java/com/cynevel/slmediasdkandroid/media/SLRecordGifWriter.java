/*
 * Records a GIF from a render graph's video. bindSourceGraphManager sets up an ARGB8888 output
 * render with a 400x400 size and a crop region, then attaches it as the video target of an
 * IAvWriter. Each frame that reaches outputBitmap is throttled to about 8 per second and dropped
 * until startWrite has set starting. Accepted frames are turned into a Bitmap on a ThreadHelper
 * task and appended to a GifEncoder, which is created on the first accepted frame and writes to
 * either the path or the Uri. The expected order is construct, bind, startWrite, then stopWrite,
 * which destroys the render and closes the encoder on a ThreadHelper task.
 */
package com.cynevel.slmediasdkandroid.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.talvafen.android.gif.GifEncoder;

import com.cynevel.slmediasdkandroid.graph.IAvWriter;

import java.io.FileNotFoundException;

import project.android.fastimage.output.FIARGB8888OutputRender;

import app.media.util.RenderContext;
import media.render.engine.gl.task.ThreadHelper;

public class SLRecordGifWriter implements FIARGB8888OutputRender.ImageOutputHandler {
    public static final String logTag = "SLRecordGifWriter";

    public int srcWidth;
    public int srcHeight;
    public FIARGB8888OutputRender argb8888Output;
    public IAvWriter avWriter;
    public int encoderOutputMode;
    public float dstRatio;
    public Context mContext;
    /**
     * Volatile so that a change made by startWrite is visible to whichever thread calls
     * outputBitmap.
     */
    public volatile boolean starting = false;
    /**
     * Minimum gap in microseconds between captured frames: 1,000,000 / 8 = 125,000 µs.
     */
    public float frameInternal;
    /**
     * Starts at 0, so the first frame always passes the throttle; it is written from the
     * ThreadHelper task and read in outputBitmap.
     */
    public long lastCaptureTimeUs = 0;
    public String writePath;
    public Uri writeUri;
    /**
     * Created on the first accepted frame, sized to that frame, and later closed and nulled by
     * stopWrite's task.
     */
    public GifEncoder gifEncoder = null;

    public SLRecordGifWriter(RenderContext context, int srcWidth, int srcHeight, int encoderOutputMode, float dstRatio, Context mContext){
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.encoderOutputMode = encoderOutputMode;
        this.dstRatio = dstRatio;
        this.mContext = mContext;
        // 8 fps
        frameInternal = 1000  * 1000  / 8f;
        argb8888Output = new FIARGB8888OutputRender(context,this);
    }

    public void bindSourceGraphManager(IAvWriter avWriter){
        if(avWriter != null){
            float srcRatio;
            float left = 0f;
            float top = 0f;
            float right = 1.0f;
            float bottom = 1.0f;
            boolean needCrop;
            // Mode 1 crops to dstRatio. Mode 0, and any other value because there is no default
            // branch, keeps the full frame from 0,0 to 1,1.
            switch(encoderOutputMode){
                case 0: {
                    break;
                }
                case 1: {
                    needCrop = true;
                    srcRatio = (float)srcWidth/(float)srcHeight;
                    // Ratios within 0.01 of each other count as equal, so no crop is applied.
                    if(Math.abs((float)srcWidth/(float)srcHeight - dstRatio) < 0.01f) {
                        needCrop = false;
                    }
                    if(needCrop) {
                        if(srcRatio > dstRatio) {//在左右两边减去一部分
                            // Trims both sides equally. For example, 1280x720 gives srcRatio
                            // 1.778; with dstRatio 1.0, left = 0.778 / 1.778 / 2 ≈ 0.219 and right
                            // ≈ 0.781, which keeps the central 720 of 1280 columns.
                            left = (srcRatio - dstRatio)/srcRatio / 2;
                            right = 1.0f - left;
                        } else { //从上边减去一部分
                            // Bottom stays at 1.0, so the whole excess is taken from the top. For
                            // example, 720x1280 gives srcRatio 0.5625; with dstRatio 1.0, top =
                            // (1.778 - 1.0) × 0.5625 = 0.4375, which keeps 0.5625 of the height, a
                            // square.
                            top = ((1.0f/srcRatio) - (1.0f/dstRatio)) * srcRatio;
                        }
                    }
                    break;
                }
            }
            // The output size is 400x400 whatever dstRatio is, and the crop region is applied to
            // it.
            argb8888Output.setOutputSize(400,400);
            argb8888Output.rotateClockwise90Degrees(0);
            argb8888Output.setCropRegion(left, top, right, bottom);
            this.avWriter = avWriter;
            // Only the video target is set here; the audio target is never set by this class,
            // although unbind clears it.
            avWriter.setMediaWriterVideoTarget(argb8888Output);
        }
    }

    /**
     * Detaches both targets but keeps the avWriter reference; stopWrite is the method that nulls
     * it.
     */
    public void unbindSourceGraphManager(){
        if(avWriter != null) {
            avWriter.setMediaWriterVideoTarget(null);
            avWriter.setMediaWriterAudioTarget(null);
        }
    }

    @Override
    public void outputBitmap(int[] bufferBytes, int w, int h, long timestamp) {
        // nanoTime is monotonic, so the throttle is not affected by wall-clock changes.
        final long currentTimeUs = System.nanoTime() / 1000;
        // For example, a frame 100,000 µs after the last capture is dropped, and one at 130,000 µs
        // passes.
        if(currentTimeUs - lastCaptureTimeUs < frameInternal) {
            return;
        }

        if(!starting){
            return;
        }
        ThreadHelper.execute(() -> {
            // The timestamp is set when the task runs, not when it is queued.
            lastCaptureTimeUs = currentTimeUs;
            Bitmap bitmap = Bitmap.createBitmap(bufferBytes, w, h, Bitmap.Config.ARGB_8888);
            if (bitmap != null){
                // writePath takes precedence; a null path selects writeUri, as set by the
                // startWrite overloads.
                if (gifEncoder == null){
                    gifEncoder = new GifEncoder(mContext);
                    try {
                        if (writePath != null) {
                            gifEncoder.init(w, h, writePath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                        }else {
                            gifEncoder.initWithUri(w, h, writeUri, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                        }
                    } catch (FileNotFoundException e) {
                        // Discards the failed encoder so that the next accepted frame tries to
                        // open the destination again.
                        gifEncoder.close();
                        gifEncoder = null;
                    }
                }
                if (gifEncoder != null) {
                    gifEncoder.encodeFrame(bitmap, 0);
                }
                try {
                    // The pixels are already handed to the encoder, so the bitmap is freed at
                    // once; any exception from recycle is ignored.
                    bitmap.recycle();
                }catch (Exception e){
                }
            }
        });

    }

    @Override
    public void outputFrameProcessTooSlow() {

    }

    /**
     * 过时方法，使用 {@link #startWrite(Uri)}
    */
    @Deprecated
    public void startWrite(String path){
        // While starting is set, further calls are ignored, and the first destination stays in
        // use.
        if(starting){
            return;
        }
        this.writePath = path;
        this.writeUri = null;
        starting = true;
    }
    /**
     * Selects a Uri destination and clears writePath, so that the encoder opens the file through
     * initWithUri.
     */
    public void startWrite(Uri path){
        if(starting){
            return;
        }
        this.writePath = null;
        this.writeUri = path;
        starting = true;
    }

    /**
     * Destroys the render and drops the writer reference at once, but closes the encoder only on a
     * ThreadHelper task, the same way frames are encoded.
     */
    public void stopWrite(){
        if(argb8888Output != null) {
            argb8888Output.destroy();
            argb8888Output = null;
        }
        if(avWriter != null) {
            avWriter = null;
        }
        ThreadHelper.execute(() -> {
            if (gifEncoder != null){
                gifEncoder.close();
                gifEncoder = null;
            }
        });
    }

}
