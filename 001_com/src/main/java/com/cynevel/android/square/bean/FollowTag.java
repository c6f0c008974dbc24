/*
 * Tag with extra type, popularity, frequency, creation time, coordinates and official flag fields.
 */
package com.cynevel.android.square.bean;

import com.cynevel.android.middleware.post.Tag;

public class FollowTag extends Tag {
    public int type;
    public boolean hot;
    public long createTime;
    public double longitude;
    public double latitude;
    public int frequency;
    public int popularity;
    public int officialTag;
}
