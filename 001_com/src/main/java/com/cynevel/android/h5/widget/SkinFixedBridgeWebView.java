/*
 * WebView that keeps its superclass's JavaScript bridge and also takes part in skin switching.
 * Each constructor builds a background helper from the layout attributes and default style, and
 * applySkin has that helper re-resolve the background for the current skin.
 */
package com.cynevel.android.h5.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talnodor.jsbridge.BridgeWebView;

import skin.support.widget.SkinCompatBackgroundHelper;

import skin.support.widget.SkinCompatSupportable;

public class SkinFixedBridgeWebView extends BridgeWebView implements SkinCompatSupportable {
    public SkinCompatBackgroundHelper skinCompatHelper;

    public SkinFixedBridgeWebView(Context context) {
        super(context);
        initSkinSupport(null, 0);
    }

    public SkinFixedBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSkinSupport(attrs, 0);
    }

    public SkinFixedBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSkinSupport(attrs, defStyleAttr);
    }

    private void initSkinSupport(AttributeSet attrs, int defStyleAttr) {
        skinCompatHelper = new SkinCompatBackgroundHelper(this);
        skinCompatHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // The helper stays null until initSkinSupport runs after the superclass constructor, so a
        // call that arrives earlier is ignored.
        if (skinCompatHelper != null) {
            skinCompatHelper.applySkin();
        }

    }
}
