/*
 * Holds one media post with its author's profile and interaction counters, and converts it to the
 * shared Post model through toPost.
 */
package com.cynevel.android.square.bean;

import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostInteractionInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ImgMediaPost implements Serializable {
    public String alias;
    public String avatarUrl;
    public String signature;
    public long postId;
    public String authorId;
    public String content;
    public long createTime;
    public long likes;
    public long comments;
    public long shares;
    public long follows;
    public boolean download;
    public boolean collected;
    public boolean liked;
    public boolean relay;
    public boolean soulmate;
    public boolean followed;
    public int fileType;
    public ArrayList<Attachment> fileUrlList;
    public PostInteractionInfo postInteractionInfoModel;
    public ArrayList<String> commentContent;
    public int officialTag;

    /**
     * Copies only the fields Post receives here, renaming createTime to utcCreateTime, fileType to
     * type and fileUrlList to attResModelList; alias, counters and the liked and followed flags
     * are not carried over.
     */
    public Post toPost() {
        Post post = new Post();
        post.id = postId;
        post.authorId = authorId;
        post.content = content;
        post.utcCreateTime = createTime;
        post.download = download;
        post.type = fileType;
        // The lists are assigned and not copied, so the Post and this object share the same list
        // instances.
        post.attResModelList = fileUrlList;
        post.postInteractionInfoModel = postInteractionInfoModel;
        post.authorSignature = signature;
        post.avatarUrl = avatarUrl;
        post.commentContent = commentContent;
        post.officialTag = officialTag;
        return post;
    }
}
