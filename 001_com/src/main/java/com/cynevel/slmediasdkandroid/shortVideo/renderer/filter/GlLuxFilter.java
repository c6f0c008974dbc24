/*
 * Applies a strength-based image filter through a shared LuxFilterUtils instance. setup
 * initialises it with the starting strength, and draw pushes a new strength when the filter is
 * dirty. draw then renders the input texture using this filter's fbo. release resets and releases
 * the shared instance.
 */
package com.cynevel.slmediasdkandroid.shortVideo.renderer.filter;

import project.android.fastimage.utils.LuxFilterUtils;

/**
 * 美颜滤镜
 */
public class GlLuxFilter extends GlFilter<Float> {
    public boolean render;

    public GlLuxFilter(float strength) {
        filterParams = strength;
    }

    @Override
    public int draw(int textureId, int frameWidth, int frameHeight, long timeStep, boolean needFbo) {
        if (isDirty) {
            LuxFilterUtils.getInstance().setStrength(filterParams);
            isDirty = false;
        }
        // Every frame is rendered; the flag marks a draw since setup until release() clears it.
        render = true;
        if (needFbo) {
            fbo.bindFbo();
        }
        LuxFilterUtils.getInstance().render(textureId, fbo.getTextureId(), fbo.getFrameBufferId(), frameWidth, frameHeight);
        if (needFbo) {
            fbo.unBindFbo();
        }
        return needFbo ? fbo.getTextureId() : textureId;
    }

    @Override
    public void release() {
        super.release();
        render = false;
        LuxFilterUtils.getInstance().reset();
        LuxFilterUtils.getInstance().release();
    }

    @Override
    public void setup() {
        super.setup();
        LuxFilterUtils.getInstance().init();
        LuxFilterUtils.getInstance().setStrength(filterParams);
    }
}
