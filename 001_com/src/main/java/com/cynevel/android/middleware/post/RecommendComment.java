/*
 * Comment data with nullable boxed ids and counts. The JSON keys hot and replyToOther fill isHot
 * and isReply, so a missing hot stays null while a missing replyToOther reads false.
 */
package com.cynevel.android.middleware.post;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecommendComment implements Serializable {
    public String content;
    public String nickName;
    public String type;
    public String replyNickName;
    public Long commentId;
    public Long likeCount;
    public Long postId;
    public Long replyToUserId;
    public String authorId;
    public String avatarUrl;
    public String signature;
    public Boolean anonymous;
    @SerializedName("hot")
    public Boolean isHot;
    @SerializedName("replyToOther")
    public boolean isReply;
}
