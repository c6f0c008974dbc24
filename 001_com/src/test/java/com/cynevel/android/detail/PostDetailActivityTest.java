package com.cynevel.android.detail;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cynevel.component.componentlib.service.detail.DetailService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.postdetail.DetailApplicationLike;
import app.service.registry.ServiceRegistry;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

public class PostDetailActivityTest extends BackEndTest {
    /** A post's detail, opened through the detail module's service, shows the post the server holds. */
    @Test
    public void thePostDetailOpensWithThePostFromTheServer() throws Exception {
        ActivityController<PostDetailActivity> screen = open();
        PostDetailActivity activity = screen.get();

        assertEquals(7L, activity.post.id);
        assertEquals("Hello detail", activity.post.content);
        screen.pause().stop().destroy();
    }

    private static ActivityController<PostDetailActivity> open() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        square.comments.clear();
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", 7L);
        post.put("authorId", "3");
        post.put("content", "Hello detail");
        post.put("attResModelList", new ArrayList<>());
        post.put("postInteractionInfoModel", new LinkedHashMap<>());
        square.posts.add(post);
        new DetailApplicationLike().onCreate();
        DetailService service = (DetailService) ServiceRegistry.getInstance().getService(DetailService.class.getName());

        Intent intent = service.getPostDetailIntent(7L, "3");
        ActivityController<PostDetailActivity> screen = Robolectric.buildActivity(PostDetailActivity.class, intent).setup();
        for (int i = 0; i < 300 && screen.get().post == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return screen;
    }
}
