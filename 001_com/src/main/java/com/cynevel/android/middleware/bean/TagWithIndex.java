/*
 * Serializable pair of a Tag and its index, set once in the constructor and exposed as public
 * fields.
 */
package com.cynevel.android.middleware.bean;

import com.cynevel.android.middleware.post.Tag;

import java.io.Serializable;

public class TagWithIndex implements Serializable {
    public TagWithIndex(int index, Tag tag) {
        this.index = index;
        this.tag = tag;
    }

    public int index;//标签下标
    public Tag tag;//标签实体
}
