package com.cynevel.android.middleware.post;

import app.annotation.Alias;

import java.io.Serializable;

/**
 *  @功能描述：帖子 互动信息
 */
public class PostInteractionInfo implements Serializable {

    /**
     * @字段描述：关注这个帖子的人数
     */
    public int followCount;

    /**
     * @字段描述：关注这个帖子的人数String
     */
    public String followCountStr;

    /**
     * @字段描述：转发这个帖子的人数
     */
    public int repostCount;

    /**
     * @字段描述：转发这个帖子的人数String
     */
    public String repostCountStr;

    /**
     * @字段描述：评论这个帖子的人数
     */
    public int commentCount;

    /**
     * @字段描述：评论这个帖子的String
     */
    public String commentCountStr;

    /**
     * @字段描述：点赞这个帖子的人数
     */
    public int likeCount;

    /**
     * @字段描述：点赞这个帖子的人数String
     */
    public String likeCountStr;

    /**
     * @字段描述：送礼物数量
     */
    public int giftCount;

    /**
     * @字段描述：送礼物总额String
     */
    public String giftCountStr;

    /**
     * @@字段描述：是否被当前用户评论
     */
    @Alias("是否被当前用户评论")
    public boolean commented;

    /**
     * @@字段描述：是否被当前用户点赞
     */
    @Alias("是否被当前用户点赞")
    public boolean liked;

    /**
     * @@字段描述：是否被当前用户收藏
     */
    @Alias("是否被当前用户收藏")
    public boolean followed;

    /**
     * @@字段描述：是否被当前用户送过礼物
     */
    public boolean gifted;

    /**
     * @@字段描述：是否被当前用户收藏
     */
    @Alias("是否被当前用户收藏")
    public boolean reposted;
}
