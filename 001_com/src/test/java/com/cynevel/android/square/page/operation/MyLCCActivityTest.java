package com.cynevel.android.square.page.operation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.square.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.parts.CoreHandler;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

public class MyLCCActivityTest extends BackEndTest {
    /** "Liked" on the likes/comments/collections page opens the list of the posts this user liked, newest first, each with the time of the like. */
    @Test
    public void theLikedRowListsTheLikedPosts() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        CoreHandler core = server.handler("Core");
        for (long id = 1; id <= 3; id++) {
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("id", id);
            post.put("content", "Post " + id);
            post.put("attResModelList", new ArrayList<>());
            post.put("postInteractionInfoModel", new LinkedHashMap<>());
            square.add(post);
        }
        long lastYear = ZonedDateTime.now().minusYears(1).withMonth(3).toInstant().toEpochMilli();
        core.likes.put("1", lastYear);
        core.likes.put("3", System.currentTimeMillis());

        MyLCCActivity page = Robolectric.buildActivity(MyLCCActivity.class).setup().get();
        page.findViewById(R.id.rl_myliked).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyLCCTagActivity liked = Robolectric.buildActivity(MyLCCTagActivity.class, next).setup().get();
        await(() -> liked.postFragment != null && liked.postFragment.adapter != null
                && liked.postFragment.adapter.P().size() == 2);

        assertEquals(liked.tabTitles[0], ((TextView) liked.findViewById(R.id.topic_title)).getText().toString());
        assertEquals("Post 3", liked.postFragment.adapter.P().get(0).content);
        assertEquals("Post 1", liked.postFragment.adapter.P().get(1).content);
        assertEquals(lastYear, liked.postFragment.adapter.P().get(1).interactionTime);
    }

    /** "Commented" lists the posts this user commented on, each with the time of its latest comment. */
    @Test
    public void theCommentedRowListsTheCommentedPostsWithTheirCommentTimes() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", 4L);
        post.put("content", "Post 4");
        post.put("attResModelList", new ArrayList<>());
        post.put("postInteractionInfoModel", new LinkedHashMap<>());
        square.add(post);
        long lastYear = ZonedDateTime.now().minusYears(1).withMonth(3).toInstant().toEpochMilli();
        square.comments.put("4", new ArrayList<>(List.<Map<String, Object>>of(Map.of("content", "first", "createTime", lastYear - 1000),
                Map.of("content", "second", "createTime", lastYear))));

        MyLCCActivity page = Robolectric.buildActivity(MyLCCActivity.class).setup().get();
        page.findViewById(R.id.rl_mycommented).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyLCCTagActivity commented = Robolectric.buildActivity(MyLCCTagActivity.class, next).setup().get();
        await(() -> commented.postFragment != null && commented.postFragment.adapter != null
                && commented.postFragment.adapter.P().size() == 1);

        assertEquals("Post 4", commented.postFragment.adapter.P().get(0).content);
        assertEquals(lastYear, commented.postFragment.adapter.P().get(0).interactionTime);
    }
}
