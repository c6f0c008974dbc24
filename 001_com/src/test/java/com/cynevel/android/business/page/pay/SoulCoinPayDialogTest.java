package com.cynevel.android.business.page.pay;

import static org.junit.Assert.assertEquals;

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
}
