package com.cynevel.android.detail.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostInteractionInfo;
import com.cynevel.component.componentlib.service.detail.DetailService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.postdetail.DetailApplicationLike;
import app.service.registry.ServiceRegistry;
import app.square.SquareApplicationLike;
import stub.server.parts.CoreHandler;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

public class VideoPlayActivityTest extends BackEndTest {
    /** A video post opened through the detail service plays first, and the feed goes on with the server's other videos. */
    @Test
    public void theOpenedVideoComesFirstAndTheFeedGoesOnWithTheOtherVideos() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        square.posts.add(videoPost(8));
        square.posts.add(videoPost(7));
        ActivityController<VideoPlayActivity> screen = openVideo7();
        VideoPlayActivity activity = screen.get();
        await(() -> activity.adapter.getPosts().size() > 1);

        assertEquals(2, activity.adapter.getPosts().size());
        assertEquals(7L, activity.adapter.getPosts().get(0).id);
        assertEquals(8L, activity.adapter.getPosts().get(1).id);
        assertEquals("http://127.0.0.1/8.mp4", activity.adapter.getPosts().get(1).fileUrl);
        screen.pause().stop().destroy();
    }

    /** On a phone's screen a double tap on the video likes the post and shows it on the like key and count, and the comment key opens the sheet with the post's comments. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aDoubleTapLikesThePostAndTheCommentKeyOpensTheSheetWithItsComments() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        square.posts.add(videoPost(7));
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", 1);
        comment.put("postId", 7);
        comment.put("authorId", "5");
        comment.put("content", "Nice video");
        square.comments.put("7", new ArrayList<>(Collections.singletonList(comment)));
        ActivityController<VideoPlayActivity> screen = openVideo7();
        VideoPlayActivity activity = screen.get();
        await(() -> activity.currentHolder != null);
        VideoPlayAdapter.VideoViewHolder holder = activity.currentHolder;

        View page = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (long down : new long[] {now, now + 100}) {
            page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 180, 400, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, 180, 400, 0));
        }
        await(() -> activity.adapter.getPosts().get(0).postInteractionInfoModel.liked);
        assertTrue(server.<CoreHandler>handler("Core").likes.containsKey("7"));
        assertEquals("1", holder.likeText.getText().toString());
        assertTrue(holder.likeAnimation.isSelected());

        tap(holder.commentLayout);
        await(() -> activity.commentAdapter.P().stream().anyMatch(row -> row instanceof CommentInfo && "Nice video".equals(row.content)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        assertTrue(activity.rootLayout.getGlobalVisibleRect(new Rect()));
        screen.pause().stop().destroy();
    }

    /** A comment over 500 characters only shows the length toast: it is neither sent nor added to the comments. */
    @Test
    public void aCommentOver500CharactersIsNotSent() throws Exception {
        initNetwork();
        signInAs("5");
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        square.posts.add(videoPost(7));
        square.comments.put("7", new ArrayList<>());
        ActivityController<VideoPlayActivity> screen = openVideo7();
        VideoPlayActivity activity = screen.get();
        await(() -> activity.currentHolder != null);

        activity.inputMenu.getEditText().setText("a".repeat(501));
        activity.inputMenu.sendButton.performClick();
        assertEquals("Comment is too long", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.commentAdapter.P().stream().noneMatch(row -> row instanceof CommentInfo));
        screen.pause().stop().destroy();
    }

    /** Another user's video offers the follow key, and a tap on it follows the author. */
    @Test
    public void anotherUsersVideoOffersToFollowItsAuthor() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        square.posts.add(videoPost(7));
        ActivityController<VideoPlayActivity> screen = openVideo7();
        VideoPlayActivity activity = screen.get();
        await(() -> activity.currentHolder != null);

        tap(activity.currentHolder.followLayout);
        CoreHandler core = server.handler("Core");
        await(() -> core.follows().contains("3"));
        assertTrue(core.follows().contains("3"));
        screen.pause().stop().destroy();
    }

    private static ActivityController<VideoPlayActivity> openVideo7() {
        new DetailApplicationLike().onCreate();
        new SquareApplicationLike().onCreate();
        DetailService service = (DetailService) ServiceRegistry.getInstance().getService(DetailService.class.getName());
        Post post = new Post();
        post.id = 7;
        post.authorId = "3";
        post.content = "Video 7";
        Attachment video = new Attachment();
        video.type = 2;
        video.fileUrl = "http://127.0.0.1/7.mp4";
        post.attResModelList = Collections.singletonList(video);
        post.postInteractionInfoModel = new PostInteractionInfo();

        service.toVideoPlay(new Gson().toJson(post));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
    }

    private static Map<String, Object> videoPost(long id) {
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("type", 2);
        video.put("fileUrl", "http://127.0.0.1/" + id + ".mp4");
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", id);
        post.put("authorId", "3");
        post.put("content", "Video " + id);
        post.put("attResModelList", Collections.singletonList(video));
        post.put("postInteractionInfoModel", new LinkedHashMap<>());
        return post;
    }
}
