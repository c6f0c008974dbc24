/*
 * The answer of the homepage post request: a list of posts with a pageCursor.
 */
package com.cynevel.android.user.bean;

import com.cynevel.android.middleware.post.Post;

import java.io.Serializable;
import java.util.List;

public class UserPost implements Serializable {

    public List<Post> posts;

    public long pageCursor;
}
