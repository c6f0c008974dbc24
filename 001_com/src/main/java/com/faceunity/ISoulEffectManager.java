/*
 * Declares a second effect interface that takes an FURenderer and applies one EffectItem or a list
 * of them with an IEffectLoaded callback. It also sets a few beauty levels and AR avatars, and
 * getQueue returns a LoginViewModel.
 */
package com.faceunity;

import com.faceunity.pta.entity.AvatarPTA;

import effect.EffectItem;

import java.util.List;
import java.util.Map;

import com.cynevel.android.login.page.phone.LoginViewModel;

public interface ISoulEffectManager {
    void setRender(FURenderer renderer);

    /**
     * One item or a list can share the same loaded callback.
     */
    void onEffectSelected(EffectItem texture, IEffectLoaded callback);

    void onEffectSelected(List<EffectItem> textures, IEffectLoaded callback);

    void setFUFaceBeauty(float cheek, float faceShape, float faceShapeLevel, float jaw);

    void setCheekThinLevel(float cheekThinLevel);

    void setEyeEnlargeLevel(float eyeEnlargeLevel);

    void setColorLevel(float colorLevel);

    void setBlurLevel(float blurLevel);

    void setBeautyOn(int isOn);

    void setARAvatar(AvatarPTA avatarBundleName);

    void setARAvatar(AvatarPTA avatarBundleName, String module, Map<String, Float> params);

    LoginViewModel getQueue();
}
