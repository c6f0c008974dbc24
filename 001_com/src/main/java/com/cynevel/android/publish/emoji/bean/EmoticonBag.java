/*
 * Holds one expression pack as parsed from JSON: its ids, download state, counts, display names,
 * avatar styling, icon URL and the expressions it contains. haveDownload is a boxed Boolean, so it
 * can be null when the value is absent. Being Serializable lets a pack be stored in a Bundle or an
 * Intent.
 */
package com.cynevel.android.publish.emoji.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmoticonBag implements Serializable {

    public long id;
    /**
     * 表情包Id
     */
    public long packId;
    /**
     * 是否已经下载
     */
    public Boolean haveDownload;
    /**
     * 下载个数
     */
    public int downloadNum;
    /**
     * 表情个数
     */
    public int itemCount;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * 包名
     */
    public String packName;
    /**
     * 显示包名
     */
    public String packTitle;
    /**
     * 签名称谓
     */
    public String authorSignature;
    /**
     * 头像名称
     */
    public String avatarName;
    /**
     * 头像颜色
     */
    public String avatarColor;
    /**
     * 包的图标url
     */
    public String packIconUrl;

    public String userIdEcpt;


    /**
     * Starts as an empty list, so a pack created with new has a non-null list.
     */
    public List<Expression> pics = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EmoticonBag) {
            EmoticonBag emotionBean= (EmoticonBag) obj;
            if (emotionBean.packId==packId){
                return true;
            }
            else if(emotionBean.packId==id){
                return  true;
            }
        }
        return false;
    }

}
