package com.cynevel.android.business.page.present.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynevel.android.business.R;
import com.cynevel.android.business.page.pay.SoulCoinPayDialog;
import com.cynevel.android.entity.business.GiftSource;
import com.cynevel.android.entity.user.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import stub.server.parts.PayHandler;
import testing.BackEndTest;

/**
 * The user gift panel: a gift picked on its board is sent and paid for; its pocket, VIP and frame pages show what the
 * server holds; on the user's own home it shows only the frames in the pocket.
 */
public class SoulGiftDialogTest extends BackEndTest {
    /** The panel shown in activity to give user userId a gift from source, open on page tab. */
    private static View show(FragmentActivity activity, String userId, GiftSource source, int tab) {
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        User user = new User();
        user.userId = userId;
        SoulGiftDialog.Companion.show(activity.getSupportFragmentManager(), user, userId, source, tab, null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("SoulGiftDialog").requireView();
    }

    @Test
    public void thePocketAndVipPagesShowWhatTheServerHolds() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        PayHandler pay = server.handler("Pay");
        Map<String, Object> held = new HashMap<>(Map.of("id", "p1", "itemIdentity", "rose", "itemName", "Rose", "itemCount", 3));
        pay.pocket.add(held);
        pay.commodities.add(Map.of("itemIdentity", "vip-month", "itemName", "VIP month", "type", 581));
        pay.commodities.add(Map.of("itemIdentity", "halo", "itemName", "Halo", "type", 800, "itemPriceModel", Map.of("payPrice", 50)));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View panel = show(activity, "u2", GiftSource.CHAT, 2);

        RecyclerView pocket = panel.findViewById(R.id.rlvPocket);
        await(() -> pocket.getChildCount() > 0);
        assertEquals("Rose", ((TextView) pocket.getChildAt(0).findViewById(R.id.wreathName)).getText().toString());

        ((ViewPager) panel.findViewById(R.id.viewPager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView vip = panel.findViewById(R.id.rvVip);
        await(() -> vip.getChildCount() > 0);
        assertEquals("VIP month", ((TextView) vip.getChildAt(0).findViewById(R.id.tv_vip_name)).getText().toString());

        ((ViewPager) panel.findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView frames = panel.findViewById(R.id.rvWreath);
        await(() -> frames.getChildCount() > 0);
        assertEquals("Halo", ((TextView) frames.getChildAt(0).findViewById(R.id.wreathName)).getText().toString());
    }

    @Test
    public void onTheOwnHomeTheOnlyPageIsMyFramesFromThePocket() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        PayHandler pay = server.handler("Pay");
        pay.pocket.clear();
        pay.pocket.add(new HashMap<>(Map.of("id", "p2", "itemIdentity", "halo", "itemName", "Halo", "itemCount", 1)));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View panel = show(activity, "u1", GiftSource.SELF_HOME, 0);

        assertEquals(1, ((ViewPager) panel.findViewById(R.id.viewPager)).getAdapter().getCount());
        RecyclerView frames = panel.findViewById(R.id.rlvPocket);
        await(() -> frames.getChildCount() > 0);
        assertEquals("Halo", ((TextView) frames.getChildAt(0).findViewById(R.id.wreathName)).getText().toString());
    }

    /** The explanation button, shown with a size, slides the explanation in; its close button brings the panel back and keeps the dialog. */
    @Test
    public void theExplanationOpensFromItsButtonAndItsCloseBringsThePanelBack() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View panel = show(activity, "u2", GiftSource.CHAT, 0);
        View attention = panel.findViewById(R.id.ivAttention);
        assertTrue(attention.isShown() && attention.getWidth() > 0 && attention.getHeight() > 0);

        attention.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.explanationLayout).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.giftLayout).getVisibility());
        View close = panel.findViewById(R.id.ivClose);
        assertTrue(close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);

        close.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.giftLayout).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.explanationLayout).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SoulGiftDialog") != null);
    }

    /** A gift that the coins can't pay for is refused as lacking coins: the panel stays and the top-up dialog opens. */
    @Test
    public void aGiftTheCoinsCantPayForOpensTheTopUp() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        PayHandler pay = server.handler("Pay");
        pay.coins = 10;
        pay.commodities.add(Map.of("itemIdentity", "rose", "itemName", "Rose", "type", 920, "itemPriceModel", Map.of("payPrice", 30)));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View panel = show(activity, "u2", GiftSource.CHAT, 0);

        RecyclerView board = panel.findViewById(R.id.rvGift);
        await(() -> board.getChildCount() > 0);
        panel.findViewById(R.id.tvSend).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof SoulCoinPayDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SoulCoinPayDialog);
        assertEquals(10, pay.coins);
    }

    @Test
    public void aGiftPickedOnTheBoardIsSentAndPaidForInCoins() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        PayHandler pay = server.handler("Pay");
        pay.coins = 100;
        pay.commodities.add(Map.of("itemIdentity", "rose", "itemName", "Rose", "type", 920, "itemPriceModel", Map.of("payPrice", 30)));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View panel = show(activity, "u2", GiftSource.CHAT, 0);

        RecyclerView board = panel.findViewById(R.id.rvGift);
        await(() -> board.getChildCount() > 0);
        panel.findViewById(R.id.tvSend).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SoulGiftDialog") == null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SoulGiftDialog"));
        assertEquals(70, pay.coins);
        TextView coins = show(activity, "u2", GiftSource.CHAT, 0).findViewById(R.id.tvCoin);
        await(() -> "70".contentEquals(coins.getText()));
        assertEquals("70", coins.getText().toString());
    }
}
