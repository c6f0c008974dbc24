/*
 * Page of tag posts with the next last-post id and a count.
 */
package com.cynevel.android.square.bean;

import com.cynevel.android.middleware.post.Post;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class TagPost implements Serializable{
    public long nextLastPostId;
    public int cnt;
    /**
     * Defaults to an immutable empty list, so reads are safe when nothing replaces it, but adding
     * to it throws.
     */
    public List<Post> posts = Collections.emptyList();
}
