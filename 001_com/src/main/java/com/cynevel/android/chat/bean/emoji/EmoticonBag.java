/*
 * Serializable sticker-pack record holding pack metadata and its expressions, with equality
 * matched on pack identifiers.
 */
package com.cynevel.android.chat.bean.emoji;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 表情包
 */
public class EmoticonBag implements Serializable {

    public long id;
    public String userId;
    public long packId;
    public String packName;
    public String packTitle;
    public int itemCount;
    public long createTime;
    public String avatarName;
    public String avatarColor;
    public String authorSignature;
    public int downloadNum;
    public String packIconUrl;

    public Boolean haveDownload;

    /**
     * Starts as an empty list, so callers can add to it without a null check.
     */
    public List<Expression> pics = new ArrayList<>();


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EmoticonBag) {
            long tmpId = ((EmoticonBag) obj).packId;
            // The other bag's packId is checked against both this packId and this id; with this id
            // 5 and packId 9, a bag whose packId is 5 counts as equal.
            return tmpId == packId || tmpId == id;
        }
        return false;
    }
}
