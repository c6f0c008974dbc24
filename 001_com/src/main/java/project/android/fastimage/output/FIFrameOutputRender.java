/*
 * Captures frames from its registered source as images. Each accepted frame is drawn with a crop
 * region at the output size on a private GlRunner thread, read back into an int array, and
 * delivered either as an ARGB_8888 Bitmap or as JPEG, PNG or WEBP bytes in a ByteBuffer.
 * renderFrame filters frames by a count limit and a minimum interval, recomputes the output size
 * when the crop settings changed, and posts the draw. Once a limit up to 9999 is set, the starting
 * count of 9999 blocks capture, so setCropMode, which resets the count, must be called after
 * setCaptureLimits to start capturing.
 */
package project.android.fastimage.output;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.log.Logger;

import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import gpu.image.filter.BaseFilter;
import gpu.image.filter.FilterFrame;
import imagekit.gpu.filter.gl.GlRunner;
import app.media.util.RenderContext;

public class FIFrameOutputRender extends BaseFilter {

    public interface ImageOutputHandler {
        void imageOutput(int type, int width, int height, Object output);
    }

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_JPEG = 1;
    public static final int TYPE_PNG = 2;
    public static final int TYPE_WEBP = 3;

    public int maxCaptureCount;
    public int captureIntervalMs;
    public boolean started = false;
    public ImageOutputHandler imageListener;

    public GlRunner glRunner;
    public int outputType;
    public int[] pixels;
    public int outWidth;
    public int outHeight;
    public int captureCount;
    public boolean destroyed;

    public long lastCaptureTimeNs = 0;
    public float[] cropRect = new float[]{0, 0, 1, 1};
    public boolean sizeDirty = false;
    public float aspectRatio;
    public int cropMode ;
    public boolean fixedSize;

    public FIFrameOutputRender(RenderContext context, int outputType, ImageOutputHandler imageListener) {
        super(context);
        this.outputType = outputType;
        renderMode = 2;
        isOutputTarget = true;
        maxCaptureCount = 0;
        captureIntervalMs = 0;
        destroyed = false;

        this.imageListener = imageListener;
        captureCount = 9999;
        glRunner = new GlRunner(1);
    }

    @Override
    public void afterDraw() {
        super.afterDraw();
        if (imageListener != null) {
            // A new array is made for each draw, so every delivered frame has its own pixels.
            pixels = new int[outWidth * outHeight];
            IntBuffer pixelBuffer = IntBuffer.wrap(pixels);
            Logger.debug("afterDraw"+"  outWidth = "+outWidth+" outHeight = "+outHeight);
            GLES20.glReadPixels(0, 0, outWidth, outHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        }
    }

    private void deliverBitmap() {
        Bitmap bmp = Bitmap.createBitmap(pixels, outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (bmp != null && imageListener != null) {
            imageListener.imageOutput(outputType, outWidth, outHeight, bmp);
        }
    }
    public void renderFrame(int texId, int srcWidth, int srcHeight){
        if (destroyed) {
            Logger.warn("this target has been destroyed.");
            return;
        }
        // With no limit set (maxCaptureCount 0), every frame passes this check; with a limit of 3,
        // after setCropMode resets the count, three frames are taken and the rest are dropped.
        if (maxCaptureCount > 0 && captureCount >= maxCaptureCount) {
            Logger.debug("capture count is enough");
            return;
        }
        long now = System.nanoTime();
        // Converts the interval to nanoseconds; with 500 ms, frames closer than 500,000,000 ns to
        // the last accepted one are skipped, and an interval of 0 lets every frame through.
        if (now - lastCaptureTimeNs < captureIntervalMs * 1000000L) {
            return;
        }
        lastCaptureTimeNs = now;
        captureCount++;
        if (!started && glRunner != null) {
            glRunner.start();
            started = true;
        }

        // The size is recomputed only when setCropMode changed a setting or no size has been set
        // yet; cropRect is read only here.
        if (sizeDirty || (outHeight == 0 && outWidth == 0)) {
            sizeDirty = false;
            float x, y, x1, y1;
            x = cropRect[0];
            y = cropRect[1];
            x1 = cropRect[2];
            y1 = cropRect[3];
            if (cropMode == 0) {
                outWidth = srcWidth;
                outHeight = srcHeight;
            } else {
                if (Math.abs(srcWidth / (float) srcHeight - aspectRatio) >= 0.01f) {
                    //输入图像不宽高比不等于要求得宽高比， 需要先裁切
                    outHeight = ((int) (srcHeight * (y1 - y)) + 15) >> 4 << 4;
                    outWidth = ((int) (srcWidth * (x1 - x)) + 15) >> 4 << 4;
                    Logger.info("need crop x:"+x+" y:"+y+" x1:"+x1+" y1"+y1);
                } else {
                    outWidth = srcWidth;
                    outHeight = srcHeight;
                }
            }

            // A fixed size overrides every branch above with 400x400, while the crop region is
            // still applied.
            if (fixedSize) {
                outWidth = 400;
                outHeight = 400;
            }
            setRenderSize(outWidth, outHeight);
            setCropRegion(x, y, x1, y1);
            Logger.info("set image output size to"+outWidth+"x"+outHeight);
        }
        // Waits for pending GL work so the source texture is finished before the runner thread
        // samples it.
        GLES20.glFinish();

        if (glRunner == null) return;
        glRunner.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because destroy may run between posting and execution.
                if (destroyed) {
                    Logger.warn("this target has been destroyed.");
                    return;
                }
                glRunner.makeCurrent();
                prepareFrame();
                inputTexture = texId;

                draw();
                glRunner.releaseCurrent();

                if (outputType == TYPE_DEFAULT) {
                    deliverBitmap();
                } else {
                    encodeAndDeliver();
                }
            }
        });
    }

    /**
     * outputType values 1 to 3 select the format at quality 100; 0 never reaches here, and any
     * other value logs an error and delivers nothing.
     */
    private void encodeAndDeliver(){
        Bitmap bmp = Bitmap.createBitmap(pixels, outWidth, outHeight, Bitmap.Config.ARGB_8888);
        ByteBufferOutputStream bufferOutputStream = new ByteBufferOutputStream();
        switch (outputType) {
            case TYPE_JPEG:
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bufferOutputStream);
                break;
            case TYPE_PNG:
                bmp.compress(Bitmap.CompressFormat.PNG, 100, bufferOutputStream);
                break;
            case TYPE_WEBP:
                bmp.compress(Bitmap.CompressFormat.WEBP, 100, bufferOutputStream);
                break;
            default:
                Logger.error("not support sepecify out picture type");
                return;
        }
        if (imageListener != null) {
            imageListener.imageOutput(outputType, outWidth, outHeight, bufferOutputStream.toByteBuffer());
        }
        // reset clears the same ByteBuffer that was handed to the listener, so the listener must
        // read it before imageOutput returns.
        bufferOutputStream.reset();
    }

    /**
     * Zero or negative arguments leave the earlier value in place, so a limit cannot be removed
     * through this method.
     */
    public void setCaptureLimits(int maxCaptureCount, int captureIntervalMs) {
        if (maxCaptureCount > 0) {
            this.maxCaptureCount = maxCaptureCount;
        }
        if (captureIntervalMs > 0) {
            this.captureIntervalMs = captureIntervalMs;
        }
    }

    /**
     * Because outWidth and outHeight become nonzero, renderFrame keeps this size until setCropMode
     * marks it dirty.
     */
    public void setOutputSize(int width, int height) {
        if (width > 0 && height > 0) {
            Logger.info("set image output size to"+width+"x"+height);
            if (started)
                releaseFrameBuffer();
            setRenderSize(width, height);
            this.outWidth = width;
            this.outHeight = height;
        }
    }

    public void setCropRect(float[] cropRect) {
        // Stores the array itself, not a copy; the new rectangle takes effect only the next time
        // renderFrame recomputes the size.
        this.cropRect = cropRect;
    }

    public void setCropMode(int cropMode, float aspectRatio, boolean fixedSize) {
        // Always re-arms capture by zeroing the count, but flags a size recompute only when one of
        // the three settings actually changed.
        captureCount = 0;
        if (this.aspectRatio != aspectRatio
                || this.cropMode != cropMode
                || this.fixedSize != fixedSize) {
            sizeDirty = true;
        }
        this.aspectRatio = aspectRatio;
        this.cropMode = cropMode;
        this.fixedSize = fixedSize;
    }
    @Override
    public void destroy() {
        imageListener = null;
        destroyed = true;
        // The listener and the flag are cleared first so queued frames return early; the base
        // teardown and runner shutdown happen inside the runner task.
        glRunner.runTask(new Runnable() {
            @Override
            public void run() {
                FIFrameOutputRender.super.destroy();
                glRunner.quit();
                glRunner = null;
            }
        }, true);
    }

    @Override
    public void newTextureReady(byte[] buf, final int textureIndex, FilterFrame frame, final boolean refreshData, final long timeUs) {
        if (frame != registeredSource) {
            throw new RuntimeException("this is not register source filter");
        }
        renderFrame(textureIndex, frame.getWidth(), frame.getHeight());
    }

    @Override
    public String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   gl_FragColor.rgba = texture2D(u_Texture0,v_TexCoord).bgra;\n" +
                "}\n";
    }

    /**
     * Grows by INITIAL_CAPACITY whenever full: the 101st byte triggers a 200-byte buffer, into
     * which the first 100 bytes are copied. count is the number of bytes written.
     */
    public static class ByteBufferOutputStream extends OutputStream {
        public ByteBuffer buffer;
        public static final int INITIAL_CAPACITY = 100;
        public int count = 0;
        public ByteBufferOutputStream() {
            buffer = ByteBuffer.allocate(INITIAL_CAPACITY);
        }

        public void reset() {
            if (buffer != null) {
                ((Buffer) buffer).clear();
            }
        }

        public ByteBuffer toByteBuffer() {
            ByteBuffer byteBuffer = buffer;
            // The limit is set to count and the position reset, so remaining() is the written length.
            return (ByteBuffer) ((Buffer) byteBuffer).limit(count).position(0);
        }

        /**
         * Only write(int) is overridden, so OutputStream's default array writes arrive here one
         * byte at a time.
         */
        @Override
        public void write(int b) {
            count++;
            if (!buffer.hasRemaining()) {
                ByteBuffer byteBuffer = ByteBuffer.allocate(buffer.capacity() + INITIAL_CAPACITY);
                // copy the bytes written so far into the larger buffer
                ((Buffer) buffer).flip();
                byteBuffer.put(buffer);
                buffer = byteBuffer;
            }
            buffer.put((byte) (b & 0xFF));
        }
    }
}
