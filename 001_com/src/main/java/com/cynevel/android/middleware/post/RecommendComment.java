package com.cynevel.android.middleware.post;

import i.i.f.m.c_2;

import java.io.Serializable;

public class RecommendComment implements Serializable {
    public String content;
    public String nickName;
    public String type;
    public String replyNickName;
    /**
     * The Long and Boolean fields may be null, unlike isReply, which defaults to false.
     */
    public Long commentId;
    public Long likeCount;
    public Long postId;
    public Long replyToUserId;
    public String authorId;
    public String avatarUrl;
    public String signature;
    public Boolean anonymous;
    @c_2("hot")
    public Boolean isHot;
    @c_2("replyToOther")
    public boolean isReply;
}
