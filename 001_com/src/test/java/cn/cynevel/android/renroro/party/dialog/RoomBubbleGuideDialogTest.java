package cn.cynevel.android.renroro.party.dialog;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import app.model.event.CommonEventBus;
import cn.cynevel.android.renroro.R;
import cn.talvafen.android.lib.common.xbanner.XBanner;
import stub.server.parts.PartyHandler;
import testing.BackEndTest;

/** The VIP bubble guide: with no cover given it shows the server's bubble covers, and buying VIP closes it. */
public class RoomBubbleGuideDialogTest extends BackEndTest {
    @Test
    public void showsTheServersBubbleCoversAndClosesOnceVipIsBought() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        party.bubbleCovers.add(Collections.singletonMap("showUrl", "bubble-a.png"));
        party.bubbleCovers.add(Collections.singletonMap("showUrl", "bubble-b.png"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        RoomBubbleGuideDialog.Companion.show(activity, null, "bubble-a.png");
        await(() -> fragments.findFragmentByTag("RoomBubbleGuideDialog") != null);
        RoomBubbleGuideDialog dialog = (RoomBubbleGuideDialog) fragments.findFragmentByTag("RoomBubbleGuideDialog");
        XBanner banner = dialog.requireView().findViewById(R.id.layout_bubble_img_list);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertEquals(2, pages.getAdapter().getCount());

        CommonEventBus.post("soul.event.business.pay_vip_success", null);
        await(() -> fragments.findFragmentByTag("RoomBubbleGuideDialog") == null);
        assertEquals(null, fragments.findFragmentByTag("RoomBubbleGuideDialog"));
        party.bubbleCovers.clear();
    }
}
