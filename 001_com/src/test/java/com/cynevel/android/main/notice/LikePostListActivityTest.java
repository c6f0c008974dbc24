package com.cynevel.android.main.notice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.main.R;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.vanniktech.emoji.EmojiManager;
import com.cynevel.android.main.bean.Notice;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.avatar.DataCenter;
import app.main.MainApplicationLike;
import app.notice.db.NoticeDbHolder;
import app.service.main.MainServiceProvider;
import app.service.registry.ServiceRegistry;
import emoji.AppEmojiProvider;
import testing.BackEndTest;

@Config(application = BackEndTest.App.class)
public class LikePostListActivityTest extends BackEndTest {
    @After
    public void unload() {
        NoticeDbHolder.getInstance().getDatabase().close();
        NoticeDbHolder.getInstance().releaseDatabase();
        ServiceRegistry.unloadApplicationLike(MainApplicationLike.class.getName());
        DataCenter.INSTANCE.logout();
        EmojiManager.destroy();
    }

    /** Two likes of one post from yesterday form one row in the notice list; tapping it lists both likers. */
    @Test
    public void tappingAGroupedLikeRowListsBothLikers() throws Exception {
        initNetwork();
        // The rows' texts draw emoji, as the app's start sets up.
        EmojiManager.install(new AppEmojiProvider());
        ServiceRegistry.loadApplicationLike(MainApplicationLike.class.getName());
        signInAs("55");
        // Yesterday: today's rows are not grouped.
        long now = System.currentTimeMillis() - 86_400_000L;
        List<String> pushed = Arrays.asList(
                "{\"id\":9101,\"type\":\"LIKE_POST\",\"prefix\":\"Ann\",\"targetPostId\":77,\"createTime\":" + now + "}",
                "{\"id\":9102,\"type\":\"LIKE_POST\",\"prefix\":\"Bob\",\"targetPostId\":77,\"createTime\":" + (now - 1000) + "}");
        AtomicBoolean stored = new AtomicBoolean();
        Thread writer = new Thread(() -> MainServiceProvider.getMainService()
                .updateOrInsertNoticeList(pushed, (ok, message) -> stored.set(ok)));
        writer.start();
        writer.join();
        await(stored::get);

        MainServiceProvider.getMainService().toNoticeList();
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, nextStarted()).setup().get();
        await(() -> list.listAdapter.P().stream().anyMatch(n -> n.likeNum == 2));
        int row = -1;
        for (int i = 0; i < list.listAdapter.P().size(); i++) {
            if (list.listAdapter.P().get(i).likeNum == 2) row = i;
        }
        assertEquals("Ann,Bob", list.listAdapter.P().get(row).prefix);
        RecyclerView rows = list.<SuperRecyclerView>findViewById(R.id.rvDeal).getRecyclerView();
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();

        Intent opened = nextStarted();
        LikePostListActivity likes = Robolectric.buildActivity(LikePostListActivity.class, opened).setup().get();
        await(() -> likes.adapter.P().size() == 2);
        assertEquals("Ann", likes.adapter.P().get(0).prefix);
        assertEquals("Bob", likes.adapter.P().get(1).prefix);
    }
}
