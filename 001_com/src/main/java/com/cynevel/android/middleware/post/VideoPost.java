/*
 * Video post data that turns into a Post when counts are needed: toPost copies a few fields, and
 * the share and like text come from that Post, with a new Post built on each such call.
 */
package com.cynevel.android.middleware.post;

import app.annotation.Alias;

import java.io.Serializable;
import java.util.List;

public class VideoPost implements Serializable {

    public long id;

    @Alias("作者ID")
    public String authorId;

    @Alias("该帖子的具体内容")
    public String content;

    @Alias("用于soulmate空间的标识")
    public boolean soulmate;

    @Alias("对于当前用户应该展示的备注信息")
    public String alias;

    public long createTime;

    @Alias("评论内容")
    public List<String> commentContent;

    public String avatarUrl;

    public String signature;

    public String fileUrl;

    @Alias("是否允许转发")
    public boolean relay;

    @Alias("是否允许下载")
    public boolean download;

    @Alias("帖子交互信息model")
    public PostInteractionInfo postInteractionInfoModel;

    public String fileSource;

    public int officialTag;

    /**
     * Appends a fixed query suffix to fileUrl; a null fileUrl gives the text null followed by the
     * suffix.
     */
    public String getVideoPreview() {
        return fileUrl + "?vframe/jpg/offset/0";
    }

    /**
     * The interaction model is shared by reference, not copied. createTime goes into
     * utcCreateTime, and every other Post field keeps its default.
     */
    public Post toPost() {
        Post post = new Post();
        post.id = id;
        post.postInteractionInfoModel = this.postInteractionInfoModel;
        post.utcCreateTime = createTime;
        post.authorId = authorId;
        post.content = content;

        return post;
    }

    public String getCommonNumbers() {
        return "";
    }

    public String getShareNumbers() {
        return toPost().getShareNumbers();
    }

    public String getLikeNumbers() {
        return toPost().getLikeNumbers(false);
    }
}
