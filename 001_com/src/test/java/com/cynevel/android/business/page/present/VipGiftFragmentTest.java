package com.cynevel.android.business.page.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.business.R;
import com.cynevel.android.business.bean.gift.VipGift;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.gift.event.GiftSelectedEvent;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import stub.server.parts.PayHandler;
import testing.BackEndTest;

/** The VIP page lists the VIP commodities only and tells the panel the one picked. */
public class VipGiftFragmentTest extends BackEndTest {
    public static class Panel {
        final List<GiftSelectedEvent> picks = new ArrayList<>();

        @Subscribe
        public void onPick(GiftSelectedEvent event) {
            picks.add(event);
        }
    }

    @Test
    public void thePickedVipGiftReachesThePanel() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        PayHandler pay = server.handler("Pay");
        pay.commodities.add(Map.of("itemIdentity", "rose", "itemName", "Rose", "type", 920));
        pay.commodities.add(Map.of("itemIdentity", "vip-month", "itemName", "VIP month", "type", 581));
        Panel panel = new Panel();
        EventBus.getDefault().register(panel);
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, VipGiftFragment.Companion.newInstance(true)).commitNow();
        RecyclerView gifts = room.findViewById(R.id.rvVip);
        await(() -> gifts.getChildCount() > 0 && !panel.picks.isEmpty());
        assertEquals(1, gifts.getAdapter().getItemCount());
        assertNull(panel.picks.get(0).getGift());

        gifts.getChildAt(0).performClick();
        assertEquals("vip-month", ((VipGift) panel.picks.get(1).getGift()).itemIdentity);
        EventBus.getDefault().unregister(panel);
    }
}
