/*
 * One page of followed posts, with the cursor string returned alongside it.
 */
package com.cynevel.android.square.bean;

import com.cynevel.android.middleware.post.Post;

import java.io.Serializable;
import java.util.List;

public class FocusBean implements Serializable {
    public String pageCursor;
    public List<Post> posts;
}
