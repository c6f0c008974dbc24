/*
 * Exposes a native rendering library to Java: the constructor loads it, and every other call apart
 * from the singleton helpers at the end is a native method. Callers load filters or items and set
 * their parameters, feed camera frames or face data for detection, then call one of the render
 * methods with a texture handle, size and format. Models, touch events and photo capture go
 * through the same object. getInstance keeps one shared object, and release tears down the native
 * side through destroyLib before dropping it, so a later getInstance builds a fresh one.
 */
package project.android.fastimage.filter.soul;

import android.graphics.Bitmap;

public class SoulRenderJNI {
    /**
     * Runs each time an instance is made, including the fresh one getInstance creates after
     * release; Java ignores repeat loads of the same library name in one class loader.
     */
    public SoulRenderJNI() {
        System.loadLibrary("slresdk");
    }

    public native String getVersion();


    public native void setDebugMode(int debugType);

    public native void setVideoFps(int fps);

    public native int sendEffectEvent(int[] input, int arrayCount, int bFilterChange);

    public native void setFilterWithName(String filterZipPath, float strength);

    public native void setFilterWithContentsOfFolder(String filterDir);

    public native int itemWithName(String filterZipPath, float strength);

    public native int itemWithContentsOfFolder(String filterDir);

    /**
     * Overloaded on the value type, so an int literal such as 1 widens and selects the double
     * version, while a quoted string selects the String one.
     */
    public native int itemSetParam(int itemid, String keyParam, String value);

    public native int itemSetParam(int itemid, String keyParam, double value);

    public native int itemSetParamDoubleV(int itemid, String keyParam, double[] value, int size);

    public native int itemGetParamFloatV(int itemid, String keyParam, float[] value, int size);

    public native int itemetGetParamDoubleV(int itemid, String keyParam, double[] value, int size);

    public native void destroyItem(int itemid);

    public native void destroyAllItems();

    public native String[] queryDetectRequirements(int[] outputRequirementSize, int extraSpaceSize);

    public native int setFaceInfo(int index, float[] faceInfo, int faceInfoSize, float[] eyeInfo, float[] rotateMatrix,  int borderSize);

    public native int setFaceInfoQuaternion(int index, float[] faceInfo, int faceInfoSize, float[] eyeInfo, float[] rotateMatrix, int borderSize);

    public native boolean needFaceDetect();

    public native int maxFacesNeedDetect();

    public native void clearFaces();

    public native int detect(byte[] buffer, int width, int height, String imageFmt);

    public native int detect(byte[] buffer, int width, int height, int[] imageOrientations, int stride);

    public native int detectOnce(byte[] buffer, int width, int height, String imageFmt);

    public native int renderFilter(int texturetId, int width, int height, int textureFormat, int startOffset, int[] faceTags, boolean bReverse);

    public native int renderToOutputFramebuffer(int sltexHandle, int width, int height, int sltexFormat, int startOffset, int textureID, int[] faceTags, int cropWidth, boolean bReverse, int dstWidth, int dstHeight);

    public native int renderToNewFramebuffer(int sltexHandle, int width, int height, int sltexFormat, int startOffset, int[] faceTags, int textureID, int[] OutTextureID, boolean bReverse, int Width, int Height);

    public native int renderToInputFramebuffer(int sltexHandle, int width, int height, int sltexFormat, int startOffset, int[] faceTags, int textureID, boolean bReverse);

    public native int renderToNewTexture(int sltexHandle, int width, int height, int sltexFormat, int startOffset, int[] faceTags, int textureID, boolean bReverse, int yuvWidth, int yuvHeight);

    public native int sendTouchEvent(int[] handles, int size, int event, int touchsize, float posX, float posY, int xySize, int touchID, float[] faceTags);

    public native void testPassBitmapToNdk(Bitmap input);

    public native int translate(byte[] src, int srcWidth, int srcHeight, byte[] dst, String facetag);

    public native int resizeImage(byte[] src, int srcWidth, int srcHeight, byte[] dstBuff, int dstWidth, int dstHeight);

    public native int AIModelGetParamfv(String modelName, String paramName, float[] buffer, int bufferSize);

    public native int AIModelGetParamdv(String modelName, String paramName, double[] buffer, int bufferSize);

    public native int AIModelSetParamdv(String modelName, String paramName, double[] buffer, int bufferSize);

    public native int registerModel(String modelName, String buffer);

    public native int loadAIModel(String modelName, String buffer);

    public native int loadAIModel(String modelName);

    public native int releaseAIModel(String modelName);

    public native int isAIModelLoaded(String modelName);

    public native void destroyLib();

    /**
     * The callback is a SoulRenderType.IVoidCallback, whose execute() takes no arguments.
     */
    public native int takePhotoBegin(int[] takePhotoPreviewTags, int takePhotoFtStartOffset, SoulRenderType.IVoidCallback photoCallback);

    public native int getFaceCount();

    public native int getFaceInfo(int index, String key, float[] buffer, int bufferSize);

    public native String[] getFaceTags(int index, String faceTags);

    /** 单例JNI */
    public static SoulRenderJNI instance;
    /**
     * Lazily creates the shared instance on the first call and returns that same object on later
     * calls until release sets the field back to null.
     */
    public static SoulRenderJNI getInstance() {
        if(null==instance)
            instance = new SoulRenderJNI();
        return instance;
    }

    /**
     * Does nothing when no instance exists; otherwise destroyLib runs before the reference is
     * cleared, so the native side is released while the object is still reachable.
     */
    public static void release(){
        if(null==instance)
            return;
        instance.destroyLib();
        instance = null;
    }
}
