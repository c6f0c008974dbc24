package com.cynevel.android.middleware.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * A RecyclerView whose background follows the skin.
 */
public class SkinRecyclerView extends RecyclerView implements SkinCompatSupportable {

    public SkinCompatBackgroundHelper skinHelper;

    public SkinRecyclerView(Context context) {
        this(context, null);
    }

    public SkinRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
