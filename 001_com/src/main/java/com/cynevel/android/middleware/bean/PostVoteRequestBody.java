/*
 * Serializable bean with plain getters and setters for a post id and a vote selection, the same
 * pair that ICommonApi.postVote sends as query parameters.
 */
package com.cynevel.android.middleware.bean;

import java.io.Serializable;

public class PostVoteRequestBody implements Serializable {
    public long postId;
    public String voteSelect;

    public long getPostId() {
        return postId;
    }

    public String getVoteSelect() {
        return voteSelect;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setVoteSelect(String voteSelect) {
        this.voteSelect = voteSelect;
    }
}
