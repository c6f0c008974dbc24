/*
 * A SuperRecyclerView whose background follows skin changes. This works through a
 * SkinCompatBackgroundHelper built from XML attributes in the three-argument constructor, which
 * the no-attribute and attribute-only constructors reach.
 */
package com.cynevel.android.middleware.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lufficc.lightadapter.view.SuperRecyclerView;

import skin.support.widget.SkinCompatSupportable;

import skin.support.widget.SkinCompatBackgroundHelper;

/**
 * 支持换肤的
 * SuperRecyclerView
 */
public class SkinSuperRecyclerView extends SuperRecyclerView implements SkinCompatSupportable {

    public SkinCompatBackgroundHelper skinHelper;

    public SkinSuperRecyclerView(Context context) {
        this(context, null, 0);
    }

    public SkinSuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This path calls the superclass directly and never runs initSkin. skinHelper stays null, so
     * applySkin does nothing for a view built this way.
     */
    public SkinSuperRecyclerView(Context context, boolean hasFixed) {
        super(context, hasFixed);
    }

    public SkinSuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSkin(attrs, defStyleAttr);
    }

    private void initSkin(AttributeSet attrs, int defStyleAttr) {
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // Covers both the hasFixed constructor and any call made before initSkin.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

}
