/*
 * Renders camera textures into an ImageReader surface and reads each frame back as RGBA pixels,
 * all on the single Soft-Encoder executor. setSharedContext queues creation of an EGL context that
 * shares with the caller's, bound to the reader's surface, plus a GlFilter sized to the recorder.
 * onVideoFrame queues a draw and swap on that surface, and each swap makes a new Image available
 * to onImageAvailable on the same executor's handler. setSharedContext must be queued before the
 * first onVideoFrame, because the draw task uses eglCore and input without checks.
 */
package com.cynevel.slmediasdkandroid.capture.recorder;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.opengl.EGLContext;
import android.opengl.GLES20;

import androidx.annotation.Nullable;

import com.cynevel.slmediasdkandroid.capture.utils.SingleThreadHandlerExecutor;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.egl.EglHelper;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;

import java.nio.ByteBuffer;

/**
 * Description : 软编码录制器
 *
 */
public class SoftCodeMediaRecorder extends AbstractMediaRecorder<Integer>
    implements ImageReader.OnImageAvailableListener {
    private String path;
    private final ImageReader imageReader;
    private final Object lock = new Object();
    private final SingleThreadHandlerExecutor softEncoderExecutor = new SingleThreadHandlerExecutor("Soft-Encoder", 0);
    private GlFilter input;
    private int width;
    private int height;
    private EglHelper eglCore;

    public SoftCodeMediaRecorder(int width, int height) {
        this.width = width;
        this.height = height;
        // At most 10 images can be held by the reader at once, so each acquired Image must be
        // closed to free its slot.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 10);
        imageReader.setOnImageAvailableListener(this, softEncoderExecutor.getHandler());
    }

    @Override
    public void startRecord(@Nullable RecorderListener listener) {

    }

    @Override
    public void stopRecord() {

    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        synchronized (lock) {
            // acquireLatestImage discards older queued frames, so a slow reader skips frames
            // instead of falling behind.
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            int iw = image.getWidth();
            int ih = image.getHeight();
            Image.Plane[] planes = image.getPlanes();
            Image.Plane plane = planes[0];
            ByteBuffer buffer = plane.getBuffer();
            int pixelStride = plane.getPixelStride();
            // Row stride can exceed width times pixel stride. E.g. width 720, pixel stride 4 and
            // row stride 3072 give rowPadding 192 and a 768-pixel-wide bitmap, so
            // copyPixelsFromBuffer consumes whole padded rows.
            int rowPadding = plane.getRowStride() - pixelStride * iw;
            Bitmap bitmap = Bitmap.createBitmap(iw + rowPadding / pixelStride, ih,
                Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            image.close();
        }
    }

    /**
     * Description : 传递共享上下文，用于创建编码opengl环境
     */
    public void setSharedContext(EGLContext context){
        softEncoderExecutor.execute(() -> {
            eglCore = new EglHelper(true, context);
            eglCore.makeCurrent();
            eglCore.resetWindowSurface(imageReader.getSurface());
            input = new GlFilter();
            input.setup();
            input.setFrameSize(width, height);
        });
    }

    @Override
    public void onVideoFrame(Integer texId, int width, int height, long timestamp) {
        softEncoderExecutor.execute(()->{
            eglCore.makeCurrent();
            GLES20.glViewport(0,0,SoftCodeMediaRecorder.this.width,SoftCodeMediaRecorder.this.height);
            input.draw(texId,SoftCodeMediaRecorder.this.width,SoftCodeMediaRecorder.this.height,0L,false);
            eglCore.swapBuffer();
        });
    }

    /**
     * Description : audio source
     */
    @Override
    public void onPCMFrame(byte[] pcm, int size, long ptsms) {

    }

    @Override
    public void onPCMCaptureError(int code) {

    }

}
