package com.cynevel.android.business.page.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridLayout;
import android.widget.TextView;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import app.pay2.GooglePlayClient;
import i.x.a.business.BusinessServiceImpl;
import stub.server.parts.PayHandler;
import testing.BackEndTest;

/** The recharge panel lists the store's coin products; buying one opens an order that billing leaves unpaid. */
public class SoulCoinPayDialogTest extends BackEndTest {
    @After
    public void release() {
        GooglePlayClient.Companion.release();
    }

    @Test
    public void rechargeListsTheCoinProductsAndAnUnpaidPurchaseCreditsNothing() throws Exception {
        initNetwork();
        PayHandler pay = server.handler("Pay");
        pay.coins = 100;
        pay.orders.clear();
        pay.commodities.clear();
        pay.commodities.add(Map.of("id", "7", "itemIdentity", "7", "storeIdentity", "coins_60", "type", "500",
                "salesUnitValue", "60", "itemPriceModel", Map.of("payPrice", "6")));
        pay.commodities.add(Map.of("id", "8", "itemIdentity", "8", "storeIdentity", "coins_300", "type", "500",
                "salesUnitValue", "300", "itemPriceModel", Map.of("payPrice", "30")));
        pay.commodities.add(Map.of("id", "9", "itemIdentity", "rose", "type", "100", "itemPriceModel", Map.of("payPrice", "3")));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new BusinessServiceImpl().recharge(activity, 0);
        GridLayout grid = dialog.findViewById(R.id.glCoins);
        await(() -> grid.getChildCount() == 2);
        assertEquals(2, grid.getChildCount());
        assertEquals("300", ((TextView) grid.getChildAt(1).findViewById(R.id.tvCount)).getText().toString());

        grid.getChildAt(0).performClick();
        await(() -> !pay.orders.isEmpty());
        await(() -> !LoadingDialog.Companion.getInstance().isShowing());
        assertEquals(List.of("coins_60"), List.copyOf(pay.orders.values()));
        assertEquals(100, pay.coins);
        dialog.dismiss();
    }

    /** The panel reads from the top: its title, the balance, the coins, the tips and cancel, none over another. */
    @Test
    public void thePanelsTitleBalanceCoinsAndTipsLieOneBelowAnother() throws Exception {
        initNetwork();
        PayHandler pay = server.handler("Pay");
        pay.commodities.clear();
        pay.commodities.add(Map.of("id", "7", "itemIdentity", "7", "storeIdentity", "coins_60", "type", "500",
                "salesUnitValue", "60", "itemPriceModel", Map.of("payPrice", "6")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new BusinessServiceImpl().recharge(activity, 0);
        GridLayout grid = dialog.findViewById(R.id.glCoins);
        await(() -> grid.getChildCount() == 1 && grid.getChildAt(0).getHeight() > 0);

        int[] order = {R.id.tv_coin_title, R.id.tv_coin_balance_title, R.id.tv_coin_balance, R.id.glCoins, R.id.tv_coin_attention_tips, R.id.tvCancel};
        for (int i = 1; i < order.length; i++) {
            assertTrue(dialog.findViewById(order[i]).getHeight() > 0);
            assertTrue(dialog.findViewById(order[i]).getTop() >= dialog.findViewById(order[i - 1]).getBottom());
        }
        tap(dialog.findViewById(R.id.tvCancel));
        assertFalse(dialog.isShowing());
    }
}
