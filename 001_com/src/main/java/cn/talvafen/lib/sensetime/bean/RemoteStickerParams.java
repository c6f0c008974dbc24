/*
 * Serializable entry in RemoteStickerType.sources, kept intact by @Keep during code shrinking;
 * extra data sits in ext.
 */
package cn.talvafen.lib.sensetime.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RemoteStickerParams implements Serializable {
    public int id;
    public int subTypeId;
    /**
     * Starts at -1, so an index never assigned is told apart from a real 0.
     */
    public int index = -1;
    public String name;
    public String nameEn;
    public String imageUrl;
    public String backgroundUrl;
    public String sourceUrl;
    public RemoteStickerExt ext;
    public int enableAutoRotation;
    public int enableQuickApply;
    public int sourceType;
    public int cameraRestrict;
}
