package com.cynevel.android.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.component.componentlib.service.detail.DetailService;
import com.vanniktech.emoji.EmojiManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.avatar.DataCenter;
import app.postdetail.DetailApplicationLike;
import app.service.registry.ServiceRegistry;
import app.square.SquareApplicationLike;
import stub.server.parts.SquareHandler;
import emoji.AppEmojiProvider;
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

    /** A comment sent from the detail's input reaches the post on the server, and its row takes the server's id. */
    @Test
    public void aSentCommentReachesThePostAndItsRowTakesTheServersId() throws Exception {
        ActivityController<PostDetailActivity> screen = open();
        PostDetailActivity activity = screen.get();
        SquareHandler square = server.handler("Square");

        activity.inputMenu.getEditText().setText("Nice post");
        activity.inputMenu.sendButton.performClick();
        await(() -> !activity.commentAdapter.P().isEmpty() && !activity.commentAdapter.P().get(0).isAdd);

        Map<String, Object> sent = square.comments.get("7").get(0);
        assertEquals("Nice post", sent.get("content"));
        CommentInfo row = activity.commentAdapter.P().get(0);
        assertEquals("Nice post", row.content);
        assertEquals(((Number) sent.get("id")).longValue(), row.id);
        screen.pause().stop().destroy();
    }

    /** A comment on a post that is gone from the server is refused, and its row leaves the list again. */
    @Test
    public void aCommentOnAPostGoneFromTheServerLeavesNoRow() throws Exception {
        ActivityController<PostDetailActivity> screen = open();
        PostDetailActivity activity = screen.get();
        SquareHandler square = server.handler("Square");
        square.posts.clear();

        activity.inputMenu.getEditText().setText("Too late");
        activity.inputMenu.sendButton.performClick();
        assertEquals(1, activity.commentAdapter.P().size());
        await(() -> activity.commentAdapter.P().isEmpty());

        assertTrue(activity.commentAdapter.P().isEmpty());
        assertTrue(square.comments.get("7").isEmpty());
        screen.pause().stop().destroy();
    }

    @SafeVarargs
    private static ActivityController<PostDetailActivity> open(Map<String, Object>... comments) throws Exception {
        initNetwork();
        EmojiManager.install(new AppEmojiProvider());
        Mine mine = new Mine();
        mine.userId = "5";
        mine.signature = "Reader";
        DataCenter.onLogin(mine);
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
        square.comments.put("7", new ArrayList<>(Arrays.asList(comments)));
        new DetailApplicationLike().onCreate();
        new SquareApplicationLike().onCreate();
        DetailService service = (DetailService) ServiceRegistry.getInstance().getService(DetailService.class.getName());

        Intent intent = service.getPostDetailIntent(7L, "3");
        ActivityController<PostDetailActivity> screen = Robolectric.buildActivity(PostDetailActivity.class, intent).setup();
        for (int i = 0; i < 300 && screen.get().post == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The detail shows its header and asks for the comments 100 ms after the post comes, as a reader sees them.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return screen;
    }
}
