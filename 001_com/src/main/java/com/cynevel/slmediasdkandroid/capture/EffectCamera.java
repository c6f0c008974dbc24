/*
 * Assembles the effect pipeline from three parts. An effect manager receives the beauty, filter,
 * makeup, sticker and avatar settings, an EGLCustomer renders with that manager, and a
 * Camera1Manager is given the renderer. Every constructor builds them in that order, because each
 * part takes the one built before it. It then registers this object for orientation changes so
 * that rotations reach the effect manager. Most setters pass their value straight to the effect
 * manager, and initCameraConfig hands a Config to the camera manager.
 */
package com.cynevel.slmediasdkandroid.capture;

import android.content.Context;

import androidx.annotation.NonNull;

import com.faceunity.FuDispatch;
import com.faceunity.IEffectManager;
import com.faceunity.pta.entity.AvatarPTA;
import com.cynevel.slmediasdkandroid.capture.config.Config;
import com.cynevel.slmediasdkandroid.capture.effect.SoulDispatcher;
import com.cynevel.slmediasdkandroid.capture.render.EGLCustomer;

import effects.MakeupItem;
import effects.EffectSticker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

/**
 * <p>特效相机的管理中枢 负责相机管理、特效管理以及渲染。</p>
 */
public class EffectCamera implements OrientationChangeListener {

    public CameraManager cameraManager;

    public Context context;

    public IEffectManager effectManager;

    public EGLCustomer renderer;

    /**
     * Always uses the SOUL render type with a SoulDispatcher.
     */
    public EffectCamera(@NonNull Context context) {
        Objects.requireNonNull(context);
        this.context = context;
        effectManager = new SoulDispatcher(context);
        renderer = new EGLCustomer(effectManager, RenderType.SOUL);
        cameraManager = new Camera1Manager(renderer);
        cameraManager.setOrientationChangeListener(this);
    }

    /**
     * @param renderType See{@link EffectCamera.RenderType}
     */
    public EffectCamera(@NonNull Context context, @RenderType int renderType) {
        Objects.requireNonNull(context);
        this.context = context;
        // Any value other than SOUL, not only FACEU, selects FuDispatch.
        if (renderType == RenderType.SOUL) {
            effectManager = new SoulDispatcher(context);
        } else {
            effectManager = new FuDispatch(context);
        }
        // The renderer receives the same render type value that chose the dispatcher.
        renderer = new EGLCustomer(effectManager, renderType);
        cameraManager = new Camera1Manager(renderer);
        cameraManager.setOrientationChangeListener(this);
    }

    /**
     * Same as the default constructor, except that initStick is passed on to SoulDispatcher.
     */
    public EffectCamera(@NonNull Context context, boolean initStick) {
        Objects.requireNonNull(context);
        this.context = context;
        effectManager = new SoulDispatcher(context, initStick);
        renderer = new EGLCustomer(effectManager, RenderType.SOUL);
        cameraManager = new Camera1Manager(renderer);
        cameraManager.setOrientationChangeListener(this);
    }

    /**
     * 获取相机管理中枢
     *
     * @return 相机管理中枢
     */
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * 获取特效管理中枢
     *
     * @return 特效管理中枢
     */
    public IEffectManager getEffectManager() {
        return effectManager;
    }

    /**
     * 获取渲染中枢
     *
     * @return 渲染中枢
     */
    public EGLCustomer getRenderer() {
        return renderer;
    }

    /**
     * Passes the context stored at construction, together with the given config, to the camera
     * manager's initialize.
     */
    public void initCameraConfig(Config config){
        cameraManager.initialize(context, config);
    }

    @Override
    public void onOrientationChanged(final int previousRotation, final int currentRotation) {
        // Reached through the registration made in each constructor, and forwards both the old and
        // the new rotation.
        effectManager.setOrientation(previousRotation, currentRotation);
    }

    public void setAvatar(AvatarPTA arModel) {
        effectManager.setAvatar(arModel);
    }

    public void setBlurLevel(float blurLevel) {
        effectManager.setBlurLevel(blurLevel);
    }

    public void setCheekNarrow(float cheekNarrow) {
        effectManager.setCheekNarrow(cheekNarrow);
    }

    public void setCheekSmall(float cheekSmall) {
        effectManager.setCheekSmall(cheekSmall);
    }

    public void setCheekV(float cheekV) {
        effectManager.setCheekV(cheekV);
    }

    public void setCheekThinning(float cheekThinning) {
        effectManager.setCheekThinning(cheekThinning);
    }

    public void setColorLevel(float colorLevel) {
        effectManager.setColorLevel(colorLevel);
    }

    public void setDebug(boolean open) {
        effectManager.setDebug(open);
    }

    public void setDrawMode(int drawMode) {
        effectManager.setDrawMode(drawMode);
    }

    public void setEyeBright(float eyeBright) {
        effectManager.setEyeBright(eyeBright);
    }

    public void setEyeEnlarging(float eyeEnlarge) {
        effectManager.setEyeEnlarging(eyeEnlarge);
    }

    public void setFilterLevel(float filterLevel) {
        effectManager.setFilterLevel(filterLevel);
    }

    public void setFilterName(String filter) {
        effectManager.setFilterName(filter);
    }

    public void setIntensityChin(float intensityChin) {
        effectManager.setIntensityChin(intensityChin);
    }

    public void setIntensityForehead(float intensityForehead) {
        effectManager.setIntensityForehead(intensityForehead);
    }

    public void setIntensityMouth(float intensityMouth) {
        effectManager.setIntensityMouth(intensityMouth);
    }

    public void setIntensityNose(float intensityNose) {
        effectManager.setIntensityNose(intensityNose);
    }

    public void setIsBeautyOn(int isBeautyOn) {
        effectManager.setIsBeautyOn(isBeautyOn);
    }

    public void setMaxFaces(int maxFaces) {
    }

    public void setMakeup(MakeupItem item) {
        effectManager.setMakeupIntensity(0);
    }

    public void setMakeup(String makeup) {
        effectManager.setMakeup(makeup);
    }

    public void setMakeupIntensity(float intensity) {
        effectManager.setMakeupIntensity(intensity);
    }

    /**
     * Goes to the camera manager rather than the effect manager.
     */
    public void setNeedAutoRotation(boolean ignore) {
        cameraManager.setNeedAutoRotation(ignore);
    }

    public void setRedLevel(float redLevel) {
        effectManager.setRedLevel(redLevel);
    }

    public void setSLFilter(String filter) {
        effectManager.setSLFilter(filter);
    }


    public void setSLREFilter(String filter) {
        effectManager.setSLREFilter(filter);
    }

    public void setStickers(List<EffectSticker> stickers) {
        effectManager.setStickers(stickers);
    }

    public void setToothWhiten(float toothWhiten) {
        effectManager.setToothWhiten(toothWhiten);
    }

    /**
     * Marks int parameters such as renderType. With SOURCE retention it gives source-level
     * checking only and is not available at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RenderType {
        int SOUL = 0;
        int FACEU = 1;
    }
}
