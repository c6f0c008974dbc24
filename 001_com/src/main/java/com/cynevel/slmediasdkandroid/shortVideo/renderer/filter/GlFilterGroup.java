/*
 * Runs several filters as one, passing each filter's output texture into the next. setup prepares
 * the group's own GL objects, reorders the members by type, then sets up each member. release,
 * setFrameSize and getMaxGifCount walk the same collection.
 */
package com.cynevel.slmediasdkandroid.shortVideo.renderer.filter;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * 滤镜组
 */
public class GlFilterGroup extends GlFilter {
    public Collection<GlFilter> filters;

    public GlFilterGroup(GlFilter ... filters) {
        this(Arrays.asList(filters));
    }

    public GlFilterGroup(Collection<GlFilter> filters) {
        super();
        this.filters = filters;
    }

    // Orders filters by type: sharpen, lux, lookup, overlay, sticker, effect, then any others
    private ArrayList<GlFilter> reArrange(Collection<GlFilter> filters) {
        ArrayList<GlFilter> newList = new ArrayList<>();

        for (GlFilter filter : filters) {
            if (filter instanceof GlSharpenFilter) {
                newList.add(filter);
            }
        }
        for (GlFilter filter : filters) {
            if (filter instanceof GlLuxFilter) {
                newList.add(filter);
            }
        }
        for (GlFilter filter : filters) {
            if (filter instanceof GlLookupFilter) {
                newList.add(filter);
            }
        }
        for (GlFilter filter : filters) {
            if (filter instanceof GlOverlayFilter) {
                newList.add(filter);
            }
        }
        for (GlFilter filter : filters) {
            if (filter instanceof GlDynamicStickerFilter) {
                newList.add(filter);
            }
        }
        for (GlFilter filter : filters) {
            if (filter instanceof GlEffectFilter) {
                newList.add(filter);
            }
        }
        for (GlFilter filter : filters) {
            if (filter != null && !(filter instanceof GlSharpenFilter || filter instanceof GlLuxFilter
                    || filter instanceof GlLookupFilter || filter instanceof GlOverlayFilter
                    || filter instanceof GlDynamicStickerFilter || filter instanceof GlEffectFilter)) {
                newList.add(filter);
            }
        }
        return newList;
    }

    /**
     * Before each filter, the colour and depth of the currently bound frame buffer are cleared.
     * Example: with needFbo true, filters A then B return B's fbo texture, which B drew from A's
     * fbo texture. An empty collection returns textureId unchanged.
     */
    public int draw(int textureId, int frameWidth, int frameHeight, long timeStep, boolean needFbo) {
        int previousTexture = textureId;
        for (GlFilter filter : filters) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            previousTexture = filter.draw(previousTexture, frameWidth, frameHeight, timeStep, needFbo);
        }
        return previousTexture;
    }

    public Collection<GlFilter> getFilters() {
        return filters;
    }

    /**
     * Returns the largest frame count among sticker filters, or 0 if there are none.
     */
    public int getMaxGifCount() {
        int maxGifCount = 0;
        for (GlFilter filter : filters) {
            if (filter instanceof GlDynamicStickerFilter) {
                int gifCount = ((GlDynamicStickerFilter) filter).getMaxGifCount();
                if (gifCount > maxGifCount) {
                    maxGifCount = gifCount;
                }
            }
        }
        return maxGifCount;
    }

    public void release() {
        for (GlFilter filter : filters) {
            if (filter != null) {
                filter.release();
            }
        }
        super.release();
    }

    /**
     * Must follow setup, since both the group's fbo and each member's fbo are created there.
     */
    public void setFrameSize(int width, int height) {
        super.setFrameSize(width, height);
        for (GlFilter filter : filters) {
            if (filter != null) {
                filter.setFrameSize(width, height);
            }
        }
    }

    public void setup() {
        super.setup();
        // The reordered list is a new list, so later changes to the caller's collection are not
        // seen.
        filters = reArrange(filters);
        for (GlFilter filter : filters) {
            filter.setup();
        }
    }
}
