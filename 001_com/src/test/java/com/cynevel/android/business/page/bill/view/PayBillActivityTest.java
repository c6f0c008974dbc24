package com.cynevel.android.business.page.bill.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.business.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import app.net.ApiFactory;
import cn.talvafen.lib.basic.app.MartianApp;
import stub.server.StubServer;
import stub.server.parts.PayHandler;

/** The coin bill screen lists what the server's bill holds, and shows its empty note only when the bill is empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PayBillActivityTest.App.class)
public class PayBillActivityTest {
    private static StubServer server;

    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApiFactory.BASE_URL_PROPERTY);
    }

    @Test
    public void theBillListsEachCoinChange() throws Exception {
        PayHandler handler = server.handler("Pay");
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("deductionCount", "-60");
        bill.put("consumerType", "gift rose");
        bill.put("createTime", 1700000000L);
        handler.bills.add(bill);

        PayBillActivity page = Robolectric.buildActivity(PayBillActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_bill);
        for (int i = 0; i < 500 && (list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("gift rose", ((TextView) row.findViewById(R.id.tvOperateType)).getText().toString());
        assertEquals("-60", ((TextView) row.findViewById(R.id.tvOperateCount)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_bill_empty).getVisibility());
    }
}
