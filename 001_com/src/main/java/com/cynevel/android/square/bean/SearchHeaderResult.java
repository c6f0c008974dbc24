/*
 * Groups the user, tag and post lists found by one search.
 */
package com.cynevel.android.square.bean;

import com.cynevel.android.middleware.post.Post;

import java.io.Serializable;
import java.util.List;

public class SearchHeaderResult implements Serializable {
    public List<SearchUser> userResult;
    public List<SearchTag> tagResult;
    public List<Post> postResult;
}
