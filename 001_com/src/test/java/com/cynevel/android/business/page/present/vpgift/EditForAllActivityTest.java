package com.cynevel.android.business.page.present.vpgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.business.R;
import com.cynevel.android.business.page.present.vpgift.fragment.VpForAllFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import stub.server.parts.PayHandler;
import testing.BackEndTest;

/** The room panel's for-all page lists the for-all gifts; the message saved on the edit screen goes onto the gift shown there. */
public class EditForAllActivityTest extends BackEndTest {
    @Test
    public void theSavedMessageShowsOnTheForAllGift() throws Exception {
        initNetwork();
        PayHandler pay = server.handler("Pay");
        pay.commodities.add(Map.of("itemIdentity", "rose", "itemName", "Rose", "type", 920));
        pay.commodities.add(Map.of("itemIdentity", "fireworks", "itemName", "Fireworks", "type", 930, "remark", "Hello",
                "itemPriceModel", Map.of("payPrice", "1200")));
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        room.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, VpForAllFragment.Companion.newInstance()).commitNow();
        RecyclerView gifts = room.findViewById(R.id.rv_for_all_vp);
        await(() -> gifts.getAdapter().getItemCount() > 0 && gifts.getChildCount() > 0);
        assertEquals(1, gifts.getAdapter().getItemCount());
        assertEquals("1,200", ((TextView) gifts.getChildAt(0).findViewById(R.id.tv_price_gift_forall)).getText().toString());

        EditForAllActivity.Companion.launch(room, null, "fireworks", "Hello");
        EditForAllActivity edit = Robolectric.buildActivity(EditForAllActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        EditText message = edit.findViewById(R.id.et_gift_desc_edit_forall);
        assertEquals("Hello", message.getText().toString());
        assertEquals("5/30", ((TextView) edit.findViewById(R.id.tv_limit_edit_forall)).getText().toString());
        message.setText("Happy birthday");
        edit.findViewById(R.id.tv_save_edit_forall).performClick();
        assertTrue(edit.isFinishing());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Happy birthday", ((TextView) gifts.getChildAt(0).findViewById(R.id.tv_desc_gift_item_forall)).getText().toString());
    }
}
