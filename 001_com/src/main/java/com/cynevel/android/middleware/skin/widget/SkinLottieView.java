/*
 * A Lottie view that follows the current skin. A SkinCompatImageHelper reads image attributes at
 * construction and reapplies them in applySkin. setAnimation loads raw animations from the skin's
 * resources, under a cache key that includes the skin name.
 */
package com.cynevel.android.middleware.skin.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import i.x.a.k.cache.ScaleUtil;

import skin.support.widget.SkinCompatSupportable;

import skin.support.content.res.SkinCompatResources;
import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatImageHelper;

public class SkinLottieView extends LottieAnimationView implements SkinCompatSupportable {
    public SkinCompatImageHelper skinHelper;

    public SkinLottieView(Context context) {
        this(context, null);
    }

    public SkinLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSkin(attrs, defStyleAttr);
    }

    private void initSkin(AttributeSet attrs, int defStyleAttr) {
        skinHelper = new SkinCompatImageHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    /**
     * The helper is given the id as well, so skin changes act on this image rather than the one
     * set in XML.
     */
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (skinHelper != null) {
            skinHelper.setImageResource(resId);
        }
    }

    /**
     * Falls back to the context's resources when SkinCompatResources.getInstance().getSkinResources() returns null.
     */
    private Resources getSkinResources() {
        Resources resources = null;
        if (SkinCompatResources.getInstance().getSkinResources() != null) {
            resources = SkinCompatResources.getInstance().getSkinResources();
        } else {
            resources = getContext().getResources();
        }
        return resources;
    }

    /**
     * Adding the skin name keeps one resource under two skins in separate cache entries: skin
     * night with id 2131 gives rawResnight2131.
     */
    private String buildCacheKey(int resId) {
        return "rawRes" + SkinCompatManager.getInstance().getCurSkinName()  + resId;
    }

    /**
     * The id first passes through ScaleUtil.scale, and that result is used both as the resource
     * opened and as the id in the cache key.
     */
    @Override
    public void setAnimation(int rawResId) {
        int resId = ScaleUtil.scale(getContext(), rawResId);
        super.setAnimation(getSkinResources().openRawResource(resId), buildCacheKey(resId));
    }
}
