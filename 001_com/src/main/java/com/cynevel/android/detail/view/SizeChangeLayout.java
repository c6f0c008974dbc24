/*
 * Linear layout that reports each change in its height to a listener, as the new height minus the
 * last height seen.
 */
package com.cynevel.android.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import skin.support.widget.SkinCompatLinearLayout;

public class SizeChangeLayout extends SkinCompatLinearLayout {
    public int height;
    public OnHeightChangeListener heightListener;

    public SizeChangeLayout(Context context) {
        super(context);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // height starts at 0, so the first layout reports the full height, and a drop from 800 to
        // 600 reports -200. The listener must be set before the first size change, because it is
        // called without a null check.
        if (height!=h){
            heightListener.onHeightChanged(h-height);
        }
        height = h;
    }

    public void setOnHeightChangeListener(OnHeightChangeListener heightListener) {
        this.heightListener = heightListener;
    }

    public SizeChangeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeChangeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface  OnHeightChangeListener{
        /**
         *  高度发送变化时调用
         * @param distance 高度的差值(现在减去之前的高度)
         */
        void onHeightChanged(int distance);
    }
}
