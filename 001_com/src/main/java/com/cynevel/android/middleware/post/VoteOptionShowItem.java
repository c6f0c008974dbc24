/*
 * A vote option as displayed. It adds to VoteEditItem's type and content a selection count, the
 * user's own choice, an id, and display state such as percent, progress and click flags.
 */
package com.cynevel.android.middleware.post;

public class VoteOptionShowItem extends VoteEditItem {

    /**
     * selectNum, selfSelect and id, together with the inherited fields, are the values that
     * survive serialization.
     */
    public long selectNum;
    /**
     * The transient fields skip Java serialization and come back as defaults. So voteEntryCanClick
     * reads false despite its true initializer, because no field initializer of this Serializable
     * chain runs on deserialization.
     */
    public transient String showNumber;
    public transient float selectPercent;
    public transient int selectPercentShowProgress;
    //自己是否进行了选择
    public boolean selfSelect = false;
    public String id;

    public transient boolean voteEntryCanClick = true;
    //是否点击之后已经播放了动画
    public transient boolean votedAnimFlag;
    public transient boolean canVoteFlag;

    public VoteOptionShowItem(int type, String content) {
        super(type, content);
    }

    public String getShowNumber() {
        return showNumber;
    }

    public void setShowNumber(String showNumber) {
        this.showNumber = showNumber;
    }

    public float getSelectPercent() {
        return selectPercent;
    }

    public void setSelectPercent(float selectPercent) {
        this.selectPercent = selectPercent;
    }

    public int getSelectPercentShowProgress() {
        return selectPercentShowProgress;
    }

    public void setSelectPercentShowProgress(int selectPercentShowProgress) {

        this.selectPercentShowProgress = selectPercentShowProgress;
    }

    public boolean isSelfSelect() {
        return selfSelect;
    }

    public void setSelfSelect(boolean selfSelect) {
        this.selfSelect = selfSelect;
    }

    public long getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(long selectNum) {
        this.selectNum = selectNum;
    }

    public boolean isVoteEntryCanClick() {
        return voteEntryCanClick;
    }

    public void setVoteEntryCanClick(boolean voteEntryCanClick) {
        this.voteEntryCanClick = voteEntryCanClick;
    }

    public boolean isVotedAnimFlag() {
        return votedAnimFlag;
    }

    public void setVotedAnimFlag(boolean votedAnimFlag) {
        this.votedAnimFlag = votedAnimFlag;
    }

    public boolean isCanVoteFlag() {
        return canVoteFlag;
    }

    public void setCanVoteFlag(boolean canVoteFlag) {
        this.canVoteFlag = canVoteFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
