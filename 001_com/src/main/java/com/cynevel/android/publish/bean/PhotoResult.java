package com.cynevel.android.publish.bean;

import cn.talvafen.lib.sensetime.bean.StickerParams;

/**
 * Adds a tag string and the text written on the photo to the type and path inherited from
 * MediaResult.
 */
public class PhotoResult extends MediaResult {
    public String tag;
    public String content;

    public PhotoResult(String path, int proportion, String type, String content, String from, StickerParams sticker) {
        this.path = path;
        this.proportion = proportion;
        this.type = type;
        this.content = content;
        this.from = from;
        this.sticker = sticker;
    }

    public String getContent() {
        return content;
    }
}
