/*
 * Serializable sticker pack holding its metadata and a list of Expression items. Its equality
 * compares pack identity through packId or id.
 */
package com.cynevel.android.planet.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmoticonBag implements Serializable {

    /**
     * Record id, kept separate from packId; equals also accepts it as a pack match.
     */
    public long id;

    /**
     * 包id
     */
    public long packId;

    /**
     * 包名
     */
    public String packName;

    /**
     * 包title
     */
    public String packTitle;

    /**
     * 封面
     */
    public String packIconUrl;

    /**
     * 头像背景
     */
    public String avatarColor;

    /**
     * 头像名字
     */
    public String avatarName;

    /**
     * 包作者
     */
    public long userId;

    /**
     * 作者签名
     */
    public String authorSignature;

    /**
     * 创建的时间
     */
    public long createTime;

    /**
     * 是否下载
     */
    public Boolean haveDownload;

    /**
     * 下载数量
     */
    public int downloadNum;

    /**
     * 包内表情数量
     */
    public int itemCount;

    /**
     * 表情列表
     */
    public List<Expression> pics = new ArrayList<>();

    public EmoticonBag() {
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof EmoticonBag) {
            long packId = ((EmoticonBag) o).packId;
            // The other bag's packId is compared with both this packId and this id. For example,
            // if this has id 7 and packId 0, and the other has packId 7, the result is true.
            return packId == this.packId || packId == this.id;
        }
        return false;
    }
}
