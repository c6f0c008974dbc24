package com.cynevel.android.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostVoteInfo;
import com.cynevel.android.middleware.view.VoteOperateView;

import com.cynevel.android.publish.service.PublishPostService;

import com.vanniktech.emoji.EmojiManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.square.feed.NewestPostFragment;
import app.square.fragment.SquareFragment;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import emoji.AppEmojiProvider;
import stub.server.parts.PublishHandler;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

public class PublishUploadTest extends BackEndTest {
    /** The page's post reaches the server, and the square's newest feed, made but not opened yet, shows it once. */
    @Test
    public void aTextPostPublishedFromThePageReachesTheSquareThroughThePublishService() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false); // as the app's start does
        EmojiManager.install(new AppEmojiProvider());
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        server.<SquareHandler>handler("Square").posts.clear();
        NewestPostFragment feed = (NewestPostFragment) new SquareFragment.SquareAdapter(home.getSupportFragmentManager()).getItem(1);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed)
                .setMaxLifecycle(feed, Lifecycle.State.STARTED).commitNow();
        PublishActivity page = Robolectric.buildActivity(PublishActivity.class, new Intent()).setup().get();
        ((EditText) page.findViewById(R.id.etContent)).setText("hello square");
        page.findViewById(R.id.tvPublish).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PublishPostService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PublishPostService.class, started).create().startCommand(0, 1);
        PublishHandler publish = server.handler("Publish");
        SquareHandler square = server.handler("Square");
        await(() -> PublishPostService.idle && publish.lastPostId.get() > 0);

        assertTrue(PublishPostService.idle);
        Map<String, Object> post = square.posts.get(0);
        assertEquals("hello square", post.get("content"));
        assertEquals(publish.lastPostId.get(), ((Number) post.get("id")).longValue());

        frames(home);
        assertEquals(1, feed.adapter.P().size());
        home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(feed, Lifecycle.State.RESUMED).commitNow();
        frames(home);
        assertEquals(1, feed.adapter.P().size());
        assertEquals("hello square", feed.adapter.P().get(0).content);
        EmojiManager.destroy();
    }

    /** A text vote published from the page comes back from the server as a vote: the square's feed, opened after, shows its options, and a vote counts. */
    @Test
    public void aTextVotePublishedFromThePageComesBackWithItsOptions() throws Exception {
        PublishActivity page = voteOnTeaAndCoffee("Tea or coffee?");
        SquareHandler square = server.handler("Square");
        publish(page, square);

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        NewestPostFragment feed = (NewestPostFragment) new SquareFragment.SquareAdapter(home.getSupportFragmentManager()).getItem(1);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        frames(home);
        Post post = feed.adapter.P().get(0);
        assertEquals("Tea or coffee?", post.content);
        assertEquals(List.of("Tea", "Coffee"), post.postVoteResModel.getVoteItemModels().stream().map(option -> option.content).collect(Collectors.toList()));

        // a vote from the row counts: the feed opened again shows it as this user's, with no more voting
        VoteOperateView vote = home.findViewById(R.id.vov_vote);
        vote.onClickItemVoteArea(0, vote.adapter.getAllData().get(0));
        await(() -> !vote.post.postVoteResModel.isCanVote());
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        again.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        NewestPostFragment reopened = (NewestPostFragment) new SquareFragment.SquareAdapter(again.getSupportFragmentManager()).getItem(1);
        again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, reopened).commitNow();
        frames(again);
        PostVoteInfo voted = reopened.adapter.P().get(0).postVoteResModel;
        assertFalse(voted.isCanVote());
        assertEquals(1, voted.getVoteItemModels().get(0).getSelectNum());
        assertTrue(voted.getVoteItemModels().get(0).isSelfSelect());
        assertEquals(0, voted.getVoteItemModels().get(1).getSelectNum());
        EmojiManager.destroy();
    }

    /** An option typed in a row added after the first two are typed is sent as itself, beside them. */
    @Test
    public void anOptionTypedInAnAddedRowIsSentBesideTheOthers() throws Exception {
        PublishActivity page = voteOnTeaAndCoffee("Tea, coffee or milk?");
        SquareHandler square = server.handler("Square");
        RecyclerView options = page.findViewById(R.id.rvVote);
        options.getChildAt(2).performClick();
        frames(page);
        ((EditText) options.getChildAt(2).findViewById(R.id.voteContent)).setText("Milk");
        publish(page, square);

        List<Map<String, Object>> sent = (List<Map<String, Object>>) ((Map<String, Object>) square.posts.get(0).get("postVoteResModel")).get("voteItemModels");
        assertEquals(List.of("Tea", "Coffee", "Milk"), sent.stream().map(option -> option.get("content")).collect(Collectors.toList()));
        EmojiManager.destroy();
    }

    /** Opens the publish page on an empty server with question typed and a vote whose first two options are Tea and Coffee. */
    private static PublishActivity voteOnTeaAndCoffee(String question) throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        EmojiManager.install(new AppEmojiProvider());
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        PublishActivity page = Robolectric.buildActivity(PublishActivity.class, new Intent()).setup().visible().get();
        ((EditText) page.findViewById(R.id.etContent)).setText(question);
        page.findViewById(R.id.tvVote).performClick();
        RecyclerView options = page.findViewById(R.id.rvVote);
        frames(page);
        ((EditText) options.getChildAt(0).findViewById(R.id.voteContent)).setText("Tea");
        ((EditText) options.getChildAt(1).findViewById(R.id.voteContent)).setText("Coffee");
        return page;
    }

    /** Publishes the page and runs the upload service it starts until the server holds the post. */
    private static void publish(PublishActivity page, SquareHandler square) throws Exception {
        page.findViewById(R.id.tvPublish).performClick();
        Robolectric.buildService(PublishPostService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        await(() -> PublishPostService.idle && !square.posts.isEmpty());
    }

    /** Runs the main looper's tasks one by one for a while, with a layout pass after each, as a device's frames. */
    private static void frames(FragmentActivity activity) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        for (int i = 0; i < 300; i++) {
            Thread.sleep(2);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
        }
    }
}
