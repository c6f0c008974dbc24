package com.cynevel.android.publish.bean;

import java.io.Serializable;

import cn.talvafen.lib.sensetime.bean.StickerParams;

/**
 * Serializable base for media results. The code here constrains neither type nor path. The camera
 * adds the frame proportion, the scene it was opened from and the sticker in use.
 */
public class MediaResult implements Serializable{
    public String type;
    public String path;
    public int proportion;
    public String from;
    public StickerParams sticker;

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getProportion() {
        return proportion;
    }

    public String getFrom() {
        return from;
    }

    public StickerParams getSticker() {
        return sticker;
    }
}
