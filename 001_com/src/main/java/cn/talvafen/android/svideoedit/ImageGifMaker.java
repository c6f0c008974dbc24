/*
 * Turns a still base image plus animated GIF overlays into a video. make loads every ImageLayer
 * through GifDecoder and takes the largest frame count, raised to at least three seconds' worth of
 * frames. It then decodes the base image and configures a DataSink encoder. Each output frame
 * draws the base and then each layer's next frame onto one ARGB bitmap, converts that bitmap to
 * YUV with the native Bitmap2NvData, and hands it to encodeVideo. The loop advances only when the
 * encoder calls onVideoCount, which writes the shared videoCount field. Set sourcePath and add
 * layers before calling make.
 */
package cn.talvafen.android.svideoedit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;

import cn.talvafen.android.gif.GifDecoder;
import cn.talvafen.anymedialib.DataSink;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 此类既可以跟图片组合成视频，又能把图片从静态变为动态
 */

public class ImageGifMaker implements DataSink.StatisticsEvent {
    public ArrayList<ImageLayer> layers;
    public String sourcePath;            //源文件
    /**
     * make overwrites this with the three-second minimum frame count once the layers load, e.g.
     * 3000/100 = 30 for a 100 ms interval.
     */
    public int frameInterval = 30;       //帧间隙，默认30
    public MakerListener listener;
    /**
     * make resets this before its loop; otherwise only onVideoCount writes it. The make loop ends once it reaches the frame target, so
     * frames advance only through encoder callbacks.
     */
    public int videoCount = 0;

    static {
        // The native methods declared in this class (Bitmap2NvData, BufferAlign) resolve from this
        // library, so it must load before any frame is converted.
        System.loadLibrary("medialive");
    }

    /**
     * 帧处理函数
     * @param BitmapBuffer 帧的像素内容
     * @param NVBuffer YUV缓冲区
     * @param forceNV21 是否必须输出NV21格式
     */
    public native int Bitmap2NvData(final Bitmap BitmapBuffer, final byte[] NVBuffer, final int forceNV21);

    /**
     * 调整Y/UV缓冲区域大小，使其可以被32整除
     * @param yuv YUV缓冲区
     * @param dest 目标缓冲区
     * @param width 视频宽
     * @param height 视频高
     */
    public native void BufferAlign(final byte[] yuv, final byte[] dest, final int width, final int height);

    /**
     * One GIF overlay: its file path, its destination rectangle on the base image, and a decoder
     * with a cyclic frame cursor. It is an inner class, so instances come from addLayer, which
     * also registers them for drawing.
     */
    public class ImageLayer {
        public GifDecoder decoder;
        public String path;
        public Rect rect;
        public int frameCount = 0; //没有初始化，帧数为0
        public int frameIndex = 0;
        public int duration;
        public int getDuration() {
            return duration;
        }

        /**
         * 取得下一帧图像
         */
        public Bitmap nextFrame() {
            Bitmap image = null;

            // frameCount stays 0 until loadFrames succeeds, so a layer that was never loaded or
            // failed to load yields null, and make simply skips drawing it.
            if(frameCount == 0) {
                return image;
            }

            //获取当前帧并将指向下一帧
            image = decoder.getFrame(frameIndex++);

            //从最后一帧回到第一帧
            if (frameIndex >= frameCount) {
                frameIndex = 0;
            }

            return image;
        }

        /**
         * 取得图层相对于底层的位置
         */
        public Rect getRect() {
            return rect;
        }

        /**
         * @return 帧数量，数量大于0表示加载成功
         */
        public int loadFrames() {
            // The decoder is created lazily and reused on later calls.
            if(decoder == null) {
                decoder = new GifDecoder();
            }

            // On a failed load this returns -1 and leaves frameCount unchanged; -1 is never larger
            // than make's running maximum, so it cannot raise the target frame count.
            if (!decoder.load(path)) {
                return -1;
            }
            frameCount = decoder.getFrameCount();
            return frameCount;
        }

        /**
         * This only drops the decoder reference, so a later loadFrames creates a fresh decoder.
         */
        public void release() {
            if (decoder != null)
                decoder = null;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
        public void setPath(String path) {
            this.path = path;
        }
        /**
         * Width and height become right and bottom edges, e.g. (10, 20, 100, 50) gives right 110
         * and bottom 70. An existing Rect is reused rather than replaced.
         */
        public void setRect(int left, int top, int width, int height) {
            if (rect == null)
                rect = new Rect();
            rect.left = left;
            rect.top = top;
            rect.right = left + width;
            rect.bottom = top + height;
        }
    }

    public interface MakerListener {
        void onPercent(float percent); //完成百分比，1表示完成
        void onError(int errorCode);
        void onFinish();
    }
    public ImageGifMaker() {
        layers = new ArrayList<ImageLayer>();
    }
    /**
     * Layers are drawn in the order they were added, so a later layer covers an earlier one where
     * they overlap.
     */
    public ImageLayer addLayer() {
        ImageLayer imageLayer = new ImageLayer();
        layers.add(imageLayer);
        return imageLayer;
    }

    /**
     * 突发错误，直接返回错误码，如果已经设置了监听器，则通过监听器返回
     *
     * @param errorCode 错误码
     */
    public int reportError(int errorCode) {
        // The error code is returned as well as sent to the listener, so make can end with `return
        // reportError(...)` in a single step.
        if (listener != null)
            listener.onError(errorCode);
        return errorCode;
    }


    /**
     * @param savePath  目标视频路径
     * @param duration  帧间隔（毫秒）
     * @return 0成功，负数出错
     */
    public int make(String savePath, int duration) {

        long timestart, timeend;
        timestart = System.currentTimeMillis();
        //检查参数
        if (sourcePath == null || layers.size() == 0)
            return reportError(-1);
        //加载所有层
        int maxFrameCount = 0;
        // Every layer is loaded here, before any encoder exists, so a base-image or encoder
        // failure afterwards returns with the layers already loaded.
        for (int i = 0, iCount = layers.size(); i < iCount; i++) {
            ImageLayer layer = layers.get(i);
            int frameCount = layer.loadFrames();
            if (frameCount > maxFrameCount)
                maxFrameCount = frameCount;
        }
        //检查帧数
        if (maxFrameCount == 0)
            return reportError(-2);
        // duration is taken as milliseconds per frame and the result is truncated, e.g. 40 gives
        // 75. A 3-frame GIF therefore still yields 75 encoded frames, cycling through its own
        // frames.
        int minFrameCount = (int)(3000.0/duration); //至少3s
        frameInterval = minFrameCount;
        if (maxFrameCount < minFrameCount)
            maxFrameCount = minFrameCount;

        //准备编码器
        DataSink dataSink = new DataSink();
        // Registering this object is what feeds onVideoCount, and that callback is the only thing
        // that lets the encoding loop below reach maxFrameCount.
        dataSink.setStatisticsListener(this);

        //打开底层图片
        Bitmap bitmapMain = BitmapFactory.decodeFile(sourcePath);
        if(bitmapMain == null) {
            return reportError(-3);
        }
        int imageWidth = bitmapMain.getWidth();
        int imageHeight = bitmapMain.getHeight();
        //设置编码器参数
        boolean forceNV21 = false;
        byte[] dest = null;
        int destSize = 0;

        byte[] nv_data;
        // When true, frames are padded to 32-aligned dimensions before encoding, and the encoder
        // is configured with those padded sizes.
        boolean SpecialDuplicate = false;
        try {
            final String MANUFACTURER = Build.MANUFACTURER;
            final String DEVICE = Build.DEVICE;
            final String HARDWARE = Build.HARDWARE;
            // On a device whose build strings match this check, images of up to 1920×1080 pixels
            // (compared by pixel count, so 1080×1920 also passes) force NV21 output. Larger images
            // are rejected with -4 before the muxer opens.
            if (MANUFACTURER.contains("OPPO") && DEVICE.contains("R9")) {
                if (imageWidth*imageHeight<=1920*1080)
                    forceNV21 = true;
                else //过滤大于1080p的图像
                    return reportError(-4);
            }

            //小米：omega mt6797  特殊复制
            if (MANUFACTURER.contains("Xiaomi") && DEVICE.contains("omega") && HARDWARE.contains("mt6797"))
                SpecialDuplicate = true;

            int alignWidth = 0;
            int alignHeight = 0;

            if (SpecialDuplicate) {
                // Rounds up to a multiple of 32, e.g. 1000 → 1031/32 = 32 → 1024, while 1024 stays
                // 1024.
                alignWidth = (imageWidth+31) / 32 * 32;
                alignHeight = (imageHeight+31) / 32 * 32;
                if (alignWidth != imageWidth || alignHeight != imageHeight) {
                    // Size of a 4:2:0 frame: the full luma plane plus half as much again for
                    // chroma, e.g. 1024×768 → 1,179,648 bytes.
                    destSize = alignWidth * alignHeight * 3 / 2;
                    dest = new byte[destSize];
                } else {
                    // When both sides are already multiples of 32, no padding buffer is needed, so
                    // the frame takes the normal unpadded path.
                    SpecialDuplicate = false;
                }
            }
            // One unpadded YUV buffer sized for the base image, reused for every frame.
            nv_data = new byte[imageWidth * imageHeight * 3 / 2];

            dataSink.openMuxer(savePath);
            // Frame rate is 1000/duration rounded to the nearest integer, e.g. 40 ms → 25 and 33
            // ms → 30.8 → 30. The bitrate is fixed at 4,000,000.
            dataSink.configureVideo(
                    forceNV21 ? 1 : 0, SpecialDuplicate ? alignWidth : imageWidth,
                    SpecialDuplicate ? alignHeight : imageHeight, (int) (1000.0 / duration + 0.5), 4000000);
            dataSink.startEncoders(true, false);
            dataSink.setSourceSize(SpecialDuplicate ? alignWidth : imageWidth, SpecialDuplicate ? alignHeight : imageHeight);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Any FileNotFoundException raised during encoder setup is reported as -5.
            return reportError(-5);
        }

        Canvas directCanvas = new Canvas();
        // A single ARGB_8888 canvas bitmap the size of the base image is redrawn for every output
        // frame.
        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        directCanvas.setBitmap(bitmap);

        long videoTime = 0;
        videoCount = 0;
        //开始根据帧数循环绘制和输出
        while (videoCount < maxFrameCount) {
            //底层贴到画布
            directCanvas.drawBitmap(bitmapMain, 0, 0, null);

            //按顺序叠加后续层
            for (int i = 0, iCount = layers.size(); i < iCount; i++) {
                // Each layer's nextFrame is called exactly once per output frame, so all layers
                // advance in step while wrapping at their own lengths.
                ImageLayer layer = layers.get(i);
                //取得帧
                Bitmap image = layer.nextFrame();
                int aLifeTime = layer.getDuration(); //图层存活时间
                //获取图层位置
                Rect rect = layer.getRect();
                //图层贴到画布
                if (image != null)
                    directCanvas.drawBitmap(image, null, rect, null);
            }
            directCanvas.save();
            //把绘制完成的Bitmap转为待编码的数据
            timestart = System.currentTimeMillis();
            // The forceNV21 flag reaches native code as 1 or 0, and the result fills nv_data in
            // place.
            Bitmap2NvData(bitmap, nv_data, forceNV21 ? 1 : 0);
            if (SpecialDuplicate) {
                // Copies the unpadded frame into the 32-aligned dest buffer, so dest and destSize,
                // not nv_data, go to the encoder.
                BufferAlign(nv_data, dest, imageWidth, imageHeight);
                dataSink.encodeVideo(dest, destSize, SpecialDuplicate, videoTime);
            } else {
                dataSink.encodeVideo(nv_data, nv_data.length, SpecialDuplicate, videoTime);
            }
            // The timestamp advances by duration × 1000 per frame, i.e. microseconds for a
            // millisecond duration: 40 ms → steps of 40,000.
            videoTime += duration * 1000;
            timeend = System.currentTimeMillis();
            // Percent is videoCount/(maxFrameCount-1), read after the encoder call, e.g. with 75
            // frames it reaches 1.0 when videoCount is 74.
            if (listener != null)
                listener.onPercent(1.0f * videoCount / (maxFrameCount-1));
        }    //while

        //回收待编码的数据
        dataSink.release();

        //释放所有层
        for (int i = 0, iCount = layers.size(); i < iCount; i++) {
            ImageLayer layer = layers.get(i);
            // Drops each layer's decoder only after the encoder has been released.
            layer.release();
        }    //for

        //通知完成
        if (listener != null)
            listener.onFinish();

        timeend = System.currentTimeMillis();
        return 0;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setListener(MakerListener listener) {
        this.listener = listener;
    }


    /**
     * 用于视频编码的时候监听视频
     * @param videoCount 当前总帧数
     */
    @Override
    public void onVideoCount(int videoCount) {
        // The encoder reports its running frame count here, and make's loop compares this value
        // against its target.
        this.videoCount = videoCount;
    }
}    //class
