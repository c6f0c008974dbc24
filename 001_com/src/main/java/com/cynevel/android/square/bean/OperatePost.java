/*
 * List of posts the user acted on, with an extra string value.
 */
package com.cynevel.android.square.bean;

import com.cynevel.android.middleware.post.Post;

import java.io.Serializable;
import java.util.List;

public class OperatePost implements Serializable {
    public List<Post> posts;
    public String extValue;
}
