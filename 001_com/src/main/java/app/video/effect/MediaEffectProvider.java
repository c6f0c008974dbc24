/*
 * Provider whose start and stop hooks do nothing. It answers obtainSegment from the inherited
 * params and segments, returning null outside a half-open time window.
 */
package app.video.effect;

import android.graphics.Bitmap;

import cn.cynevel.videoeffect.MediaProvider;

import app.emoji.PackInfo;
import app.gl.egl.FramebufferTexture;

public class MediaEffectProvider extends MediaProvider {

    public MediaEffectProvider(PackInfo.Stat config, Bitmap bitmap) {
        super(config);
    }

    @Override
    public void startProcessing() {

    }

    @Override
    public void stopProcessing() {

    }

    // Only the first segment is served, and only inside the configured time window.
    @Override
    public FramebufferTexture obtainSegment(long timestamp) {
        // The window starts at getViews and lasts getLikes: with 1000 and 500, timestamps 1000 to
        // 1499 get the segment and 1500 gets null.
        if (timestamp >= params.getViews() && timestamp < params.getViews() + params.getLikes()) {
            return segments.get(0L);
        } else {
            return null;
        }
    }
}
