/*
 * Builds a video from a still base image with sprite layers drawn over it. Each layer is a GIF, a
 * single still image, or a numbered image sequence. make loads every layer, takes its frame timing
 * from the first layer, and trims odd base dimensions to even ones. It configures a DataSink and,
 * per output frame, draws the base plus each layer's next frame stretched over the whole canvas,
 * converts it through DataSink.convertBitmap, and encodes it. As in the GIF maker, the loop
 * advances only through onVideoCount callbacks. Progress is capped at 0.99 until a final 1.0 after
 * the loop.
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
 * 精灵类，能控制精灵动画
 */
public class SpriteVideo implements DataSink.StatisticsEvent{
    public interface SpriteListener {
        void onPercent(float percent); //完成百分比，1表示完成
        void onError(int errorCode);
        void onFinish();
    }

    /**
     * One sprite overlay. isSequence picks between GIF decoding and per-file image loading, and
     * staticBitmap holds a single still image.
     */
    public class SpriteLayer {
        public GifDecoder decoder;
        public String path;
        public Rect rect;
        public int frameCount = 0; //没有初始化，帧数为0
        public int frameIndex = 0;
        public int duration;
        /**
         * Set either by setPath for .png, .jpg or .webp endings (matched case-sensitively) or by
         * setSequence.
         */
        public boolean isSequence = false;
        public int interval = 40; //帧间隔
        public boolean loop = true;  //控制精灵是否循环
        public String folder;
        public String fileBase;
        public String extension;
        /**
         * Used only for a single still given through setPath; it is decoded once in loadFrames and
         * recycled in release.
         */
        public Bitmap staticBitmap = null;

        public int getDuration() {
            return duration;
        }

        /**
         * 取得下一帧图像
         */
        public Bitmap nextFrame() {
            Bitmap image = null;

            if(frameCount == 0) {
                return null;
            }

            if (!isSequence) {
                //获取当前帧并将指向下一帧
                image = decoder.getFrame(frameIndex++);

                //从最后一帧回到第一帧
                if (frameIndex >= frameCount) {
                    frameIndex = 0;
                }
            } else {
                // Files are numbered from 1 with three digits, e.g. folder "a", base "fx",
                // extension "png": frameIndex 0 → "a/fx_001.png" and frameIndex 11 →
                // "a/fx_012.png". Each call decodes from disk, and a failed decode returns null,
                // which make skips.
                if (staticBitmap == null) {  //序列文件：folder/AA_xxx.extension 从001开始
                    String file = String.format("%s/%s_%03d." + extension, folder, fileBase, frameIndex + 1);
                    image = BitmapFactory.decodeFile(file);
                    ++frameIndex;
                    if (frameIndex >= frameCount) {
                        frameIndex = 0;
                    }
                } else {
                    // A single still is returned every frame without moving frameIndex.
                    image = staticBitmap;
                }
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
            if (isSequence) {
                // For a still set through setPath, frameCount is 0, so it is decoded once and
                // counted as one frame. After setSequence, frameCount already holds the count, so
                // nothing loads here and frames are decoded lazily in nextFrame.
                if (frameCount <= 0) {
                    staticBitmap = BitmapFactory.decodeFile(path);
                    frameCount = 1;
                }
            } else {
                if (decoder == null) {
                    decoder = new GifDecoder();
                }
                if (!decoder.load(path)) {
                    return -1;
                }
                frameCount = decoder.getFrameCount();
            }
            return frameCount;
        }

        public void release() {
            if (isSequence) {
                if (staticBitmap != null) {
                    // recycle frees the pixel memory, so staticBitmap must not be drawn after
                    // release.
                    staticBitmap.recycle();
                    staticBitmap = null;
                }
            } else {
                if (decoder != null)
                    decoder = null;
            }
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
        public void setPath(String path) {
            // The match is case-sensitive, so "a.PNG" is still treated as a GIF.
            if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".webp")) {
                isSequence = true;
            }
            this.path = path;
        }
        public void setInterval(int interval) {
            this.interval = interval;
        }
        public void setLoop(boolean value) {
            this.loop = value;
        }
        public void setRect(int left, int top, int width, int height) {
            if (rect == null)
                rect = new Rect();
            rect.left = left;
            rect.top = top;
            rect.right = left + width;
            rect.bottom = top + height;
        }

        /**
         * 设置序列帧信息
         *
         * @param folder 文件夹
         * @param name  文件的短名称，不包含序号和扩展名
         * @param extension 扩展名，如："png"
         * @param count 帧数
         */
        public void setSequence(String folder, String name, String extension, int count) {
            this.folder = folder;
            this.fileBase = name;
            this.extension = extension;
            // The count is stored as frameCount directly, which stops loadFrames from treating the
            // layer as a single still.
            this.frameCount = count;
            isSequence = true;
        }

        /**
         * make uses this to read the first layer's interval; the intervals of other layers do not
         * affect timing.
         */
        public static int getInterval(SpriteLayer layer) {
            return layer.interval;
        }
    }

    public ArrayList<SpriteLayer> layers;
    public String sourcePath;            //源文件
    public int frameInterval = 30;       //帧间隙，默认30
    public SpriteListener listener;
    public int videoCount = 0;

    public SpriteVideo() {
        layers = new ArrayList<SpriteLayer>();
    }
    public SpriteLayer addLayer() {
        SpriteLayer imageLayer = new SpriteLayer();
        layers.add(imageLayer);
        return imageLayer;
    }

    /**
     * 突发错误，直接返回错误码，如果已经设置了监听器，则通过监听器返回
     *
     * @param errorCode 错误码
     */
    public int reportError(int errorCode) {
        if (listener != null)
            listener.onError(errorCode);
        return errorCode;
    }

    /**
     * @param savePath  目标视频路径
     * @return 0成功，负数出错
     */
    public int make(String savePath) {
        //检查参数
        if (sourcePath == null || layers.size() == 0)
            return reportError(-1);
        //加载所有层
        int maxFrameCount = 0;
        for (int i = 0, iCount = layers.size(); i < iCount; i++) {
            SpriteLayer layer = layers.get(i);
            int frameCount = layer.loadFrames();
            if (frameCount > maxFrameCount)
                maxFrameCount = frameCount;
        }
        //检查帧数
        if (maxFrameCount == 0)
            return reportError(-2);

        // The first layer's interval drives the whole video, e.g. 40 gives at least 75 frames, 25
        // fps, and 40,000-unit timestamp steps.
        int duration = SpriteLayer.getInterval(layers.get(0));
        int minFrameCount = (int)(3000.0/duration); //至少3s
        frameInterval = minFrameCount;
        if (maxFrameCount < minFrameCount)
            maxFrameCount = minFrameCount;

        //准备编码器
        DataSink dataSink = new DataSink();
        dataSink.setStatisticsListener(this);

        //打开底层图片
        Bitmap bitmapMain = BitmapFactory.decodeFile(sourcePath);
        if(bitmapMain == null) {
            return reportError(-3);
        }
        int imageWidth = bitmapMain.getWidth();
        int imageHeight = bitmapMain.getHeight();
        // Crops to even sizes from the top-left, e.g. 1081×721 → 1080×720, so the 4:2:0 buffer
        // size w×h×3/2 and its half-resolution chroma planes divide evenly.
        if (imageWidth % 2 == 1 || imageHeight % 2 == 1) { //素材修剪
            imageWidth = imageWidth / 2 * 2;
            imageHeight = imageHeight / 2 * 2;
            bitmapMain = Bitmap.createBitmap(bitmapMain, 0, 0, imageWidth, imageHeight);
            imageWidth = bitmapMain.getWidth();
            imageHeight = bitmapMain.getHeight();
        }
        //设置编码器参数
        boolean forceNV21 = false;
        boolean SpecialDuplicate = false;
        byte[] dest = null;
        int destSize = 0;

        byte[] nv_data, rgb_data;
        try {
            final String MANUFACTURER = Build.MANUFACTURER;
            final String DEVICE = Build.DEVICE;
            final String HARDWARE = Build.HARDWARE;
            // Same device rule as the GIF maker: for matching build strings, NV21 up to 1920×1080
            // pixels by count; larger images return -4.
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
                // Rounds up to multiples of 32, e.g. 1080 → 1088, so a 1920×1080 frame pads to
                // 1920×1088.
                alignWidth = (imageWidth+31) / 32 * 32;
                alignHeight = (imageHeight+31) / 32 * 32;
                if (alignWidth != imageWidth || alignHeight != imageHeight) {
                    destSize = alignWidth * alignHeight * 3 / 2;
                    dest = new byte[destSize];
                } else {
                    SpecialDuplicate = false;
                }
            }
            nv_data = new byte[imageWidth * imageHeight * 3 / 2];
            // RGBA scratch space at 4 bytes per pixel, passed to convertBitmap alongside the YUV
            // output.
            rgb_data = new byte[imageWidth * imageHeight * 4];

            dataSink.openMuxer(savePath);
            dataSink.configureVideo(
                    forceNV21 ? 1 : 0, SpecialDuplicate ? alignWidth : imageWidth,
                    SpecialDuplicate ? alignHeight : imageHeight, (int) (1000.0 / duration + 0.5), 4000000);
            dataSink.startEncoders(true, false);
            dataSink.setSourceSize(SpecialDuplicate ? alignWidth : imageWidth, SpecialDuplicate ? alignHeight : imageHeight);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return reportError(-5);
        }
        //绘制区域为整个画布
        Canvas directCanvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        directCanvas.setBitmap(bitmap);
        // Every layer is stretched over this full-canvas rectangle, so the per-layer rect from
        // setRect does not affect placement here.
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = imageWidth;
        rect.bottom = imageHeight;

        //开始根据帧数循环绘制和输出
        long videoTime = 0;
        videoCount = 0;
        while (videoCount < maxFrameCount) {
            //底层贴到画布
            directCanvas.drawBitmap(bitmapMain, 0, 0, null);

            //按顺序叠加后续层
            for (int i = 0, iCount = layers.size(); i < iCount; i++) {
                SpriteLayer layer = layers.get(i);
                //取得帧
                Bitmap image = layer.nextFrame();
                int aLifeTime = layer.getDuration(); //图层存活时间
                //图层贴到画布
                if (image != null)
                    directCanvas.drawBitmap(image, null, rect, null);
            }
            directCanvas.save();
            //把绘制完成的Bitmap转为待编码的数据
            dataSink.convertBitmap(bitmap, rgb_data, nv_data, forceNV21 ? 1 : 0);
            if (SpecialDuplicate) {
                // Pads the frame into the 32-aligned dest buffer, which is then encoded instead of
                // nv_data.
                dataSink.alignBuffers(nv_data, dest, imageWidth, imageHeight);
                dataSink.encodeVideo(dest, destSize, SpecialDuplicate, videoTime);
            } else {
                dataSink.encodeVideo(nv_data, nv_data.length, SpecialDuplicate, videoTime);
            }
            // The timestamp advances by the interval × 1000 per frame, e.g. 40 → 40,000.
            videoTime += duration * 1000;
            if (listener != null) {
                // The in-loop value is capped so 1.0 is sent only once, after the loop, e.g. with
                // 75 frames videoCount 74 gives 1.0, which is reported as 0.99.
                float percent = 1.0f * videoCount / (maxFrameCount-1);
                if (percent > 0.99f)
                    percent = 0.99f;
                listener.onPercent(percent);
            }
        }    //while
        if (listener != null) {
            listener.onPercent(1.0f);
        }
        //回收待编码的数据
        dataSink.release();
        //释放所有层
        for (int i = 0, iCount = layers.size(); i < iCount; i++) {
            SpriteLayer layer = layers.get(i);
            // Releasing recycles still-image bitmaps and drops GIF decoders after the encoder is
            // gone.
            layer.release();
        }
        //通知完成
        if (listener != null)
            listener.onFinish();
        return 0;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }
    public void setListener(SpriteListener listener) {
        this.listener = listener;
    }

    /**
     * 用于视频编码的时候监听视频
     * @param videoCount 当前总帧数
     */
    @Override
    public void onVideoCount(int videoCount) {
        // Encoder callback with its running frame count; make's loop ends once this reaches the
        // target.
        this.videoCount = videoCount;
    }

}    //class
