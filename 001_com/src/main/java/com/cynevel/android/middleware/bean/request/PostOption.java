package com.cynevel.android.middleware.bean.request;

import java.io.Serializable;

/**
 * 帖子操作选项
 */
public class PostOption implements Serializable {
    /**
     * 帖子id
     */
    public long postId;
    /**
     * 帖子作者id
     */
    public long postAuthorId;
}
