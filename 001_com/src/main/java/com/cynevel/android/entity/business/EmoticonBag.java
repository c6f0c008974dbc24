/*
 * Serializable description of an emoticon pack: ids, counts, author and display data, and a list
 * of Expression entries that starts empty. equals looks only at the other bag's packId, while
 * hashCode mixes every field.
 */
package com.cynevel.android.entity.business;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EmoticonBag implements Serializable {
    //表情包id
    public long packId;
    public long id;
    public int itemCount;
    public int downloadNum;
    public long userId;
    //标题
    public String packName;
    public String packTitle;
    //作者签名
    public String authorSignature;
    //表情包图标地址
    public String packIconUrl;
    //表情实体数据
    public List<Expression> pics = new ArrayList<>();
    //头像名
    public String avatarName;
    //头像颜色
    public String avatarColor;
    //是否已下载
    public Boolean haveDownload;
    public long createTime;
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EmoticonBag) {
            EmoticonBag emoticonBag = (EmoticonBag) obj;
            // Equal when the other bag's packId matches either this bag's packId or its id; e.g.
            // this bag with packId 5 and id 9 equals one whose packId is 9.
            return emoticonBag.packId == packId || emoticonBag.packId == id;
        }
        return false;
    }
    @Override
    public int hashCode() {
        // The hash covers every field, including the pics list and the nullable haveDownload.
        return Objects.hash(packId, id, itemCount, downloadNum, userId, packName, packTitle, authorSignature, packIconUrl, pics, avatarName, avatarColor, haveDownload, createTime);
    }
}
