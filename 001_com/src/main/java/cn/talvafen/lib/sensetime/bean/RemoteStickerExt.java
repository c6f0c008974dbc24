/*
 * Serializable extension data reached through RemoteStickerParams.ext, nesting a
 * RemoteStickerBeauty; unset int fields read as 0 and references as null.
 */
package cn.talvafen.lib.sensetime.bean;

import java.io.Serializable;

public class RemoteStickerExt implements Serializable {
    public int isSoul;
    public String sourceUrl;
    public int dynamic;
    public String related_tag;
    public String concentration;
    public RemoteStickerBeauty beauty;
    public String imageUrl;
    public int bizType;
    public String md5;
    public int is_del;
    public String sub_type_desc;
}
