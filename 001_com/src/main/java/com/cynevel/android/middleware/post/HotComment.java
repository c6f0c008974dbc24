package com.cynevel.android.middleware.post;

import java.io.Serializable;
import java.util.List;

/**
 *  @功能描述：点赞评论实体
 */
public class HotComment implements Serializable {

    /**
     * @字段描述：是否全部
     */
    public boolean isHasAll;

    /**
     * @字段描述：点赞评论列表
     */
    public List<CommentInfo> comments;
}
