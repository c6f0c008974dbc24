/*
 * An EasyRecyclerView that takes part in skin switching. Every constructor ends in the
 * three-argument one, which builds a background helper from the XML attributes, and applySkin has
 * that helper reapply the background under the current skin.
 */
package com.cynevel.android.middleware.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jude.easyrecyclerview.EasyRecyclerView;

import skin.support.widget.SkinCompatSupportable;

import skin.support.widget.SkinCompatBackgroundHelper;

/**
 * 支持换肤的
 * EasyRecyclerView
 */
public class SkinEasyRecyclerView extends EasyRecyclerView implements SkinCompatSupportable {

    public SkinCompatBackgroundHelper skinHelper;


    public SkinEasyRecyclerView(Context context) {
        this(context, null);
    }

    public SkinEasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinEasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSkin(attrs, defStyleAttr);
    }

    private void initSkin(AttributeSet attrs, int defStyleAttr) {
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // skinHelper is set only after the super constructor returns, so a call that arrives
        // earlier finds null and does nothing.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

}
