package app.common;

import static org.junit.Assert.assertEquals;

import com.cynevel.android.middleware.post.PostVoteInfo;
import com.cynevel.android.middleware.post.VoteOptionShowItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class VoteUtilsTest {

    private static PostVoteInfo vote(long... counts) {
        List<VoteOptionShowItem> items = new ArrayList<>();
        for (long count : counts) {
            VoteOptionShowItem item = new VoteOptionShowItem(0, "option");
            item.setSelectNum(count);
            items.add(item);
        }
        PostVoteInfo info = new PostVoteInfo();
        info.setVoteItemModels(items);
        return info;
    }

    @Test
    public void labelsOptionsAndRoundsTheirSharesDownToBars() {
        PostVoteInfo info = vote(1, 2, 0);
        VoteUtils.updateVoteOptions(info, true, false, false, true);

        List<VoteOptionShowItem> items = info.getVoteItemModels();
        assertEquals(3, info.votedPersonCount);
        assertEquals("A", items.get(0).getShowNumber());
        assertEquals("C", items.get(2).getShowNumber());
        assertEquals(33.3f, items.get(0).getSelectPercent(), 0.001f);
        assertEquals(66.6f, items.get(1).getSelectPercent(), 0.001f);
        assertEquals(36, items.get(0).getSelectPercentShowProgress());
        assertEquals(63, items.get(1).getSelectPercentShowProgress());
        assertEquals(0, items.get(2).getSelectPercentShowProgress());
        assertEquals("AA", VoteUtils.optionLabel(26));
    }

    @Test
    public void aVoteWithoutVotersShowsNoShares() {
        PostVoteInfo info = vote(0, 0);
        VoteUtils.updateVoteOptions(info, true, false, false, false);

        assertEquals(0f, info.getVoteItemModels().get(0).getSelectPercent(), 0f);
        assertEquals(null, info.getVoteItemModels().get(0).getShowNumber());
    }
}
