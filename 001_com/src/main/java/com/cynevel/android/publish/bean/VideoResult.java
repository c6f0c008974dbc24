/*
 * Video media result. The constructor fills path, duration, proportion, from and sticker, but
 * never type, which stays null.
 */
package com.cynevel.android.publish.bean;

import cn.talvafen.lib.sensetime.bean.StickerParams;

public class VideoResult extends MediaResult {
    /**
     * A long, unlike the int duration in PostAudioInfo and the chain classes.
     */
    public long duration;

    public VideoResult(String path, long duration, int proportion, String from, StickerParams sticker) {
        this.path = path;
        this.duration = duration;
        this.proportion = proportion;
        this.from = from;
        this.sticker = sticker;
    }

    public long getDuration() {
        return duration;
    }
}
