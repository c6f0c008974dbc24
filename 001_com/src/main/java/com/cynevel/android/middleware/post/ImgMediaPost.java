/*
 * ImgMediaPost is a serializable flat record of a media post that converts into a Post through
 * toPost. toPost copies the shared fields one by one. Lists and the interaction model are passed
 * by reference, so the Post and this object share them afterward.
 */
package com.cynevel.android.middleware.post;

import java.io.Serializable;
import java.util.ArrayList;

public class ImgMediaPost implements Serializable {

    /**
     * @字段描述：postId
     */
    public long postId;

    /**
     * @字段描述：AuthorId
     */
    public String authorId;

    /**
     * @字段描述：alias
     */
    public String alias;

    /**
     * @字段描述：avatarUrl
     */
    public String avatarUrl;

    /**
     * @字段描述：signature
     */
    public String signature;

    /**
     * @字段描述：Content
     */
    public String content;

    /**
     * @字段描述：fileType
     */
    public int fileType;

    /**
     * @字段描述：commentContent
     */
    public ArrayList<String> commentContent;

    /**
     * @字段描述：postInteractionInfo
     */
    public PostInteractionInfo postInteractionInfoModel;

    /**
     * @字段描述：fileUrlList
     */
    public ArrayList<Attachment> fileUrlList;

    /**
     * @字段描述：createTime
     */
    public long createTime;

    /**
     * @字段描述：是否可以转发转载
     */
    public boolean relay;

    /**
     * @字段描述：是否可以下载
     */
    public boolean download;

    /**
     * @字段描述：官方tag
     */
    public int officialTag;

    /**
     * @字段描述：关于做灵魂伴侣的用户
     */
    public boolean soulmate;

    /**
     * @方法描述：Post对象的转换
     */
    public Post toPost() {
        // relay and soulmate exist on Post but are not copied, so the result keeps false for both;
        // alias has no Post field and is dropped.
        Post post = new Post();
        post.id = postId;
        post.authorId = authorId;
        post.content = content;
        // Names differ between the two models: createTime goes to utcCreateTime, fileType to type,
        // signature to authorSignature and fileUrlList to attResModelList.
        post.utcCreateTime = createTime;
        post.download = download;
        post.type = fileType;
        post.attResModelList = fileUrlList;
        post.authorSignature = signature;
        post.avatarUrl = avatarUrl;
        post.commentContent = commentContent;
        post.officialTag = officialTag;
        post.postInteractionInfoModel = postInteractionInfoModel;
        return post;
    }
}
