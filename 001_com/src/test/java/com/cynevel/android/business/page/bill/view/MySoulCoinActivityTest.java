package com.cynevel.android.business.page.bill.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.GridLayout;
import android.widget.TextView;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stub.server.parts.PayHandler;
import testing.BackEndTest;

/** The coin balance page shows the wallet, and its top-up opens an order that the store never pays. */
public class MySoulCoinActivityTest extends BackEndTest {
    @Test
    public void theBalanceShowsTheWallet() throws Exception {
        PayHandler pay = server.handler("Pay");
        pay.coins = 120;
        MySoulCoinActivity page = Robolectric.buildActivity(MySoulCoinActivity.class).setup().get();
        TextView total = page.findViewById(R.id.tv_soul_total);
        await(() -> "120".contentEquals(total.getText()));
        assertEquals("120", total.getText().toString());
    }

    @Test
    public void buyingCoinsOpensAnOrderAndEndsUnpaid() throws Exception {
        PayHandler pay = server.handler("Pay");
        pay.coins = 0;
        pay.commodities.add(Map.of("id", "7", "itemIdentity", "7", "storeIdentity", "coins_60", "type", 500,
                "salesUnitValue", "60", "itemPriceModel", Map.of("payPrice", "0.99")));
        MySoulCoinActivity page = Robolectric.buildActivity(MySoulCoinActivity.class).setup().get();
        page.findViewById(R.id.tv_top_up).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridLayout coins = dialog.findViewById(R.id.glCoins);
        await(() -> coins.getChildCount() != 0);
        assertEquals("60", ((TextView) coins.getChildAt(0).findViewById(R.id.tvCount)).getText().toString());

        coins.getChildAt(0).performClick();
        await(() -> !pay.orders.isEmpty());
        assertEquals("coins_60", pay.orders.values().iterator().next());
        await(() -> !LoadingDialog.Companion.getInstance().isShowing());
        assertEquals(0, pay.coins);
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_soul_total)).getText().toString());
    }

    /** The top-up that the page opens closes with the mark at its title. */
    @Test
    public void theCloseMarkClosesTheTopUp() throws Exception {
        MySoulCoinActivity page = Robolectric.buildActivity(MySoulCoinActivity.class).setup().get();
        tap(page.findViewById(R.id.tv_top_up));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.iv_coin_close));
        assertFalse(dialog.isShowing());
    }
}
