/*
 * Exposes the native render engine, reached through SoulRenderJNI.getInstance(), as static
 * methods. Most are one-line pass-throughs that turn enum arguments into ints and otherwise
 * forward arguments and results unchanged. A second group reads pixels from a GL framebuffer,
 * builds an ARGB_8888 Bitmap and writes it as a JPEG under the external storage root's photo
 * folder. These GL helpers need a current GL context and leave the read framebuffer bound. Saving
 * ends quietly without a file when mkdirs fails or an IOException occurs, and
 * saveFramebufferAsBitmap does the same on a GLException.
 */
package app.filter.face;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import project.android.fastimage.filter.soul.SoulRenderJNI;
import project.android.fastimage.filter.soul.SoulRenderType;

public class RenderWrapper {

    /**
     * Created on the first getInstance call and then reused; every other member is static and does
     * not go through it.
     */
    public static RenderWrapper instance;
    public static int state;

    public static RenderWrapper getInstance() {
        if (instance == null) {
            instance = new RenderWrapper();
        }
        return instance;
    }

    public static boolean isFaceDetectNeeded() {
        return SoulRenderJNI.getInstance().needFaceDetect();
    }

    public static int getMaxFacesToDetect() {
        return SoulRenderJNI.getInstance().maxFacesNeedDetect();
    }

    public static String getVersion() {
        return SoulRenderJNI.getInstance().getVersion();
    }

    public static void setDebugMode(int mode) {
        SoulRenderJNI.getInstance().setDebugMode(mode);
    }

    public static void setVideoFps(int videoFps) {
        SoulRenderJNI.getInstance().setVideoFps(videoFps);
    }

    /**
     * destroyEngine and shutdownEngine both call the same static SoulRenderJNI.release().
     */
    public static void destroyEngine() {
        SoulRenderJNI.release();
    }

    public static void shutdownEngine() {
        SoulRenderJNI.release();
    }

    public static int renderToNewFramebuffer(int sltexHandle, int width, int height, int sltexFormat, int startOffset, int[] faceTags, int textureID, int[] outTextureID, boolean bReverse, SoulRenderType.SoulTexFormat soulTexFormat, int textureIndex) {
        // soulTexFormat must be non-null, since getValue() is called on it to pass the format as
        // an int.
        return SoulRenderJNI.getInstance().renderToNewFramebuffer(sltexHandle, width, height, sltexFormat, startOffset, faceTags, textureID, outTextureID, bReverse, soulTexFormat.getValue(), textureIndex);
    }

    public static int renderToOutputFramebuffer(int sltexHandle, int width, int height, int sltexFormat, int startOffset, int textureID, int[] faceTags, int cropWidth, boolean bReverse, SoulRenderType.SoulTexFormat soulTexFormat, int textureIndex) {
        return SoulRenderJNI.getInstance().renderToOutputFramebuffer(sltexHandle, width, height, sltexFormat, startOffset, textureID, faceTags, cropWidth, bReverse, soulTexFormat.getValue(), textureIndex);
    }

    public static int renderToNewTexture(int sltexHandle, int width, int height, int sltexFormat, int startOffset, int[] faceTags, int textureID, boolean bReverse, SoulRenderType.SoulTexFormat soulTexFormat, int textureIndex) {
        return SoulRenderJNI.getInstance().renderToNewTexture(sltexHandle, width, height, sltexFormat, startOffset, faceTags, textureID, bReverse, soulTexFormat.getValue(), textureIndex);
    }

    public static int renderFilterToTexture(int textureId, int width, int height, int textureFormat, int startOffset, int[] faceTags, boolean bReverse) {
        // Forwards to the native renderFilter, with a texture id in place of an sltex handle and
        // no format enum or texture index.
        return SoulRenderJNI.getInstance().renderFilter(textureId, width, height, textureFormat, startOffset, faceTags, bReverse);
    }

    public static int renderToInputFramebuffer(int sltexHandle, int width, int height, int sltexFormat, int startOffset, int[] faceTags, int textureID, Boolean bReverse) {
        return SoulRenderJNI.getInstance().renderToInputFramebuffer(sltexHandle, width, height, sltexFormat, startOffset, faceTags, textureID, bReverse);
    }

    public static int setFaceInfoQuaternion(int index, float[] faceInfo, int faceInfoSize, float[] eyeInfo, float[] rotateMatrix, int borderSize) {
        return SoulRenderJNI.getInstance().setFaceInfoQuaternion(index, faceInfo, faceInfoSize, eyeInfo, rotateMatrix, borderSize);
    }

    public static int setFaceInfo(int index, float[] faceInfo, int faceInfoSize, float[] eyeInfo, float[] rotateMatrix, int borderSize) {
        return SoulRenderJNI.getInstance().setFaceInfo(index, faceInfo, faceInfoSize, eyeInfo, rotateMatrix, borderSize);
    }

    public static void destroyItem(int itemid) {
        SoulRenderJNI.getInstance().destroyItem(itemid);
    }

    public static void clearFaces() {
        SoulRenderJNI.getInstance().clearFaces();
    }

    public static int sendTouchEvent(int[] handles, int size, int event, SoulRenderType.BaseRenderEvent baseRenderEvent) {
        // toResult() turns the event into a ResultEvent. Its four payload points are flattened
        // into fArr in the order x0, y0, x1, y1, x2, y2, x3, y3 and sent along with subType, x, y,
        // state and flags.
        SoulRenderType.ResultEvent result = baseRenderEvent.toResult();
        float[] fArr = new float[8];
        fArr[0] = result.payload.x0;
        fArr[1] = result.payload.y0;
        fArr[2] = result.payload.x1;
        fArr[3] = result.payload.y1;
        fArr[4] = result.payload.x2;
        fArr[5] = result.payload.y2;
        fArr[6] = result.payload.x3;
        fArr[7] = result.payload.y3;
        return SoulRenderJNI.getInstance().sendTouchEvent(handles, size, event, result.subType, result.x, result.y, result.state, result.flags, fArr);
    }

    public static int sendEffectEvent(int[] input, int arrayCount, int bFilterChange) {
        return SoulRenderJNI.getInstance().sendEffectEvent(input, arrayCount, bFilterChange);
    }

    public static int beginTakingPhoto(int[] takePhotoPreviewTags, int takePhotoFtStartOffset, SoulRenderType.IVoidCallback iVoidCallback) {
        // Forwards to the native takePhotoBegin; the callback object is handed over as given.
        return SoulRenderJNI.getInstance().takePhotoBegin(takePhotoPreviewTags, takePhotoFtStartOffset, iVoidCallback);
    }

    public static int getFaceCount() {
        return SoulRenderJNI.getInstance().getFaceCount();
    }

    public static String[] queryDetectRequirements(int[] outputRequirementSize, int extraSpaceSize) {
        return SoulRenderJNI.getInstance().queryDetectRequirements(outputRequirementSize, extraSpaceSize);
    }

    public static int getFaceInfo(int index, String key, float[] buffer, int bufferSize) {
        return SoulRenderJNI.getInstance().getFaceInfo(index, key, buffer, bufferSize);
    }

    public static String[] getFaceTags(int index, String faceTags) {
        return SoulRenderJNI.getInstance().getFaceTags(index, faceTags);
    }

    public static int registerModel(String modelName, String buffer) {
        return SoulRenderJNI.getInstance().registerModel(modelName, buffer);
    }

    public static int loadAIModel(String modelName) {
        return SoulRenderJNI.getInstance().loadAIModel(modelName);
    }

    public static int releaseAIModel(String modelName) {
        return SoulRenderJNI.getInstance().releaseAIModel(modelName);
    }

    public static int loadAIModelWithKey(String modelName, String buffer) {
        // Calls the native loadAIModel overload that also takes a buffer string, unlike
        // loadAIModel above.
        return SoulRenderJNI.getInstance().loadAIModel(modelName, buffer);
    }

    public static int isAIModelLoaded(String modelName) {
        return SoulRenderJNI.getInstance().isAIModelLoaded(modelName);
    }

    public static int getAIModelParamFloats(String modelName, String paramName, float[] buffer, int bufferSize) {
        // In these AIModel calls, fv reads float arrays and dv reads or writes double arrays.
        // bufferSize is passed as given, not taken from the array length.
        return SoulRenderJNI.getInstance().AIModelGetParamfv(modelName, paramName, buffer, bufferSize);
    }

    public static int setAIModelParamDoubles(String modelName, String paramName, double[] buffer, int bufferSize) {
        return SoulRenderJNI.getInstance().AIModelSetParamdv(modelName, paramName, buffer, bufferSize);
    }

    public static int getAIModelParamDoubles(String modelName, String paramName, double[] buffer, int bufferSize) {
        return SoulRenderJNI.getInstance().AIModelGetParamdv(modelName, paramName, buffer, bufferSize);
    }

    public static void setFilterFromFolder(String filterDir) {
        SoulRenderJNI.getInstance().setFilterWithContentsOfFolder(filterDir);
    }

    public static void setFilterWithName(String filterZipPath, float strength) {
        SoulRenderJNI.getInstance().setFilterWithName(filterZipPath, strength);
    }

    public static int addItemFromFolder(String filterDir) {
        return SoulRenderJNI.getInstance().itemWithContentsOfFolder(filterDir);
    }

    public static int addItemWithName(String filterZipPath, float strength) {
        return SoulRenderJNI.getInstance().itemWithName(filterZipPath, strength);
    }

    public static void destroyAllItems() {
        SoulRenderJNI.getInstance().destroyAllItems();
    }

    /**
     * The two detect overloads differ in their arguments: one names the image format as a string,
     * the other passes per-image orientations and a row stride.
     */
    public static int detectFaces(byte[] buffer, int width, int height, String imageFmt) {
        return SoulRenderJNI.getInstance().detect(buffer, width, height, imageFmt);
    }

    public static int detectFaces(byte[] buffer, int width, int height, int[] imageOrientations, int stride) {
        return SoulRenderJNI.getInstance().detect(buffer, width, height, imageOrientations, stride);
    }

    /**
     * Takes the same arguments as the string-format detectFaces but calls the native detectOnce.
     */
    public static int detectFacesOnce(byte[] buffer, int width, int height, String imageFmt) {
        return SoulRenderJNI.getInstance().detectOnce(buffer, width, height, imageFmt);
    }

    public static int translateBytes(byte[] src, int srcWidth, int srcHeight, byte[] dst, String facetag) {
        return SoulRenderJNI.getInstance().translate(src, srcWidth, srcHeight, dst, facetag);
    }

    public static int resizeImageBuffer(byte[] src, int srcWidth, int srcHeight, byte[] dstBuff, int dstWidth, int dstHeight) {
        return SoulRenderJNI.getInstance().resizeImage(src, srcWidth, srcHeight, dstBuff, dstWidth, dstHeight);
    }

    public static String getPhotoRootPath(){
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void savePhoto(Bitmap bitmap) {
        // The target path is <root>/photo/<currentTimeMillis>.jpg, so two saves in the same
        // millisecond get the same name and the later one overwrites the earlier.
        String path = getPhotoRootPath() + "/photo/";
        File dir = new File(path);
        if (!dir.exists()) {
            boolean isSuccess = dir.mkdirs();
            // If the folder cannot be created, the photo is dropped and no error is reported.
            if (!isSuccess) {
                return;
            }
        }
        String name = path + System.currentTimeMillis() + ".jpg";
        // try-with-resources closes both streams even when compress throws.
        try (FileOutputStream out = new FileOutputStream(name);
             BufferedOutputStream bos = new BufferedOutputStream(out)) {
            // 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void savePhotoFromBytes(byte[] bytes, int width, int height) {
        // bytes must hold at least width*height*4 bytes, or copyPixelsFromBuffer throws; for
        // example, 100x50 needs 20,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        bitmap.copyPixelsFromBuffer(buffer);
        savePhoto(bitmap);
        // recycle frees the bitmap's pixel memory once the JPEG is written, so the bitmap must not
        // be used afterwards.
        bitmap.recycle();
    }

    public static void saveFramebufferPixels(int buffer, int width, int height) {
        // Allocates 4 bytes per RGBA pixel; for example, 720x1280 allocates 3,686,400 bytes.
        ByteBuffer mapBuffer = ByteBuffer.allocate(width * height * 4);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, buffer);
        // glReadPixels returns the bottom row first, and these rows are saved without flipping,
        // unlike in saveFramebufferAsBitmap.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mapBuffer);
        RenderWrapper.savePhotoFromBytes(mapBuffer.array(), width, height);
    }

    public static void captureAndSaveBitmap(int textureId, int dstWidth, int dstHeight) {
        FrameRenderer rd = new FrameRenderer();
        // The int returned by FrameRenderer.process is read back here as a framebuffer id of size
        // dstWidth x dstHeight.
        int fb = rd.process(textureId, dstWidth, dstHeight);
        RenderWrapper.saveFramebufferAsBitmap(fb, dstWidth, dstHeight);
    }

    public static void saveFramebufferAsBitmap(int faceBuffer, int dstWidth, int dstHeight) {
        // buf receives the raw pixels and dst the converted ones, one int per pixel in each.
        int[] buf = new int[dstWidth * dstHeight];
        int[] dst = new int[buf.length];
        IntBuffer intBuf = IntBuffer.wrap(buf);
        intBuf.position(0);
        try {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, faceBuffer);
            GLES20.glReadPixels(0, 0, dstWidth, dstHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, intBuf);
            int offset1, offset2;
            // Flip the rows vertically and swap the red and blue channels.
            for (int i = 0; i < dstHeight; i++) {
                offset1 = i * dstWidth;
                // GL's first row is the bottom of the image, so row i goes to row dstHeight-1-i;
                // with dstHeight 4, row 0 lands in row 3.
                offset2 = (dstHeight - i - 1) * dstWidth;
                for (int j = 0; j < dstWidth; j++) {
                    int texturePixel = buf[offset1 + j];
                    // With little-endian native order, RGBA bytes R=0x11, G=0x22, B=0x33, A=0xFF
                    // read as 0xFF332211. blue takes 0x33 from bits 16-23, red moves 0x11 up into
                    // bits 16-23, and the alpha/green mask keeps 0xFF002200. Together they give
                    // 0xFF112233, the ARGB form Bitmap expects.
                    int blue = (texturePixel >> 16) & 0xff;
                    int red = (texturePixel << 16) & 0x00ff0000;
                    int pixel = (texturePixel & 0xff00ff00) | red | blue;
                    dst[offset2 + j] = pixel;
                }
            }
        } catch (GLException e) {
            // On a GLException, no bitmap is created or saved.
            return;
        }

        Bitmap bitmap = Bitmap.createBitmap(dst, dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        logBitmapInfo(bitmap);
        savePhoto(bitmap);
        bitmap.recycle();
    }

    public static void logBitmapInfo(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int len = bitmap.getByteCount();
        String.format("bitmap size:(%d, %d) byte len:%d", width, height, len);
    }

    public static void logBitmapFromBytes(int width, int height, byte[] bytes) {
        // Reinterprets the bytes as native-order ints, one per four bytes; a remainder under four
        // bytes is dropped. For example, 640x480 RGBA is 1,228,800 bytes, giving 307,200 ints.
        IntBuffer ib = ByteBuffer
                .wrap(bytes)
                .order(ByteOrder.nativeOrder())
                .asIntBuffer();
        int[] pixels = new int[ib.remaining()];
        ib.get(pixels);
        // createBitmap needs at least width*height ints in pixels, or it throws.
        Bitmap bitmap = Bitmap.createBitmap(pixels,width,height, Bitmap.Config.ARGB_8888);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int len = bitmap.getByteCount();
        String.format("bitmap size:(%d, %d) byte len:%d", w, h, len);
    }

    public static void logBitmapFromInts(int width, int height, int[] pixels) {
        Bitmap bitmap = Bitmap.createBitmap(pixels,width,height, Bitmap.Config.ARGB_8888);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int len = bitmap.getByteCount();
        String.format("bitmap size:(%d, %d) byte len:%d", w, h, len);
    }

    public static void onFrameNoop(int width, int height, int textureId) {}
    /**
     * Each of these returns 0 and uses neither its arguments nor the engine.
     */
    public static int getFaceParamFloatsStub(int i, String str, float[] fArr, int i2) { return 0; }
    public static int setFaceParamStringStub(int i, String str, String str2) { return 0; }
    public static int getFaceParamDoublesStub(int i, String str, double[] dArr, int i2) { return 0; }
    public static int setFaceParamDoubleStub(int i, String str, double d) { return 0; }
    public static int getAIModelParamDoublesStub(int i, String str, double[] dArr, int i2) { return 0; }

}
