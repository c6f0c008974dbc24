/*
 * Defines the settings an effect engine exposes: camera and device orientation, face count, beauty
 * and face-shape levels, filters, stickers, avatars and makeup. FuDispatch implements it; it
 * queues orientation changes as tasks and forwards beauty values to its beauty module.
 */
package com.faceunity;

import android.net.Uri;

import com.faceunity.pta.entity.AvatarPTA;

import effect.EffectSticker;
import effect.Makeup;

import java.util.List;
import java.util.Map;

public interface IEffectManager {

    void setDebug(boolean isDebug);

    /**
     * 设置相机和设备方向
     */
    void setOrientation(int denCameraFacing, int orientation);

    void setMaxFaces(int maxFaces);

    /**
     * Takes an int flag rather than a boolean; FuDispatch passes it unchanged to its beauty
     * module.
     */
    void setIsBeautyOn(int isBeautyOn);

    void setBlurLevel(float blurLevel);

    void setFilterName(String name);

    void setFilterLevel(float level);

    void setColorLevel(float colorLevel);

    void setRedLevel(float redLevel);

    void setEyeBright(float eyeBright);

    void setToothWhiten(float toothWhiten);

    void setEyeEnlarging(float eyeEnlarging);

    void setCheekSmall(float cheekSmall);

    void setIntensityChin(float intensityChin);

    void setIntensityForehead(float intensityForehead);

    void setIntensityNose(float intensityNose);

    void setIntensityMouth(float intensityMouth);

    void setIntensityCanthus(float intensityCanthus);

    void setIntensityEyeSpace(float intensityEyeSpace);

    void setIntensityEyeRotate(float intensityEyeRotate);

    void setIntensityLongNose(float intensityLongNose);

    void setIntensityPhiltrum(float intensityPhiltrum);

    void setIntensitySmile(float intensitySmile);

    void setCheekThinning(float cheekThinning);

    void setCheekV(float cheekV);

    void setCheekNarrow(float cheekNarrow);

    void setMakeupIntensity(float intensity);

    /**
     * 设置贴纸
     *
     * @param stickers 贴纸列表
     */
    void setStickers(List<EffectSticker> stickers);

    /**
     * 设置avatar
     */
    void setAvatar(AvatarPTA avatarItem);

    /**
     * Overload of setAvatar that also takes a string and a map of named float values.
     */
    void setAvatar(AvatarPTA avatarItem, String module1, Map<String, Float> drivers);

    /**
     * 设置美妆
     */
    void setMakeup(String id);

    /**
     * 设置美妆
     */
    void setMakeup(Makeup makeup);

    /**
     * 额外的美妆
     */
    void setExtraMakeup(String name);

    /**
     * 额外的美妆
     */
    void setExtraMakeup(Uri makeup);

    /**
     * In FuDispatch, this and setSLREFilter write one shared two-entry array, and each empties the
     * other's entry.
     */
    void setSLFilter(String items);

    void setSLREFilter(String cuts);
}
