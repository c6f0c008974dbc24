package com.cynevel.android.user.page.setting.help;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.cynevel.android.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.parts.UserHandler;
import testing.BackEndTest;

public class HelpAndSupportActivityTest extends BackEndTest {
    /** A newer version on the server marks the update row, and the customer service row opens that page. */
    @Test
    public void aNewerVersionIsMarkedAndCustomerServiceOpens() throws Exception {
        initNetwork();
        UserHandler handler = server.handler("User");
        handler.newestVersionCode = Integer.MAX_VALUE;
        HelpAndSupportActivity.Companion.start();
        HelpAndSupportActivity page = Robolectric.buildActivity(HelpAndSupportActivity.class, nextStarted()).setup().get();
        View dot = page.findViewById(R.id.itemAppUpdate).findViewById(R.id.itemRedDot);
        await(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());

        page.findViewById(R.id.itemCustomerService).performClick();
        Intent next = nextStarted();
        assertEquals(CustomerServiceActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(CustomerServiceActivity.class, next).setup();
    }
}
