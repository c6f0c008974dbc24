/*
 * Runs an external effect engine on each frame, loading the effect bundle whose path is
 * filterParams. setup loads the first bundle. A later setFilterParams marks the filter dirty, so
 * the next draw shuts the engine down and loads the new bundle before rendering. The engine writes
 * into this filter's fbo, or into the currently bound frame buffer when needFbo is false; release
 * shuts the engine down.
 */
package com.cynevel.slmediasdkandroid.shortVideo.renderer.filter;

import app.filter.face.RenderManager;
import app.filter.face.RenderWrapper;

/**
 * 特效滤镜
 */
public class GlEffectFilter extends GlFilter<String> {
    public static final String   TAG   = "GlEffectFilter";
    public static final boolean  DEBUG = true;
    public              int      filterIndex;

    public GlEffectFilter(String path) {
        filterParams = path;
    }

    @Override
    public int draw(int textureId, int frameWidth, int frameHeight, long timeStep, boolean needFbo) {
        if (isDirty) {
            RenderWrapper.shutdownEngine();
            RenderManager.getInstance().setBundle(filterParams);
            isDirty = false;
        }
        if (needFbo) {
            fbo.bindFbo();
        }
        String message = "draw effect filter path = " + filterParams;
        // filterIndex grows by one on every draw. When needFbo is false the currently bound
        // frame buffer is the render target.
        int targetFbo = needFbo ? fbo.getFrameBufferId() : boundFrameBuffer();
        RenderManager.getInstance().renderFrame(0, textureId, frameWidth, frameHeight, targetFbo, filterIndex++, false);
        if (needFbo) {
            fbo.unBindFbo();
        }
        return needFbo ? fbo.getTextureId() : textureId;
    }

    @Override
    public void release() {
        super.release();
        RenderWrapper.shutdownEngine();
    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    @Override
    public void setup() {
        super.setup();
        RenderManager.getInstance().setBundle(filterParams);
    }
}
