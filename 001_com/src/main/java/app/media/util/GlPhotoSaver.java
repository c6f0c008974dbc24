/*
 * Captures frames rendered offscreen with OpenGL ES 2.0 and saves them as images. init or
 * initWithContext runs with a current GL context, records the size and makes one framebuffer and
 * one RGBA texture. Each frame then goes through prepareFrame, which moves to the next of three
 * CPU byte buffers and binds the texture-backed framebuffer, then drawing, then a capture call
 * that reads the pixels back and writes a PNG, then endFrame. saveJpeg writes through the media
 * store and needs a Context; release frees the GL objects.
 */
package app.media.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

public class GlPhotoSaver {

    /**
     * Three readback buffers used in turn, each allocated on first use at width*height*4 bytes.
     */
    public final ByteBuffer[] buffers = new ByteBuffer[3];
    public int width, height;
    public final int[] frameBufferIds = new int[1];
    public final int[] textureIds = new int[1];
    /**
     * Index of the current buffer; it starts at 0, so the first prepareFrame uses buffer 1.
     */
    public int bufferIndex = 0;
    public Context context;

    //绑定纹理到帧缓冲对象
    private void bindTextureToFramebuffer(int bufferId, int textureId) {
        // Attaches the texture as color attachment 0, so draws made while this framebuffer is
        // bound land in the texture rather than on screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);
    }

    private String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    private void unbindFramebuffer() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Applies to whichever texture is bound to GL_TEXTURE_2D: nearest filtering when minified,
     * linear when magnified, and edge clamping on both axes.
     */
    public static void setTextureParams() {
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    //创建纹理并设置纹理属性
    public void createTextures(int textureCount, int[] textureIds, int offset, int textureFormat,
                               int textureWidth, int textureHeight) {
        GLES20.glGenTextures(textureCount, textureIds, offset);

        // Each new texture gets storage of the given size and format with no initial pixels (null
        // data), then the shared parameters; the binding is cleared after the loop.
        for (int i = 0; i < textureCount; ++i) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);

            //glTexImage2D函数负责在opengl中执行创建纹理过程
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, textureFormat, textureWidth, textureHeight, 0, textureFormat,
                    GLES20.GL_UNSIGNED_BYTE, null);

            //设置纹理的参数
            setTextureParams();
        }

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Sets the size used by prepareFrame and the captures, then creates the framebuffer and its
     * RGBA texture; it must be called with a current GL context.
     */
    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glGenFramebuffers(1, this.frameBufferIds, 0);
        this.createTextures(1, this.textureIds, 0, GLES20.GL_RGBA, width, height);
    }
    /**
     * Same as init, but it also stores the Context that saveJpeg uses.
     */
    public void initWithContext(int width, int height, Context context) {
        this.width = width;
        this.height = height;
        this.context = context;
        GLES20.glGenFramebuffers(1, this.frameBufferIds, 0);
        this.createTextures(1, this.textureIds, 0, GLES20.GL_RGBA, width, height);
    }

    /**
     * Frees the GL framebuffer and texture; the byte buffers are kept.
     */
    public void release() {
        GLES20.glDeleteFramebuffers(1, this.frameBufferIds, 0);
        GLES20.glDeleteTextures(1, this.textureIds, 0);
    }

    public void prepareFrame() {
        // Cycles through 0, 1 and 2, wrapping from 2 back to 0.
        if (++this.bufferIndex > 2) {
            this.bufferIndex = 0;
        }
        if (buffers[this.bufferIndex] == null) {
            // Allocated once and then reused; 4 bytes per pixel match the RGBA readback, e.g.
            // 720x1280 takes 3,686,400 bytes.
            buffers[this.bufferIndex] = ByteBuffer.allocate(this.width * this.height * 4);
        }

        // The viewport is reset to the texture size so drawing fills the whole attachment.
        GLES20.glViewport(0, 0, this.width, this.height);
        bindTextureToFramebuffer(this.frameBufferIds[0], this.textureIds[0]);
    }

    public void saveJpeg(Bitmap bitmap) {
        String photoPath = this.getStoragePath() + "/decodePhoto/";
        File file = new File(photoPath);
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            // The media store write below does not depend on this folder, so carry on either way.
        }

        photoPath = photoPath + System.currentTimeMillis() + ".jpg";

        ParcelFileDescriptor  parcelFileDescriptor = null;
        try {
            // The Context comes from initWithContext or from direct assignment to the public
            // field.
            ContentResolver resolver = context.getContentResolver();
            // 使用 ContentValues 来设置图片的相关信息
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "thumb");
            values.put(MediaStore.Images.Media.DESCRIPTION, "thumb");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");


            // Inserts a new image entry named thumb, then writes the JPEG at quality 100 into it
            // through a writable file descriptor.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            parcelFileDescriptor = resolver.openFileDescriptor(imageUri, "w");
            FileDescriptor fd = Objects.requireNonNull(parcelFileDescriptor).getFileDescriptor();
            FileOutputStream fos = new FileOutputStream(fd);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                parcelFileDescriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void saveRawBitmap(byte[] array, int width, int height) {
        // Expects array to hold width*height*4 bytes of RGBA pixels in row order, as glReadPixels
        // produces them.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(array));
        this.writePngFile(bitmap);
        bitmap.recycle();
    }

    public void savePngFile(Bitmap bitmap) {
        String photoPath = this.getStoragePath() + "/photo/";
        File file = new File(photoPath);
        // If the folder is missing and cannot be made, no file is written and nothing is reported.
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            if (!mkdirs) return;
        }

        // Named by the current time in milliseconds, so two saves in the same millisecond use the
        // same name.
        photoPath = photoPath + System.currentTimeMillis() + ".png";

        try (FileOutputStream fos = new FileOutputStream(photoPath)) {
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveRawPng(byte[] array, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(array));
        this.savePngFile(bitmap);
        bitmap.recycle();
    }

    public void writePngFile(Bitmap bitmap) {
        savePngFile(bitmap);
    }

    public void captureRawFrame() {
        // Reads the bound framebuffer into the current buffer, so it must run after prepareFrame
        // and drawing; buffers[bufferIndex] is null before the first prepareFrame.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffers[bufferIndex]);
        saveRawBitmap(buffers[bufferIndex].array(), width, height);
    }

    public void capturePngFrame() {
        // Same readback as captureRawFrame; both paths end in savePngFile.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffers[bufferIndex]);
        saveRawPng(buffers[bufferIndex].array(), width, height);
    }

    public void endFrame() {
        unbindFramebuffer();
    }

    /**
     * Converts NV21 data, which needs width*height*3/2 bytes, by compressing it to JPEG at quality
     * 100 and decoding that back; the result is null if decoding fails.
     */
    public Bitmap yuvToBitmap(byte[] yuv, int width, int height) {
        Bitmap bmp = null;
        ByteArrayOutputStream stream;
        //①把nv21数据转化成JPEG
        YuvImage yuvImage = new YuvImage(yuv, ImageFormat.NV21, width, height, null);
        stream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, stream);

        //②把JPEG转化成Bitmap格式
        bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
        try {
            //③释放内存
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }
}
