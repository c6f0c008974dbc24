/*
 * Prepares vote options for display and changes the passed items in place. updateVoteOptions sets
 * per-item flags and index labels, totals the votes, and works out each option's percentage and a
 * stepped progress value. The two other helpers set a single flag across a list.
 */
package app.common;

import com.cynevel.android.middleware.post.PostVoteInfo;
import com.cynevel.android.middleware.post.VoteOptionShowItem;

import app.util.EmptyUtils;
import app.util.IndexLabelUtils;
import app.util.ListUtils;
import app.util.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class VoteUtils {


    public static String optionLabel(int index) {
        return IndexLabelUtils.indexToLabel(index);
    }


    /**
     * 计算投票选项的百分比
     *
     * @param info 投票信息
     */
    public static void updateVoteOptions(PostVoteInfo info, boolean userCanVote, boolean userVotedBefore, boolean needAnim, boolean needOptionTitle) {
        // Returns before any flag is touched when there are no options.
        if (EmptyUtils.isEmpty(info.getVoteItemModels())) {
            return;
        }

        long votedPersonCnt = 0;
        int optIdx = 0;

        for (VoteOptionShowItem item : info.getVoteItemModels()) {
            votedPersonCnt += item.getSelectNum();
            item.setCanVoteFlag(userCanVote);
            item.setVotedAnimFlag(needAnim);
            item.setVoteEntryCanClick(userVotedBefore);

            if (needOptionTitle) {
                item.setShowNumber(optionLabel(optIdx));
            }
            optIdx++;
        }
        info.setVotedPersonCount(votedPersonCnt);

        // 极端情况
        if (votedPersonCnt <= 0) {
            // With no votes every percentage is 0, and the progress values are left as they were.
            for (VoteOptionShowItem item : info.getVoteItemModels()) {
                item.setSelectPercent(0.f);
            }
            return;
        }

        BigDecimal votedPersonCntBigDecimal = new BigDecimal(String.valueOf(votedPersonCnt));

        for (VoteOptionShowItem item : info.getVoteItemModels()) {
            BigDecimal optedPersonCntBigDecimal = new BigDecimal(String.valueOf(item.getSelectNum()));

            // select percent
            BigDecimal selectPercent = optedPersonCntBigDecimal.divide(votedPersonCntBigDecimal, 3, RoundingMode.DOWN).multiply(NumberUtils.HUNDRED);
            item.setSelectPercent(selectPercent.floatValue());

            // percent show progress
            BigDecimal[] selectPercentShowProgressArray = selectPercent.divideAndRemainder(NumberUtils.TEN);
            BigDecimal x = selectPercentShowProgressArray[0];
            BigDecimal y = selectPercentShowProgressArray[1];

            // compareTo ignores scale, so a remainder such as 0.000 counts as zero.
            if (y.compareTo(BigDecimal.ZERO) > 0) {
                item.setSelectPercentShowProgress((x.intValue() + 1) * 9);
            } else {
                if (x.compareTo(NumberUtils.TEN) == 0) {
                    item.setSelectPercentShowProgress(100);
                } else {
                    item.setSelectPercentShowProgress(x.intValue() * 9);
                }
            }
        }

    }


    /**
     * set all option canVote
     */
    public static void setAllCanVote(List<VoteOptionShowItem> voteItemModels, boolean canVote){
        if(ListUtils.isEmpty(voteItemModels)){
            return;
        }
        for (VoteOptionShowItem voteItemModel : voteItemModels) {
            voteItemModel.setCanVoteFlag(canVote);
        }
    }


    /**
     * set all option voteEntryCanClick
     */
    public static void setAllVoteEntryClickable(List<VoteOptionShowItem> voteItemModels, boolean voteEntryCanClick){
        if(ListUtils.isEmpty(voteItemModels)){
            return;
        }
        for (VoteOptionShowItem voteItemModel : voteItemModels) {
            voteItemModel.setVoteEntryCanClick(voteEntryCanClick);
        }
    }
}
