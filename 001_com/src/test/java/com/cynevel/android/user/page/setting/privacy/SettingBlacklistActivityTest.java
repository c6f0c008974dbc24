package com.cynevel.android.user.page.setting.privacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.user.R;
import com.lufficc.lightadapter.view.SuperRecyclerView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.navigation.Navigator;
import stub.server.parts.CoreHandler;
import testing.BackEndTest;

public class SettingBlacklistActivityTest extends BackEndTest {
    /** The blacklist opens from its navigation path, lists the blocked users and unblocks the one removed. */
    @Test
    public void theBlacklistListsTheBlockedUsersAndUnblocksTheRemovedOne() throws Exception {
        initNetwork();
        signInAs("7");
        CoreHandler core = server.handler("Core");
        core.blocks.add("8");
        core.blocks.add("9");
        addAccount(9, "moon walker");

        Navigator.Companion.create("/setting/Blacklist").navigate();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingBlacklistActivity page = Robolectric.buildActivity(SettingBlacklistActivity.class, intent).setup().visible().get();
        RecyclerView list = ((SuperRecyclerView) page.findViewById(R.id.list)).getRecyclerView();
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("moon walker", ((TextView) list.getChildAt(1).findViewById(R.id.item_blacklist_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.item_blacklist_remove).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(Collections.singleton("9"), core.blocks);
    }
}
