/*
 * Page of media posts for a tag, with a flag string.
 */
package com.cynevel.android.square.bean;

import java.io.Serializable;
import java.util.List;

public class TagMediaPost implements Serializable {
    public List<ImgMediaPost> posts;
    public String flag;
    public long tagId;
}
