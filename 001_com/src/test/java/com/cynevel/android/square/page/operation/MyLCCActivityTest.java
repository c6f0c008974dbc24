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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.server.parts.CoreHandler;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

public class MyLCCActivityTest extends BackEndTest {
    /** "Liked" on the likes/comments/collections page opens the list of the posts this user liked, newest first. */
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
        core.likes.add("1");
        core.likes.add("3");

        MyLCCActivity page = Robolectric.buildActivity(MyLCCActivity.class).setup().get();
        page.findViewById(R.id.rl_myliked).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyLCCTagActivity liked = Robolectric.buildActivity(MyLCCTagActivity.class, next).setup().get();
        await(() -> liked.postFragment != null && liked.postFragment.adapter != null
                && liked.postFragment.adapter.P().size() == 2);

        assertEquals(liked.tabTitles[0], ((TextView) liked.findViewById(R.id.topic_title)).getText().toString());
        assertEquals("Post 3", liked.postFragment.adapter.P().get(0).content);
        assertEquals("Post 1", liked.postFragment.adapter.P().get(1).content);
    }
}
