package com.cynevel.android.middleware.post;

import java.io.Serializable;
import java.util.List;

/**
 * The options of a vote post as it is published.
 */
public class PostRequestVoteInfo implements Serializable {
    public List<VoteEditItem> voteItemModels;

    public List<VoteEditItem> getVoteItemModels() {
        return voteItemModels;
    }

    public void setVoteItemModels(List<VoteEditItem> voteItemModels) {
        this.voteItemModels = voteItemModels;
    }
}
