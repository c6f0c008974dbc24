/*
 * Notice record that serves both as a Room row in the notice table and as a Gson-mapped payload.
 * Its id is the primary key. The extend map is kept out of the table. LikePostListActivity reuses
 * likeNum, prefix, content, push and the avatar names to summarise a group of notices when it
 * returns one to its caller.
 */
package com.cynevel.android.main.bean;

import com.cynevel.android.middleware.post.Attachment;

import app.annotation.Alias;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

@Entity(tableName = "notice")
public class Notice implements Serializable{

    /**
     * Room uses id as the unique key for the notice table, and the activity's result also carries
     * it back to the caller.
     */
    @PrimaryKey
    public long id;

    public String type;
    public String title;
    public String content;
    public String push;
    /**
     * Gson fills this field from the JSON key attachmentInfoResponse, not from the field name.
     */
    @SerializedName("attachmentInfoResponse")
    public Attachment attachmentsModel;

    public long targetId;//目标点赞类型ID
    public long targetPostId;//被赞帖子id
    public long targetCommentId;//被赞评论
    public long subTargetId;//被赞子评论
    public long targetComplaintId;
    /**
     * actorId and prefix start as empty strings, so they keep that value when nothing assigns
     * them.
     */
    public String actorId = "";
    public String targetUserId;
    public String targetUserAvatarName;
    public String targetUserAvatarColor;
    public String targetUserAvatarName1;
    public String targetUserAvatarColor1;
    public boolean read;// 0：未读，1：已读
    public long createTime;
    public boolean deleted;
    @Alias("\u662f\u5426\u4e3a\u533f\u540d\u5c0f\u52a9\u624b")
    public int officialTag;

    @Ignore
    public Map extend;

    /**
     * LikePostListActivity.finish overwrites likeNum with the number of entries left in its list.
     * Its long-press handler acts only when likeNum is 1 or less.
     */
    public int likeNum;
    public String prefix = "";
    public String desUserId;
    public String postContent;
    /**
     * receiverId is a boxed Integer, so unlike the primitive id fields it can be null.
     */
    public Integer receiverId;
    public String postAuthorId;

    /**
     * Prints every field. Strings are wrapped in single quotes, while attachmentsModel and extend
     * use their own toString output.
     */
    @Override
    public String toString() {
        return "Notice{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", push='" + push + '\'' +
                ", attachmentsModel=" + attachmentsModel +
                ", targetId=" + targetId +
                ", targetPostId=" + targetPostId +
                ", targetCommentId=" + targetCommentId +
                ", subTargetId=" + subTargetId +
                ", targetComplaintId=" + targetComplaintId +
                ", actorId='" + actorId + '\'' +
                ", targetUserId='" + targetUserId + '\'' +
                ", targetUserAvatarName='" + targetUserAvatarName + '\'' +
                ", targetUserAvatarColor='" + targetUserAvatarColor + '\'' +
                ", targetUserAvatarName1='" + targetUserAvatarName1 + '\'' +
                ", targetUserAvatarColor1='" + targetUserAvatarColor1 + '\'' +
                ", read=" + read +
                ", createTime=" + createTime +
                ", deleted=" + deleted +
                ", officialTag=" + officialTag +
                ", extend=" + extend +
                ", likeNum=" + likeNum +
                ", prefix='" + prefix + '\'' +
                ", desUserId='" + desUserId + '\'' +
                ", postContent='" + postContent + '\'' +
                ", receiverId=" + receiverId +
                ", postAuthorId='" + postAuthorId + '\'' +
                '}';
    }
}
