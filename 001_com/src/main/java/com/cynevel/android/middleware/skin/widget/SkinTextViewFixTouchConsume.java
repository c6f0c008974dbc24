/*
 * A TextViewFixTouchConsume whose text attributes follow skin changes. The two-argument
 * constructor builds a SkinCompatTextHelper and loads the XML attributes, and applySkin reapplies
 * them.
 */
package com.cynevel.android.middleware.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vanniktech.emoji.TextViewFixTouchConsume;

import skin.support.widget.SkinCompatSupportable;

import skin.support.widget.SkinCompatTextHelper;

/**
 * 支持换肤的
 * com.vanniktech.emoji.TextViewFixTouchConsume
 */
public class SkinTextViewFixTouchConsume extends TextViewFixTouchConsume implements SkinCompatSupportable {

    public SkinCompatTextHelper skinHelper;

    public SkinTextViewFixTouchConsume(Context context) {
        this(context, null);
    }

    public SkinTextViewFixTouchConsume(Context context, AttributeSet attrs) {
        // There is no three-argument constructor, so no defStyleAttr reaches the superclass or the
        // helper, and 0 is passed instead.
        super(context, attrs);
        initSkin(attrs);
    }

    private void initSkin(AttributeSet attrs) {
        skinHelper = SkinCompatTextHelper.create(this);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

}
