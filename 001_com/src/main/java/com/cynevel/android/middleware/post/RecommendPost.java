/*
 * Pairs a list of Post objects with a single extValue string.
 */
package com.cynevel.android.middleware.post;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐帖子model
 */
public class RecommendPost implements Serializable {

    public String extValue;
    public List<Post> posts;

}
