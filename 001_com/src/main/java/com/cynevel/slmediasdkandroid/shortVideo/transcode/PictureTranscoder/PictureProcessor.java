/*
 * Applies a GlFilter to a bitmap and returns the filtered bitmap through a callback. Access goes
 * through one shared instance created by a holder class. Each call forks an EGL context sized to
 * the bitmap and runs a Renderer: input texture into an FBO, then the filter, then an output pass
 * whose FBO is read back with glReadPixels. The context is destroyed before the callback runs. The
 * overload that takes a size first resizes the raw pixel bytes through RenderWrapper and then runs
 * the same path.
 */
package com.cynevel.slmediasdkandroid.shortVideo.transcode.PictureTranscoder;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.cynevel.slmediasdkandroid.shortVideo.egl.EGLCore;
import com.cynevel.slmediasdkandroid.shortVideo.egl.RootEGLCore;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlNoFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.gl.Fbo;

import app.render.util.BitmapPixels;

import java.nio.ByteBuffer;

import javax.annotation.Nonnull;

import app.filter.face.RenderWrapper;

/**
 * 非对象池管理
 */
public class PictureProcessor {
    public interface ProgressCallback {
        void onCompleted(Bitmap result);

        void onError(String info);
    }

    /**
     * Renderer of the call in progress; set inside process and released and cleared in its finally
     * block.
     */
    public Renderer render;

    /**
     * INSTANCE is created when this holder class is first used, which getInstance triggers.
     */
    public static class pictureHolder {
        public static final PictureProcessor INSTANCE = new PictureProcessor();
    }

    public static PictureProcessor getInstance() {
        return pictureHolder.INSTANCE;
    }

    private PictureProcessor() {

    }

    /**
     * Runs synchronously on the calling thread and calls the callback only after teardown. Past
     * the argument check the input bitmap is always recycled, and Renderer.release also releases
     * the filter, so the caller must not use the bitmap afterward.
     */
    public void process(Bitmap bitmap,
                        @Nonnull GlFilter filter,
                        @Nonnull ProgressCallback callback) {
        if (bitmap == null || bitmap.isRecycled()) {
            callback.onError("Illegal Argument Exception");
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The context is made current inside the try, so a failure there goes to onError while the
        // finally still destroys the context.
        EGLCore sContext = RootEGLCore.getInstance().fork( false, null, width, height);
        Bitmap out = null;
        try {
            sContext.makeCurrContext();
            render = new Renderer(width, height);
            render.setInput(bitmap);
            render.setFilter(filter);
            out = render.updateTexture();
            // Only the success path releases the context; after an exception the finally destroys
            // it directly.
            sContext.releaseContext();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
            return;

        } finally {
            // Runs before either callback, so by the time onCompleted receives the output the
            // input is already recycled.
            if (!bitmap.isRecycled()) bitmap.recycle();
            if (render != null) {
                render.release();
                render = null;
            }
            if (sContext != null) sContext.destroy();

        }
        callback.onCompleted(out);
    }

    /**
     * A negative width or height skips resizing. Otherwise the pixels are resized into a new
     * bitmap, which is then processed and recycled by the call above. The original bitmap is not
     * recycled on this path. If resizing throws, the exception is printed and onError is
     * called.
     */
    public void process(Bitmap bitmap, int width, int height,
                        @Nonnull GlFilter filter,
                        @Nonnull ProgressCallback callback) {
        if (width < 0 || height < 0) {
            process(bitmap, filter, callback);
            return;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            callback.onError("Illegal Argument Exception");
            return;
        }

        try {
            byte[] input = BitmapPixels.toBytes(bitmap);
            // Four bytes per pixel, so 320x240 needs 307200 bytes; a width or height of 0 is not
            // rejected by the check above.
            byte[] output = new byte[width * height * 4];
            RenderWrapper.resizeImageBuffer(input, bitmap.getWidth(), bitmap.getHeight(), output, width, height);
            // The resized bitmap uses the source bitmap's config, and the bytes are copied in as
            // stored.
            Bitmap out = getResizeBitmap(output, width, height, bitmap.getConfig());
            process(out, filter, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
            return;
        }

    }

    private Bitmap getResizeBitmap(byte[] output, int width, int height, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        ByteBuffer buffer = ByteBuffer.wrap(output);
        bitmap.copyPixelsFromBuffer(buffer);
        return bitmap;
    }

    /**
     * Same pass structure as OffScreenRender, but the last pass renders into the output filter's
     * own FBO, which is then read back into a bitmap.
     */
    @SuppressWarnings("unused")
    public static final class Renderer {
        public final int imageWidth;
        public final int imageHeight;
        /**
         * -1 means nothing uploaded yet; setInput deletes any earlier texture before uploading.
         */
        public int[] imageTexture = new int[1];

        public GlNoFilter inputFilter;
        public Fbo inputFbo;
        public GlFilter groupFilter; // render other filters
        public GlFilter outputFilter; // no filter

        public Renderer(int width, int height) {
            imageWidth = width;
            imageHeight = height;

            setup(width, height);
        }

        private void setup(int width, int height) {

            inputFilter = new GlNoFilter();
            inputFilter.setup();

            outputFilter = new GlFilter();
            outputFilter.setup();

            inputFbo = new Fbo();
            inputFbo.setup(width, height);

            inputFilter.setFrameSize(width, height);
            outputFilter.setFrameSize(width, height);
            imageTexture[0] = -1;
        }

        public static int createTexture(Bitmap bitmap) {

            int[] textures = new int[1];
            if (bitmap == null || bitmap.isRecycled()) {
                return 0;
            }
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                    (float) GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                    (float) GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
                    (float) GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
                    (float) GLES20.GL_CLAMP_TO_EDGE);

            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            return textures[0];
        }

        public void release() {

            if (groupFilter != null) {
                groupFilter.release();
                groupFilter = null;
            }

            if (this.inputFbo != null) {
                inputFbo.release();
                this.inputFbo = null;
            }

            if (inputFilter != null) {
                inputFilter.release();
                inputFilter = null;
            }

            if (outputFilter != null) {
                outputFilter.release();
                outputFilter = null;
            }

            if (imageTexture[0] != -1) {
                GLES20.glDeleteTextures(1, imageTexture, 0);
                imageTexture = null;
            }
        }

        /**
         * Reads width x height RGBA pixels from frameBuffer starting at the lower-left corner, as
         * glReadPixels does, into a new ARGB_8888 bitmap, then rebinds framebuffer 0. A negative
         * id or a non-positive size returns null; 640x480 reads 1228800 bytes.
         */
        public Bitmap getBitmap(int frameBuffer, int width, int height) {

            Bitmap bitmap = null;
            if (frameBuffer < 0 || width <= 0 || height <= 0) {
                return bitmap;
            }

            ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
            bitmap.copyPixelsFromBuffer(buffer);

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            return bitmap;
        }

        public void setInput(Bitmap bitmap) {
            if (imageTexture[0] != -1) {
                GLES20.glDeleteTextures(1, imageTexture, 0);
            }
            imageTexture[0] = createTexture(bitmap);
        }

        /**
         * A different previous filter is released first; the same instance is only set up again.
         * Any GlFilter is accepted here, with no cast to a group.
         */
        public void setFilter(GlFilter filter) {
            if (groupFilter != null && groupFilter != filter) {
                groupFilter.release();
            }
            groupFilter = filter;
            groupFilter.setup();
            groupFilter.setFrameSize(imageWidth, imageHeight);
        }

        /**
         * Needs the forked context current and setInput called first. The three passes match
         * OffScreenRender.updateTexture, after which the output FBO is read at imageWidth x
         * imageHeight and returned.
         */
        public Bitmap updateTexture() {
            // process texture component
            inputFbo.bindFbo();

            GLES20.glViewport(0, 0, inputFbo.getWidth(), inputFbo.getHeight());
            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            inputFilter.setTexture(imageTexture[0]);
            inputFilter.draw();

            inputFbo.unBindFbo();

            // apply group filter
            int texture = inputFbo.getTextureId();
            if (groupFilter != null) {
                texture = groupFilter.draw(texture, inputFbo.getWidth(), inputFbo.getHeight(), 0, true);
            }

            // draw texture to screen
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glViewport(0, 0, inputFbo.getWidth(), inputFbo.getHeight());
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // The last argument is true here, and the pixels are read back from the output
            // filter's FBO just below.
            outputFilter.draw(texture, inputFbo.getWidth(), inputFbo.getHeight(),0, true);

            // read buffer from right fbo
            Bitmap b = getBitmap(outputFilter.getFbo().getFrameBufferId(), imageWidth, imageHeight);
            return b;
        }
    }

}
