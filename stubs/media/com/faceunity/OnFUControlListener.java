package com.faceunity;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import app.digest.effect.ImageSource;

/**
 * Stand-in for the FaceUnity renderer's control interface: the effect, filter, makeup and beauty
 * settings that the camera screens choose.
 */
public interface OnFUControlListener {
    void onEffectSelected(ImageSource effect);

    void onEffectSelected(List<ImageSource> effects, IEffectLoaded callback);

    void onFilterNameSelected(String filterName);

    void onFilterLevelSelected(float level);

    void onMakeupSelected(String path);

    void onMakeupSelected(Context context, Uri uri);

    void setMakeup(String path);

    void setMakeupItemIntensity(String name, float intensity);

    void setIsMakeupFlipPoints(boolean flipX, boolean flipY);

    void resetBeautyParams();

    void resetStickState();

    void onBlurLevelSelected(float level);

    void onColorLevelSelected(float level);

    void onRedLevelSelected(float level);

    void onEyeBrightSelected(float level);

    void onEyeEnlargeSelected(float level);

    void onCheekThinningSelected(float level);

    void onCheekVSelected(float level);

    void onCheekNarrowSelected(float level);

    void onCheekSmallSelected(float level);

    void onIntensityChinSelected(float level);

    void onIntensityForeheadSelected(float level);

    void onIntensityNoseSelected(float level);

    void onIntensityMouthSelected(float level);

    void onCanthusSelected(float level);

    void onEyeSpaceSelected(float level);

    void onEyeRotateSelected(float level);

    void onLongNoseSelected(float level);

    void onPhiltrumSelected(float level);

    void onSmileSelected(float level);
}
