package app.square.fragment;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.middleware.post.Post;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.square.feed.NewestPostFragment;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

public class SquareFragmentTest extends BackEndTest {
    /** The square tab's newest feed, as the tab's pager creates it, shows the server's posts newest first. */
    @Test
    public void theNewestFeedShowsThePublishedPostsNewestFirst() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        for (long id = 2; id >= 1; id--) {
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("id", id);
            post.put("content", "Post " + id);
            post.put("attResModelList", new ArrayList<>());
            post.put("postInteractionInfoModel", new LinkedHashMap<>());
            square.posts.add(post);
        }

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        NewestPostFragment feed = (NewestPostFragment) new SquareFragment.SquareAdapter(activity.getSupportFragmentManager()).getItem(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        for (int i = 0; i < 300 && (feed.adapter == null || feed.adapter.P().size() < 2); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertEquals("Post 2", ((Post) feed.adapter.P().get(0)).content);
        assertEquals("Post 1", ((Post) feed.adapter.P().get(1)).content);
    }
}
