/*
 * Serializable holder for one media item attached to a comment: URL, width, height and a type
 * string.
 */
package com.cynevel.android.middleware.post;

import java.io.Serializable;

/**
 *  @功能描述：FILE 评论钟的资源信息
 */
public class CommentFile implements Serializable {

    /**
     * @字段描述：url
     */
    public String url;

    /**
     * @字段描述：宽高
     */
    public int width;
    public int height;

    // 媒体类型
    public String type;
}
