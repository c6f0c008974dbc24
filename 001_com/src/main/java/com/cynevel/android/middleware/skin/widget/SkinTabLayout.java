/*
 * A TabLayout that takes part in skin switching. The one- and two-argument constructors chain into
 * the three-argument one, which loads background attributes into a helper, and applySkin reapplies
 * that background from the current skin.
 */
package com.cynevel.android.middleware.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import skin.support.widget.SkinCompatSupportable;

import skin.support.widget.SkinCompatBackgroundHelper;

/**
 * 支持换肤的
 * TabLayout
 */
public class SkinTabLayout extends TabLayout implements SkinCompatSupportable {

    public SkinCompatBackgroundHelper skinHelper;

    public SkinTabLayout(Context context) {
        this(context, null);
    }

    public SkinTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSkin(attrs, defStyleAttr);

    }

    private void initSkin(AttributeSet attrs, int defStyleAttr) {
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // Null until initSkin runs after the superclass constructor, so earlier calls are skipped.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

}
