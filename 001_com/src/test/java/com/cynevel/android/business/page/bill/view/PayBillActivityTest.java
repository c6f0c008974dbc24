package com.cynevel.android.business.page.bill.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.business.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import stub.server.parts.PayHandler;
import testing.BackEndTest;

/** The coin bill screen lists what the server's bill holds, and shows its empty note only when the bill is empty. */
public class PayBillActivityTest extends BackEndTest {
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
        await(() -> list.getAdapter().getItemCount() != 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("gift rose", ((TextView) row.findViewById(R.id.tvOperateType)).getText().toString());
        assertEquals("-60", ((TextView) row.findViewById(R.id.tvOperateCount)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_bill_empty).getVisibility());
    }
}
