package com.faceunity;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.digest.effect.ImageSource;
import app.render.RenderItem;
import app.render.base.BaseRenderer;

/**
 * Stand-in for the FaceUnity renderer driver (members under the names its callers use). It keeps
 * the chosen effect, filter, makeup and beauty settings and hands them to the attached
 * BaseRenderer; without the engine a frame comes back as the input texture and no face is tracked.
 */
public class FURenderer implements OnFUControlListener {
    /** Folder that holds the effect bundles. */
    public static String f1 = "";
    /** Render mode of the engine: 0 plain, 1 face effects. */
    public static int j1;
    public static boolean initialized;
    /** Folder of the engine's native libraries; nothing is loaded from it here. */
    public static String g1;

    public interface OnFUDebugListener {
        void onFpsChange(double fps, double renderTime);
    }

    public interface OnTrackingStatusChangedListener {
        void onTrackingStatusChanged(int status);
    }

    /** Builder of the renderer. */
    public static class d_2 {
        public final Context context;
        public int maxFaces = 1;
        public Object effect;
        public int inputImageOrientation;
        public boolean inputTextureType;
        public boolean needFaceBeauty;
        public OnFUDebugListener debugListener;
        public OnTrackingStatusChangedListener trackingListener;

        public d_2(Context context) {
            this.context = context;
        }

        public d_2 e(int maxFaces) {
            this.maxFaces = maxFaces;
            return this;
        }

        public d_2 c(Object effect) {
            this.effect = effect;
            return this;
        }

        public d_2 d(int inputImageOrientation) {
            this.inputImageOrientation = inputImageOrientation;
            return this;
        }

        public d_2 k(boolean inputTextureType) {
            this.inputTextureType = inputTextureType;
            return this;
        }

        public d_2 j(boolean needFaceBeauty) {
            this.needFaceBeauty = needFaceBeauty;
            return this;
        }

        public d_2 p(OnFUDebugListener listener) {
            this.debugListener = listener;
            return this;
        }

        public d_2 r(OnTrackingStatusChangedListener listener) {
            this.trackingListener = listener;
            return this;
        }

        public FURenderer a() {
            FURenderer renderer = new FURenderer();
            renderer.context = context;
            renderer.maxFaces = maxFaces;
            renderer.inputImageOrientation = inputImageOrientation;
            renderer.debugListener = debugListener;
            renderer.trackingListener = trackingListener;
            return renderer;
        }
    }

    public Context context;
    public int maxFaces;
    public int inputImageOrientation;
    public int trackOrientation;
    public int cameraType;
    public OnFUDebugListener debugListener;
    public OnTrackingStatusChangedListener trackingListener;
    public BaseRenderer baseRenderer;
    public RenderItem inputItem;
    public ImageSource effect;
    public List<ImageSource> effects;
    public String makeup;
    public Uri makeupUri;
    public final Map<String, Float> makeupIntensity = new HashMap<>();
    public final Map<String, Object> params = new HashMap<>();
    public boolean flipX;
    public boolean flipY;
    public boolean surfaceCreated;

    /** Path of a bundle in the bundle folder. */
    public static String c0(String name) {
        return f1 == null || f1.isEmpty() ? name : new File(f1, name).getPath();
    }

    /** Sets the engine up once; there is no engine to load here. */
    public static void o0(Context context) {
        initialized = true;
    }

    /** Sets the engine up with the app's token; there is no engine to check it here. */
    public static void n0(Context context, String token) {
        initialized = true;
    }

    public void g2(BaseRenderer renderer) {
        this.baseRenderer = renderer;
    }

    public void P1(RenderItem item) {
        this.inputItem = item;
    }

    /** Surface created: the effect state starts over. */
    public void A1() {
        surfaceCreated = true;
        changed();
    }

    /** Surface destroyed. */
    public void B1() {
        surfaceCreated = false;
    }

    public void e2(int orientation) {
        trackOrientation = orientation;
    }

    public void i2(int rotation) {
        trackOrientation = rotation;
    }

    public void w1(int cameraType, int orientation) {
        this.cameraType = cameraType;
        this.inputImageOrientation = orientation;
    }

    public int k0() {
        return trackOrientation;
    }

    /** Whether a face is tracked: never, without the engine. */
    public boolean r0() {
        return false;
    }

    public ImageSource d0() {
        return effect;
    }

    public void V(String name, Object value) {
        params.put(name, value);
    }

    /** Draws a camera frame; the input texture is handed back unchanged. */
    public int y1(byte[] nv21, int texture, int width, int height, int flags) {
        if (baseRenderer != null) {
            baseRenderer.updateBeautyParams();
        }
        return texture;
    }

    public int cartoonFilter;

    public void onCartoonFilterSelected(int style) {
        cartoonFilter = style;
    }

    public void q1(String filterName) {
        onFilterNameSelected(filterName);
    }

    private void changed() {
        BaseRenderer.setBeautyParamsChanged(true);
    }

    @Override
    public void onEffectSelected(ImageSource effect) {
        this.effect = effect;
    }

    @Override
    public void onEffectSelected(List<ImageSource> effects, IEffectLoaded callback) {
        this.effects = effects;
        this.effect = effects.isEmpty() ? null : effects.get(0);
        if (callback != null) {
            callback.loaded(true);
        }
    }

    @Override
    public void onFilterNameSelected(String filterName) {
        BaseRenderer.filterName = filterName;
        changed();
    }

    @Override
    public void onFilterLevelSelected(float level) {
        BaseRenderer.filterLevel = level;
        changed();
    }

    @Override
    public void onMakeupSelected(String path) {
        makeup = path;
    }

    @Override
    public void onMakeupSelected(Context context, Uri uri) {
        makeupUri = uri;
    }

    @Override
    public void setMakeup(String path) {
        makeup = path;
    }

    @Override
    public void setMakeupItemIntensity(String name, float intensity) {
        makeupIntensity.put(name, intensity);
    }

    @Override
    public void setIsMakeupFlipPoints(boolean flipX, boolean flipY) {
        this.flipX = flipX;
        this.flipY = flipY;
    }

    @Override
    public void resetBeautyParams() {
        changed();
    }

    @Override
    public void resetStickState() {
        effect = null;
        effects = null;
    }

    @Override
    public void onBlurLevelSelected(float level) {
        BaseRenderer.blurLevel = level;
        changed();
    }

    @Override
    public void onColorLevelSelected(float level) {
        BaseRenderer.colorLevel = level;
        changed();
    }

    @Override
    public void onRedLevelSelected(float level) {
        BaseRenderer.redLevel = level;
        changed();
    }

    @Override
    public void onEyeBrightSelected(float level) {
        BaseRenderer.eyeBright = level;
        changed();
    }

    @Override
    public void onEyeEnlargeSelected(float level) {
        BaseRenderer.eyeEnlarging = level;
        changed();
    }

    @Override
    public void onCheekThinningSelected(float level) {
        BaseRenderer.cheekThinning = level;
        changed();
    }

    @Override
    public void onCheekVSelected(float level) {
        params.put("cheek_v", level);
        changed();
    }

    @Override
    public void onCheekNarrowSelected(float level) {
        params.put("cheek_narrow", level);
        changed();
    }

    @Override
    public void onCheekSmallSelected(float level) {
        params.put("cheek_small", level);
        changed();
    }

    @Override
    public void onIntensityChinSelected(float level) {
        BaseRenderer.intensityChin = level;
        changed();
    }

    @Override
    public void onIntensityForeheadSelected(float level) {
        BaseRenderer.intensityForehead = level;
        changed();
    }

    @Override
    public void onIntensityNoseSelected(float level) {
        BaseRenderer.intensityNose = level;
        changed();
    }

    @Override
    public void onIntensityMouthSelected(float level) {
        BaseRenderer.intensityMouth = level;
        changed();
    }

    @Override
    public void onCanthusSelected(float level) {
        BaseRenderer.intensityCanthus = level;
        changed();
    }

    @Override
    public void onEyeSpaceSelected(float level) {
        BaseRenderer.intensityEyeSpace = level;
        changed();
    }

    @Override
    public void onEyeRotateSelected(float level) {
        BaseRenderer.intensityEyeRotate = level;
        changed();
    }

    @Override
    public void onLongNoseSelected(float level) {
        BaseRenderer.intensityLongNose = level;
        changed();
    }

    @Override
    public void onPhiltrumSelected(float level) {
        BaseRenderer.intensityPhiltrum = level;
        changed();
    }

    @Override
    public void onSmileSelected(float level) {
        BaseRenderer.intensitySmile = level;
        changed();
    }
}
