package com.cynevel.android.square.page.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.square.R;
import com.lufficc.lightadapter.view.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.talvafen.android.net.SoulNetworkSDK;
import testing.BackEndTest;
import stub.server.parts.LoginHandler;

@Config(instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class UserSearchListActivityTest extends BackEndTest {
    /** The list goes on after the fifteen users the search page shows: it opens on the second page; a row tells how long the user has been here. */
    @Test
    public void theListShowsTheMatchingUsersAfterTheFirstPage() throws Exception {
        initNetwork();
        LoginHandler login = server.handler("Login");
        for (int i = 1; i <= 16; i++) {
            LoginHandler.Account account = new LoginHandler.Account();
            account.id = 500 + i;
            account.signature = "Moon " + i;
            account.createTime = System.currentTimeMillis() - (9 * 24 + 1) * 3600_000L;
            login.accounts.put("1-" + account.id, account);
        }
        LoginHandler.Account other = new LoginHandler.Account();
        other.id = 600;
        other.signature = "Sun";
        login.accounts.put("1-600", other);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSearchListActivity.class).putExtra("keyword", "Moon");
        UserSearchListActivity activity = Robolectric.buildActivity(UserSearchListActivity.class, intent).setup().get();
        RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.list)).getRecyclerView();
        await(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Moon", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(1, activity.adapter.P().size());
        assertEquals("Moon 16", activity.adapter.P().get(0).signature);
        assertEquals("10 days,0 posts", ((TextView) list.findViewById(R.id.follow_data)).getText().toString());
    }
}
