/*
 * Tag suggested for a post, holding its own name, type, custom flag, post id, tag id, coordinates
 * and official flag.
 */
package com.cynevel.android.square.bean;

import com.cynevel.android.middleware.post.Tag;

public class RecommendTag extends Tag {
    /**
     * Sets only name, type, custom flag and post id; tagId, coordinates and officialTag stay zero.
     */
    public RecommendTag(String name, int type, boolean isCustom, long postId) {
        this.name = name;
        this.type = type;
        this.isCustom = isCustom;
        this.postId = postId;
    }

    public boolean isCustom;
    public long tagId;
    public long postId;
    public double longitude;
    public double latitude;
    public int officialTag;
    public String name;
    public int type;
}
