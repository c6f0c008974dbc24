/*
 * Banner for a tag, with the tag id and its follow state.
 */
package com.cynevel.android.square.bean;

import com.cynevel.android.middleware.post.Banner;

import java.io.Serializable;

public class TagBanner implements Serializable {
    public Banner banner;
    public boolean isFollowTag;
    public long tagId;
}
