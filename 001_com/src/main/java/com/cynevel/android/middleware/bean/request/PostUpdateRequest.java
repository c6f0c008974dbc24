/*
 * Serializable request body for changing a post; the two static mappers copy the post id and
 * author id from a Post, and the delete mapper also sets state.
 */
package com.cynevel.android.middleware.bean.request;

import com.cynevel.android.middleware.post.Post;

import java.io.Serializable;

/**
 * Description: 修改某个动态的请求接口类
 */
public class PostUpdateRequest implements Serializable {

    /**
     * 动态标识
     */
    public long postId;

    /**
     * 作者id
     */
    public String authorId;

    public String topped;

    public String weather;
    /**
     * 动态删除
     */
    public String state;

    public String adminTopped;

    /**
     * 可见范围
     */
    public String visibility;

    public static PostUpdateRequest mapPostToDeleteUpdateRequest(Post post) {
        PostUpdateRequest request = new PostUpdateRequest();
        request.postId = post.id;
        request.authorId = post.authorId;
        // State is sent as the text "5"; topped, weather, adminTopped and visibility stay null.
        request.state = String.valueOf(5);
        return request;
    }

    /**
     * Only the post id and author id are filled in; every other field is left null.
     */
    public static PostUpdateRequest mapPostToUpdateRequest(Post post) {
        PostUpdateRequest request = new PostUpdateRequest();
        request.postId = post.id;
        request.authorId = post.authorId;
        return request;
    }
}
