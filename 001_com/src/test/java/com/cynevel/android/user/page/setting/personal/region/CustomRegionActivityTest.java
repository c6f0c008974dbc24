package com.cynevel.android.user.page.setting.personal.region;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.entity.user.CountryData;
import com.cynevel.android.user.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import cn.talvafen.lib.basic.mvp.MartianActivity;
import app.me.UserServiceImpl;
import model.RegionItem;
import testing.BackEndTest;

public class CustomRegionActivityTest extends BackEndTest {
    /** The area code page's region choice (through the user service) lists the countries with the current one marked, and hands back the one tapped. */
    @Test
    public void theTappedCountryGoesBackToThePhonePage() throws Exception {
        MartianActivity host = Robolectric.buildActivity(MartianActivity.class).setup().get();
        AtomicReference<CountryData> chosen = new AtomicReference<>();
        new UserServiceImpl().launchRegionList(host, "CN_86", "region_binding", chosen::set);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();

        CustomRegionActivity page = Robolectric.buildActivity(CustomRegionActivity.class, request.intent).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.rvRegionList);
        TextView selected = page.findViewById(R.id.tvRegionSelected);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 200 && selected.getText().length() > 0);
        assertEquals("China", selected.getText().toString());

        com.cynevel.android.user.adapter.RegionAdapter adapter = (com.cynevel.android.user.adapter.RegionAdapter) list.getAdapter();
        int japan = 0;
        while (adapter.getItemViewType(japan) != 101 || !"JP".equals(((RegionItem) adapter.getItem(japan)).getRegion().getRegion())) japan++;
        list.scrollToPosition(japan);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(japan).itemView.performClick();
        await(page::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertEquals("JP_81", chosen.get().getUniqueId());
    }
}
