/*
 * Serializable parameter bean for sending a comment: it carries the post, the comment being
 * replied to and that comment's author, the text, the attached files, the @-mention entries and a
 * state string, all as public fields with no logic.
 */
package com.cynevel.android.detail.bean;

import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.middleware.post.CommentFile;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 发送评论请求参数类
 */
public class RequestComment implements Serializable {
    /**
     * 帖子id
     */
    public long postId;
    /**
     * 被回复的评论的id
     */
    public long replyToId;
    /**
     * 被回复的评论的用户的id
     */
    public long replyToUserId;
    /**
     * 评论的文字内容
     */
    public String content;
    /**
     * 评论的id
     */
    public long commentId;
    /**
     * 文件内容
     */
    public List<CommentFile> fileModelList;

    /**
     * @艾特功能
     */
    public List<AtInfo> atInfoModels;

    public String state;
}
