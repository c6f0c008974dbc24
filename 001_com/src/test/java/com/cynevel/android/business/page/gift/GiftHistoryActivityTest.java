package com.cynevel.android.business.page.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cynevel.android.business.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.h5.H5ApplicationLike;
import app.sdk.constants.H5Urls;
import testing.BackEndTest;

/** The gift pages: two tabs, the gift list and the gift history, each an H5 page of the user asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class GiftHistoryActivityTest {
    @Test
    public void theTwoTabsHoldTheGiftListAndHistoryPages() {
        new H5ApplicationLike().onCreate();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftHistoryActivity.class).putExtra("targetUserId", "u7");
        GiftHistoryActivity page = Robolectric.buildActivity(GiftHistoryActivity.class, intent).setup().get();

        TabLayout tabs = page.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Top list", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tvTab)).getText().toString());
        assertEquals("Gift history", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tvTab)).getText().toString());
        ViewPager pager = page.findViewById(R.id.measureViewPager);
        String first = String.valueOf(((GiftHistoryActivity.H5Adapter) pager.getAdapter()).getItem(0).getArguments());
        String second = String.valueOf(((GiftHistoryActivity.H5Adapter) pager.getAdapter()).getItem(1).getArguments());
        assertTrue(first, first.contains(H5Urls.Companion.getGiftListUrl()) && first.contains("u7"));
        assertTrue(second, second.contains(H5Urls.Companion.getGiftHistoryUrl()));
    }
}
