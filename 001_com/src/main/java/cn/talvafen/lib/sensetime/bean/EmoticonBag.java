/*
 * Serializable description of an emoticon pack: identity, author, its expression list and download
 * data.
 */
package cn.talvafen.lib.sensetime.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmoticonBag implements Serializable {
    /**
     * 表情包的ID，也是可以当做唯一值
     */
    public long packId;
    /**
     * 表情包名
     */
    public String packName;
    /**
     * 表情包标题，例如默认表情包为emoji表情.
     */
    public String packTitle;
    /**
     * 表情包中表情列表
     */
    public List<Expression> pics = new ArrayList<>();
    /**
     * 表情个数
     */
    public int itemCount;
    /**
     * 头像名字，用于下载存储
     */
    public String avatarName;
    public String avatarColor;
    /**
     * 头像链接
     */
    public String packIconUrl;
    /**
     * 作者的id
     */
    public long userId;
    /**
     * 描述
     */
    public String authorSignature;

    /**
     * 下载量
     */
    public int downloadNum;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * 保存用户是否拥有
     */
    public Boolean haveDownload;

    /**
     * Besides its own role, this id is also compared against another bag's packId in equals.
     */
    public long id; //防止重复


    @Override
    public boolean equals(Object o) {
        if (o instanceof EmoticonBag) {
            EmoticonBag emoticonBag = (EmoticonBag) o;
            // Two bags match if their packIds are equal, or if the other's packId equals this
            // bag's id. For example, with this.packId=5 and this.id=9, a bag with packId 9 counts
            // as equal. The test is not symmetric, since the other bag's id is never read.
            return (emoticonBag.packId == packId || emoticonBag.packId == id);
        }
        // Anything that is not an EmoticonBag, including null, is never equal.
        return false;

    }
}
