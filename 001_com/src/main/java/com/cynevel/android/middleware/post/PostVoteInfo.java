/*
 * Holds a post's vote state (voter count, canSelect value, whether voting is allowed and the
 * option items), and derives the option type from the items when it is unset.
 */
package com.cynevel.android.middleware.post;

import app.util.ListUtils;

import java.io.Serializable;
import java.util.List;

public class PostVoteInfo implements Serializable {
    public long votedPersonCount;
    public int canSelect;
    public int voteOptionType = 0;
    public boolean canVote;

    public int getCanSelect() {
        return canSelect;
    }

    public void setCanSelect(int canSelect) {
        this.canSelect = canSelect;
    }

    public List<VoteOptionShowItem> voteItemModels;

    public List<VoteOptionShowItem> getVoteItemModels() {
        return voteItemModels;
    }

    public void setVoteItemModels(List<VoteOptionShowItem> voteItemModels) {
        this.voteItemModels = voteItemModels;
    }

    /**
     * Lazily fills an unset type from the first item. With voteOptionType 0 and items of types 2
     * then 1, it stores 2 and returns 2 from then on. With an empty list it returns 0, and a first
     * item of type 0 leaves it at 0.
     */
    public int getVoteOptionType() {
        if (voteOptionType == 0 && !ListUtils.isEmpty(getVoteItemModels())) {
            setVoteOptionType(getVoteItemModels().get(0).type);
        }

        return voteOptionType;
    }

    public void setVoteOptionType(int voteOptionType) {
        this.voteOptionType = voteOptionType;
    }

    public long getVotedPersonCount() {
        return votedPersonCount;
    }

    public void setVotedPersonCount(long votedPersonCount) {
        this.votedPersonCount = votedPersonCount;
    }

    public boolean isCanVote() {
        return canVote;
    }

    public void setCanVote(boolean canVote) {
        this.canVote = canVote;
    }
}
