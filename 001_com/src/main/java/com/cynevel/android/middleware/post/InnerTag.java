/*
 * Serializable inline tag inside a post's text, with its name, the start and end indices of its
 * span, a tag id and a post id.
 */
package com.cynevel.android.middleware.post;

import java.io.Serializable;

public class InnerTag implements Serializable {

    /**
     * @字段描述：id
     */
    public int id;

    /**
     * @字段描述：name
     */
    public String name;

    /**
     * @字段描述：帖子ID
     */
    public long postId;

    /**
     * @字段描述：  内嵌标签起始索引
     */
    public int start;

    /**
     * @字段描述：内嵌标签结束索引
     */
    public int end;

    /**
     * @方法描述：构造方法
     */
    public InnerTag(String name) {
        // Only name is set; id, postId, start and end stay 0 until assigned.
        this.name = name;
    }

    /**
     * @方法描述：构造方法
     */
    public InnerTag() { //构造方法
    }
}
