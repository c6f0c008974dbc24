/*
 * Serializable complaint record with author, content, image URL and reason, and a target given by
 * targetType plus a post, comment, user or plain id.
 */
package com.cynevel.android.middleware.bean;

import java.io.Serializable;

public class Complaint implements Serializable {

    public String authorId;
    public String content;
    public String imageUrl;
    public String reason;
    public String targetCommentId;
    public String targetId;
    public Long targetPostId;
    public ComplaintType targetType;
    public String targetUserId;
}
