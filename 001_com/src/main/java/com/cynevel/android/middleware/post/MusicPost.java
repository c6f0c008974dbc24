package com.cynevel.android.middleware.post;

import app.annotation.Alias;

import java.io.Serializable;

/**
 * @功能描述：音乐主页帖子
 */
public class MusicPost implements Serializable {

    /**
     * @字段变量：postId
     */
    public long postId;

    /**
     * @字段变量：authorId
     */
    public String authorId;

    /**
     * @字段变量：fileUrl
     */
    public String url;

    /**
     * @字段变量：fileUrl 是否是本地发送
     */
    @Alias("本地变量")
    public boolean isSend;

    /**
     * @字段变量：fileDuration
     */
    public int fileDuration;

    /**
     * @字段变量：postInteractionInfo
     */
    public PostInteractionInfo postInteractionInfoModel;

    /**
     * @字段变量：officialTag
     */
    public int officialTag;

    /**
     * @变量描述：是否收藏过
     */
    public boolean collected;

    /**
     * @变量描述：是否点赞过
     */
    public boolean liked;

    /**
     * @字段描述：作者头像
     */
    public String avatarUrl;
}
