package com.cynevel.android.main.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.main.R;
import com.cynevel.android.main.bean.Notice;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.vanniktech.emoji.EmojiManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.avatar.DataCenter;
import app.main.MainApplicationLike;
import app.notice.db.NoticeDbHolder;
import app.service.main.MainServiceProvider;
import app.service.registry.ServiceRegistry;
import app.square.fragment.SquareFragment;
import emoji.AppEmojiProvider;
import testing.BackEndTest;

public class NoticeListActivityTest extends BackEndTest {
    @After
    public void unload() {
        NoticeDbHolder.getInstance().getDatabase().close();
        NoticeDbHolder.getInstance().releaseDatabase();
        ServiceRegistry.unloadApplicationLike(MainApplicationLike.class.getName());
        DataCenter.INSTANCE.logout();
        EmojiManager.destroy();
    }

    /** Stores pushed notices through the main service, as a push does, and waits until they are kept. */
    private static void store(List<String> pushed) throws InterruptedException {
        AtomicBoolean stored = new AtomicBoolean();
        Thread writer = new Thread(() -> MainServiceProvider.getMainService()
                .updateOrInsertNoticeList(pushed, (ok, message) -> stored.set(ok)));
        writer.start();
        writer.join();
        await(stored::get);
        assertTrue(stored.get());
    }

    /** A notice pushed to the user is stored, and the notice list opened by the main service shows it. */
    @Test
    public void theNoticeListShowsAStoredNotice() throws Exception {
        initNetwork();
        // The rows' texts draw emoji, as the app's start sets up.
        EmojiManager.install(new AppEmojiProvider());
        ServiceRegistry.loadApplicationLike(MainApplicationLike.class.getName());
        Mine mine = new Mine();
        mine.userId = "55";
        mine.token = "token-55";
        DataCenter.onLogin(mine);
        List<String> pushed = new ArrayList<>();
        pushed.add("{\"id\":9001,\"type\":\"LIKE_POST\",\"content\":\"liked your post\",\"prefix\":\"Ann\","
                + "\"targetPostId\":77,\"createTime\":" + System.currentTimeMillis() + "}");
        store(pushed);

        MainServiceProvider.getMainService().toNoticeList();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, opened).setup().get();
        await(() -> list.findViewById(R.id.emptyLayout).getVisibility() == View.GONE
                && list.listAdapter.P().stream().anyMatch(n -> n.id == 9001));
        Notice shown = list.listAdapter.P().stream().filter(n -> n.id == 9001).findFirst().orElse(null);
        assertEquals("liked your post", shown == null ? null : shown.content);
    }

    /** The square tab's bell opens the notice list, whose rows are short enough that several notices show at once. */
    @Test
    public void theSquaresBellOpensTheNoticeListWithSeveralNoticesOnScreen() throws Exception {
        initNetwork();
        // The rows' texts draw emoji, as the app's start sets up.
        EmojiManager.install(new AppEmojiProvider());
        ServiceRegistry.loadApplicationLike(MainApplicationLike.class.getName());
        signInAs("55");
        long now = System.currentTimeMillis();
        String[] kinds = {"FOLLOW_YOU", "LIKE_POST", "COMMENT_POST", "GIFT_POST"};
        List<String> pushed = new ArrayList<>();
        for (int i = 0; i < kinds.length; i++) {
            pushed.add("{\"id\":" + (9201 + i) + ",\"type\":\"" + kinds[i] + "\",\"prefix\":\"Ann\",\"actorId\":\"6" + i
                    + "\",\"targetPostId\":" + (80 + i) + ",\"postContent\":\"a walk\",\"createTime\":" + (now - i * 1000) + "}");
        }
        store(pushed);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        SquareFragment square = new SquareFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();

        tap(square.requireView().findViewById(R.id.message_layout));
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, nextStarted()).setup().get();
        RecyclerView rows = list.<SuperRecyclerView>findViewById(R.id.rvDeal).getRecyclerView();
        await(() -> rows.getChildCount() > kinds.length);
        int onScreen = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            Notice notice = list.listAdapter.P().get(rows.getChildAdapterPosition(row));
            if (!"NOTICE_TITLE".equals(notice.type) && row.getHeight() > 0 && row.getBottom() <= rows.getHeight()) onScreen++;
        }
        assertTrue("notices on screen: " + onScreen, onScreen >= 3);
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
                "{\"id\":9101,\"type\":\"LIKE_POST\",\"prefix\":\"Ann\",\"targetUserAvatarName\":\"ann\",\"targetPostId\":77,\"createTime\":" + now + "}",
                "{\"id\":9102,\"type\":\"LIKE_POST\",\"prefix\":\"Bob\",\"targetUserAvatarName\":\"bob\",\"targetPostId\":77,\"createTime\":" + (now - 1000) + "}");
        store(pushed);

        MainServiceProvider.getMainService().toNoticeList();
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, nextStarted()).setup().get();
        await(() -> list.listAdapter.P().stream().anyMatch(n -> n.likeNum == 2));
        int row = -1;
        for (int i = 0; i < list.listAdapter.P().size(); i++) {
            if (list.listAdapter.P().get(i).likeNum == 2) row = i;
        }
        assertEquals("Ann,Bob", list.listAdapter.P().get(row).prefix);
        // The page lays the rows out itself; the user scrolls to the grouped one.
        RecyclerView rows = list.<SuperRecyclerView>findViewById(R.id.rvDeal).getRecyclerView();
        await(() -> rows.getChildCount() > 0);
        rows.scrollToPosition(row);
        int grouped = row;
        await(() -> rows.findViewHolderForAdapterPosition(grouped) != null);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();

        Intent opened = nextStarted();
        LikePostListActivity likes = Robolectric.buildActivity(LikePostListActivity.class, opened).setup().get();
        await(() -> likes.adapter.P().size() == 2);
        assertEquals("Ann", likes.adapter.P().get(0).prefix);
        assertEquals("Bob", likes.adapter.P().get(1).prefix);

        // Closing the like list gives the grouped row the last liker's avatar second.
        likes.finish();
        shadowOf(list).receiveResult(opened, shadowOf(likes).getResultCode(), shadowOf(likes).getResultIntent());
        assertEquals("bob", list.listAdapter.P().get(row).targetUserAvatarName1);
    }

    /** Seventy likes of one post from yesterday: the like list brings them a page of twenty at a time, each like once. */
    @Test
    public void theLikeListPagesThroughEveryLike() throws Exception {
        initNetwork();
        // The rows' texts draw emoji, as the app's start sets up.
        EmojiManager.install(new AppEmojiProvider());
        ServiceRegistry.loadApplicationLike(MainApplicationLike.class.getName());
        signInAs("55");
        long yesterday = System.currentTimeMillis() - 86_400_000L;
        List<String> pushed = new ArrayList<>();
        for (int i = 0; i < 70; i++) {
            pushed.add("{\"id\":" + (9300 + i) + ",\"type\":\"LIKE_POST\",\"prefix\":\"Ann\",\"targetPostId\":77,\"createTime\":" + (yesterday - i) + "}");
        }
        store(pushed);
        Notice grouped = new Notice();
        grouped.type = "LIKE_POST";
        grouped.targetPostId = 77;

        LikePostListActivity.start(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), 0, grouped, 1);
        LikePostListActivity likes = Robolectric.buildActivity(LikePostListActivity.class, nextStarted()).setup().get();
        await(() -> likes.adapter.P().size() == 20);
        // What the list's load-more listener calls at its last row, until a short page ends the list.
        for (int shown : new int[]{40, 60, 70}) {
            likes.loadMore();
            await(() -> likes.adapter.P().size() >= shown);
            assertEquals(shown, likes.adapter.P().stream().mapToLong(n -> n.id).distinct().count());
        }
        assertEquals(0, likes.page);
    }
}
