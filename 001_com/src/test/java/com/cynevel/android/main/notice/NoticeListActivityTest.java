package com.cynevel.android.main.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.main.R;
import com.cynevel.android.main.bean.Notice;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.avatar.DataCenter;
import app.main.MainApplicationLike;
import app.notice.db.NoticeDbHolder;
import app.service.main.MainServiceProvider;
import app.service.registry.ServiceRegistry;
import testing.BackEndTest;

public class NoticeListActivityTest extends BackEndTest {
    @After
    public void unload() {
        NoticeDbHolder.getInstance().getDatabase().close();
        NoticeDbHolder.getInstance().releaseDatabase();
        ServiceRegistry.unloadApplicationLike(MainApplicationLike.class.getName());
        DataCenter.INSTANCE.logout();
    }

    /** A notice pushed to the user is stored, and the notice list opened by the main service shows it. */
    @Test
    public void theNoticeListShowsAStoredNotice() throws Exception {
        initNetwork();
        ServiceRegistry.loadApplicationLike(MainApplicationLike.class.getName());
        Mine mine = new Mine();
        mine.userId = "55";
        mine.token = "token-55";
        DataCenter.onLogin(mine);
        List<String> pushed = new ArrayList<>();
        pushed.add("{\"id\":9001,\"type\":\"LIKE_POST\",\"content\":\"liked your post\",\"prefix\":\"Ann\","
                + "\"targetPostId\":77,\"createTime\":" + System.currentTimeMillis() + "}");
        AtomicBoolean stored = new AtomicBoolean();
        Thread writer = new Thread(() -> MainServiceProvider.getMainService()
                .updateOrInsertNoticeList(pushed, (ok, message) -> stored.set(ok)));
        writer.start();
        writer.join();
        await(stored::get);
        assertTrue(stored.get());

        MainServiceProvider.getMainService().toNoticeList();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, opened).setup().get();
        await(() -> list.findViewById(R.id.emptyLayout).getVisibility() == View.GONE
                && list.listAdapter.P().stream().anyMatch(n -> n.id == 9001));
        Notice shown = list.listAdapter.P().stream().filter(n -> n.id == 9001).findFirst().orElse(null);
        assertEquals("liked your post", shown == null ? null : shown.content);
    }
}
