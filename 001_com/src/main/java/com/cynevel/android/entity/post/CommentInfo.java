/*
 * Serializable record of one comment: its author, reply target, post id, attached files, tags,
 * mentioned users and like state. content and state start as empty strings rather than null, and
 * isAdd starts false, so readers of a fresh instance need not null-check those three.
 */
package com.cynevel.android.entity.post;

import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.middleware.post.Tag;

import java.io.Serializable;
import java.util.List;

public class CommentInfo implements Serializable {

    public long id;
    public String content = "";
    public long createTime;
    public String authorId;
    public String alias;
    public List<AtInfo> atInfoModels;
    public List<CommentFile> fileModelList;
    public List<Tag> tags;
    public String avatarUrl;
    public String signature;
    public String state = "";
    public String replyToUserId;
    public String replyToNickName;
    public long postId;
    public long replyToId;
    public long likes;
    public boolean liked;
    public List<AtInfo> remindUserList;
    public int officialTag;
    //是否官方认证
    public boolean officialCertification;
    public String garlandUrl;
    public boolean vip;

    public boolean isAdd=false;

    /**
     * Turns the like count into display text, giving an empty string for zero or negative counts:
     * likes 12 gives "12", while 0 or -1 gives "".
     */
    public String getLikeNumbers() {
        if(likes <= 0)
            return "";
        else {
            return String.valueOf(likes);
        }
    }
}
