package app.render.base;

import android.content.Context;
import android.net.Uri;

import com.faceunity.FURenderer;
import com.faceunity.wrapper.faceunity;

import app.render.RenderItem;

/**
 * Stand-in for the FaceUnity renderer base: loads effect bundles into item handles, holds the
 * beauty settings (shared by every renderer, as the engine has one beauty item) and runs queued
 * engine events. Without the engine a bundle is only given a handle; nothing is drawn.
 */
public class BaseRenderer {
    public static String filterName = "origin";
    public static float filterLevel = 1.0f;
    public static float blurLevel = 0.7f;
    public static float colorLevel = 0.3f;
    public static float redLevel = 0.3f;
    public static float eyeBright;
    public static float toothWhiten;
    public static float faceShapeLevel = 1.0f;
    public static float faceShape = 4.0f;
    public static float eyeEnlarging = 0.4f;
    public static float cheekThinning;
    public static float intensityChin = 0.3f;
    public static float intensityForehead = 0.3f;
    public static float intensityNose = 0.5f;
    public static float intensityMouth = 0.4f;
    public static float intensityCanthus;
    public static float intensityEyeSpace = 0.5f;
    public static float intensityEyeRotate = 0.5f;
    public static float intensityLongNose = 0.5f;
    public static float intensityPhiltrum = 0.5f;
    public static float intensitySmile;
    /** Set when a beauty setting changes; the renderer pushes them all on its next frame. */
    public static boolean beautyParamsChanged = true;

    public static void setBeautyParamsChanged(boolean changed) {
        beautyParamsChanged = changed;
    }

    public Context context;
    public FURenderer renderer;
    public BundleLoader bundleLoader = new BundleLoader();
    public faceunity.AvatarInfo avatarInfo = new faceunity.AvatarInfo();
    public int frameId;
    public int renderFlags;
    public int cameraFlag;
    public int cameraOrientation = 270;
    public boolean orientationSet;
    public boolean tracking;
    public RenderItem loadedItem;
    public int width;
    public int height;

    /** Hands out an item handle for each bundle loaded; the engine would parse the bundle. */
    public static class BundleLoader {
        public int nextHandle = 1;

        public synchronized int loadFromPath(String path) {
            return path == null || path.isEmpty() ? 0 : nextHandle++;
        }

        public synchronized int loadFromUri(Uri uri) {
            return uri == null ? 0 : nextHandle++;
        }
    }

    public BaseRenderer(Context context, FURenderer renderer) {
        this.context = context;
        this.renderer = renderer;
    }

    public RenderItem loadItem(String path) {
        loadedItem = new RenderItem(this, bundleLoader, path, null);
        return loadedItem;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
        if (loadedItem != null) {
            loadedItem.setTrackingEnabled(tracking);
        }
    }

    public float[] getFaceRect() {
        float[] rect = new float[4];
        faceunity.fuGetFaceInfo(0, "face_rect", rect);
        return rect;
    }

    public float[] getExpressions() {
        float[] expressions = new float[46];
        faceunity.fuGetFaceInfo(0, "expression", expressions);
        return expressions;
    }

    public void queueEvent(Runnable event) {
        event.run();
    }

    public Runnable destroyItemTask(int handle) {
        return () -> faceunity.params.remove(handle);
    }

    public int[] getItems() {
        return new int[0];
    }

    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int renderFrame(byte[] data, int textureId, int width, int height, int cameraId, int orientation, boolean mirror) {
        return textureId;
    }

    public void updateBeautyParams() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
    }
}
