/*
 * Abstract source of framebuffer textures held in a ConcurrentHashMap keyed by a long, with
 * subclasses supplying obtainSegment, startProcessing and stopProcessing. The listener interface
 * reports completion and preparation, passing the provider itself. releaseAll, which finalization
 * also runs, recycles every stored texture and then empties the map.
 */
package cn.cynevel.videoeffect;

import app.gl.egl.FramebufferTexture;
import app.emoji.PackInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 媒体提供者
 */
public abstract class MediaProvider {
    public static final int INITIAL_CAPACITY = 5;

    public interface OnProviderListener {
        void OnComplete(MediaProvider media);

        void OnPrepared(MediaProvider media);
    }

    // media items
    public ConcurrentHashMap<Long, FramebufferTexture> segments;

    // params
    public final PackInfo.Stat params;

    // Listener
    public OnProviderListener listener;

    public abstract FramebufferTexture obtainSegment(long millis);

    public abstract void startProcessing();

    public abstract void stopProcessing();

    public MediaProvider(PackInfo.Stat params) {
        this.params = params;
        segments = new ConcurrentHashMap<>(INITIAL_CAPACITY);
    }

    /**
     * Recycling comes before clearing, so no texture leaves the map while it still holds its
     * resources.
     */
    public void releaseAll() {
        for (FramebufferTexture item : segments.values()) {
            item.recycle();
        }
        segments.clear();
    }

    public void setListener(OnProviderListener listener) {
        this.listener = listener;
    }

    @Override
    public void finalize() throws Throwable {
        releaseAll();
        super.finalize();
    }
}
