/*
 * Manages two engine items, a beauty item in itemHandle and a face-reshape item. It loads and
 * destroys both as render-queue events and reports their handles through the callback as slots 0
 * and 1. Every parameter setter caches its value in a field and queues an engine call.
 * enableBeauty can therefore reapply the last values after a reload. Beauty starts off (isBeautyOn
 * 0), and setIsBeautyOn queues the switch between enabling and disabling.
 */
package com.cynevel.slmediasdkandroid.capture.effect;

import a8.BeautyEngine;
import a8.CacheCleaner;

import android.content.Context;

import com.faceunity.module.IEffectModule;
import com.faceunity.module.IFaceBeautyModule;

import java.io.File;

import project.android.fastimage.filter.soul.SoulEffectEngine;

/**
 * @desc: 美颜
 */
public class SoulFaceBeautyModule extends AbstractSoulEffectModule implements IFaceBeautyModule {

    /**
     * Zero means no face-reshape item is loaded; the beauty item's handle lives in the inherited
     * itemHandle.
     */
    private int faceShapeItemHandle = 0;

    /**
     * 磨皮
     */
    private float blurLevel = 0.7f;
    /**
     * 美白
     */
    private float colorLevel = 0.3f;

    /**
     * 大眼
     */
    private float eyeEnlarging = 0.4f;

    /**
     * 瘦脸
     */
    private float checkThinning = 0;

    /**
     * 美颜开关  0 false 1 true
     */
    private int isBeautyOn = 0;

    /**
     * Queues the initial on/off event. With the default isBeautyOn of 0 this is a disable, which
     * does nothing while no handles exist.
     */
    @Override
    public void create(Context c, IEffectModule.ModuleCallback callback) {
        super.create(c, callback);
        beautyOn();
    }


    /**
     * isBeautyOn is read when the event runs rather than when it is queued, so the latest value
     * wins.
     */
    private void beautyOn() {
        mRenderEventQueue.add(() -> {
            if (isBeautyOn == 1) {
                enableBeauty();
            } else {
                disableBeauty();
            }
        });
    }

    /**
     * 停用美颜
     */
    private void disableBeauty() {
        // Only nonzero handles are destroyed, and each one is reported as 0 so the dispatcher's
        // slot stops drawing it.
        if (itemHandle > 0) {
            SoulEffectEngine.destroyItem(itemHandle);
            itemHandle = 0;
            if (callback != null) {
                callback.onBundleCreated(SoulDispatcher.ITEM_ARRAYS_BEAUTY_INDEX, 0);
            }
        }
        if (faceShapeItemHandle > 0) {
            SoulEffectEngine.destroyItem(faceShapeItemHandle);
            faceShapeItemHandle = 0;
            if (callback != null) {
                callback.onBundleCreated(SoulDispatcher.ITEM_ARRAYS_FACE_SHAPE_INDEX, 0);
            }
        }
    }

    /**
     * 启用美颜
     */
    private void enableBeauty() {
        // 设置加模型mv小脸参数
        BeautyEngine.setFaceMode(1);
        // Each handle is reported as soon as it loads. The four setters at the end append events
        // behind this one, so the cached values reach the newly loaded items.
        disableBeauty();
        itemHandle = SoulEffectEngine.loadItem(CacheCleaner.getResourceDir() + File.separator + "SLFaceBeauty.bundle");
        if (callback != null) {
            callback.onBundleCreated(SoulDispatcher.ITEM_ARRAYS_BEAUTY_INDEX, itemHandle);
        }
        faceShapeItemHandle = SoulEffectEngine.loadItem(CacheCleaner.getResourceDir() + File.separator + "SLFaceReshape.bundle");
        if (callback != null) {
            callback.onBundleCreated(SoulDispatcher.ITEM_ARRAYS_FACE_SHAPE_INDEX, faceShapeItemHandle);
        }

        // 这部分可以写入setting，然后记录最后一次调整值。
        // 初始化美型效果，应该不用释放
        setBlurLevel(blurLevel);
        setColorLevel(colorLevel);
        setCheekThinning(checkThinning);
        setEyeEnlarging(eyeEnlarging);
    }

    /**
     * The superclass destroy runs first; this override adds releasing the face-shape item and
     * resetting its handle to 0.
     */
    @Override
    public void destroy() {
        super.destroy();

        if (faceShapeItemHandle > 0) {
            SoulEffectEngine.destroyItem(faceShapeItemHandle);
            new StringBuilder().append("destroy item ").append(faceShapeItemHandle);
            faceShapeItemHandle = 0;
        }
    }

    /**
     * The value is scaled by 6 before it reaches the engine, so the default 0.7 becomes 4.2.
     * itemHandle is read when the event runs, so a value queued before enable reaches handle 0 and
     * is reapplied by enableBeauty.
     */
    @Override
    public void setBlurLevel(float blurLevel) {
        this.blurLevel = blurLevel;
        if (mRenderEventQueue != null)
            mRenderEventQueue.add(() -> SoulEffectEngine.setItemParam(itemHandle, "blur_level", blurLevel * 6));
    }

    /**
     * Goes to the face-shape item unscaled.
     */
    @Override
    public void setCheekThinning(float cheekThinning) {
        this.checkThinning = cheekThinning;
        if (mRenderEventQueue != null)
            mRenderEventQueue.add(() -> SoulEffectEngine.setItemParam(faceShapeItemHandle, "composition_face_slim", cheekThinning));
    }

    /**
     * Goes to the beauty item unscaled.
     */
    @Override
    public void setColorLevel(float colorLevel) {
        this.colorLevel = colorLevel;
        if (mRenderEventQueue != null)
            mRenderEventQueue.add(() -> SoulEffectEngine.setItemParam(itemHandle, "color_level", colorLevel));
    }

    @Override
    public void setEyeEnlarging(float eyeEnlarging) {
        this.eyeEnlarging = eyeEnlarging;
        if (mRenderEventQueue != null)
            mRenderEventQueue.add(() -> SoulEffectEngine.setItemParam(faceShapeItemHandle, "composition_zoom_eye", eyeEnlarging));
    }

    /**
     * An unchanged value is ignored. Before create the queue check skips queuing, but the stored
     * value is still used by create's beautyOn.
     */
    @Override
    public void setIsBeautyOn(int isOpen) {
        if (isBeautyOn == isOpen) {
            return;
        }
        isBeautyOn = isOpen;
        if (mRenderEventQueue != null) {
            beautyOn();
        }
    }

    @Override
    public void setCheekNarrow(float checkNarrow) {

    }

    @Override
    public void setCheekSmall(float cheekSmall) {

    }

    @Override
    public void setCheekV(float cheekV) {

    }

    @Override
    public void setEyeBright(float eyeBright) {

    }

    @Override
    public void setFilterLevel(float filterLevel) {

    }

    @Override
    public void setFilterName(String name) {

    }

    @Override
    public void setIntensityCanthus(float intensityCanthus) {

    }

    @Override
    public void setIntensityChin(float intensityChin) {

    }

    @Override
    public void setIntensityEyeRotate(float intensityEyeRotate) {

    }

    @Override
    public void setIntensityEyeSpace(float intensityEyeSpace) {

    }

    @Override
    public void setIntensityForehead(float intensityForehead) {

    }

    @Override
    public void setIntensityLongNose(float intensityLongNose) {

    }

    @Override
    public void setIntensityMouth(float intensityMouth) {

    }

    @Override
    public void setIntensityNose(float intensityNose) {

    }

    @Override
    public void setIntensityPhiltrum(float intensityPhiltrum) {

    }

    @Override
    public void setIntensitySmile(float intensitySmile) {

    }

    @Override
    public void setMaxFaces(int maxFaces) {

    }

    @Override
    public void setRedLevel(float redLevel) {

    }

    @Override
    public void setToothWhiten(float toothWhiten) {

    }

}
