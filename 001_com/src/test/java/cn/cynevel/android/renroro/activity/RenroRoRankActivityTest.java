package cn.cynevel.android.renroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.h5.H5ApplicationLike;
import app.sdk.constants.H5Urls;
import cn.cynevel.android.renroro.R;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import testing.BackEndTest;

/** The party ranking: two tabs, the rank H5 page of type 0 (received) and of type 1 (sent). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RenroRoRankActivityTest {
    @Test
    public void theTwoTabsHoldTheReceivedAndSentRankPages() {
        SOLogUtil.INSTANCE.init("test", false);
        new H5ApplicationLike().onCreate();
        RenroRoRankActivity page = Robolectric.buildActivity(RenroRoRankActivity.class).setup().get();

        TabLayout tabs = page.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(page.getString(R.string.virtual_party_ranking_page_title_receive_day_tab),
                ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tvTab)).getText().toString());
        ViewPager pager = page.findViewById(R.id.measureViewPager);
        String first = String.valueOf(((RenroRoRankActivity.RankPagerAdapter) pager.getAdapter()).getItem(0).getArguments());
        String second = String.valueOf(((RenroRoRankActivity.RankPagerAdapter) pager.getAdapter()).getItem(1).getArguments());
        assertTrue(first, first.contains(H5Urls.Companion.getRankKey()) && first.contains("type=0"));
        assertTrue(second, second.contains("type=1"));
    }
}
