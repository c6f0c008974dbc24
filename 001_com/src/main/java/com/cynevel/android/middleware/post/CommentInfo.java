/*
 * CommentInfo is a serializable record of one comment or reply on a post, with author display
 * data, tags, files, @ mentions and like state. getLikeNumbers formats the like count for display.
 */
package com.cynevel.android.middleware.post;

import com.cynevel.android.entity.middleware.AtInfo;

import java.io.Serializable;
import java.util.List;

public class CommentInfo implements Serializable {

    public long id;
    public long postId;
    public long replyToId;
    public String replyToUserId;
    public String replyToNickName;

    public List<Tag> tags;      //帖子标签
    public List<CommentFile> fileModelList; //资源信息

    public boolean vip;
    public String authorId;
    public String signature;

    public String alias;
    public String avatarUrl;
    public String garlandUrl;
    /**
     * Both default to empty strings, so an instance created in code starts with non-null text
     * here.
     */
    public String content = "";
    public String state = "";
    public int officialTag;

    public List<AtInfo> atInfoModels;


    /**
     * 点赞数
     */
    public long likes; // 点赞总个数
    public boolean liked;

    /**
     * @评论 自己新增的
     */
    public boolean isAdd = false;

    /**
     * @字段描述：发布时间
     */
    public long createTime;

    /**
     * A count of 0 or less gives "" so no number is shown; e.g. 0 gives "" and 12 gives "12".
     * Large counts are not abbreviated here.
     */
    public String getLikeNumbers() {
        if (likes <= 0) {
            return "";
        }
        return String.valueOf(likes);
    }

}
