package com.faceunity.wrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the FaceUnity effect engine's native entry points. There is no engine here: item
 * parameters are kept per handle, bound items are recorded, and a render hands the input texture
 * back unchanged; no face is ever tracked.
 */
public class faceunity {
    public static final Map<Integer, Map<String, Object>> params = new HashMap<>();
    public static final Map<Integer, int[]> bound = new HashMap<>();
    public static int defaultRotationMode;
    public static int multiSamples;

    public static class AvatarInfo {
    }

    public static synchronized int fuItemSetParam(int handle, String name, Object value) {
        Map<String, Object> item = params.get(handle);
        if (item == null) {
            item = new HashMap<>();
            params.put(handle, item);
        }
        item.put(name, value);
        return 1;
    }

    public static int fuItemSetParam(int handle, String name, double value) {
        return fuItemSetParam(handle, name, (Object) value);
    }

    public static int fuItemSetParam(int handle, String name, String value) {
        return fuItemSetParam(handle, name, (Object) value);
    }

    public static int fuItemSetParam(int handle, String name, double[] value) {
        return fuItemSetParam(handle, name, (Object) value);
    }

    /** No face is tracked, so the info array is left as it is and 0 is returned. */
    public static int fuGetFaceInfo(int face, String name, float[] info) {
        return 0;
    }

    public static void fuSetDefaultRotationMode(int mode) {
        defaultRotationMode = mode;
    }

    public static void fuSetMultiSamples(int samples) {
        multiSamples = samples;
    }

    public static void fuSetInputCameraMatrix(int flipX, int flipY, int rotation) {
    }

    public static synchronized int fuBindItems(int handle, int[] items) {
        bound.put(handle, items.clone());
        return items.length;
    }

    public static synchronized int fuUnBindItems(int handle, int[] items) {
        bound.remove(handle);
        return items.length;
    }

    public static int fuRenderToNV21Image(byte[] image, int width, int height, int frameId, int[] items, int flags) {
        return 0;
    }

    public static int fuRenderBundlesWithCamera(byte[] image, int texture, int flags, int width, int height, int frameId, int[] items) {
        return texture;
    }

    public static int fuRenderBundles(AvatarInfo info, int flags, int width, int height, int frameId, int[] items) {
        return 0;
    }
}
