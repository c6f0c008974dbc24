package com.cynevel.android.user.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.user.R;
import com.vanniktech.emoji.EmojiManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import emoji.AppEmojiProvider;
import skin.support.SkinCompatManager;
import stub.server.parts.CoreHandler;
import stub.server.parts.LoginHandler;
import stub.server.parts.SquareHandler;
import stub.server.parts.UserHandler;
import testing.BackEndTest;

public class UserHomeActivityTest extends BackEndTest {
    @After
    public void dropSkins() {
        // The skin manager is process-wide: take back the one that the posts' test started.
        ReflectionHelpers.setStaticField(SkinCompatManager.class, "instance", null);
    }

    /**
     * Another user's home, on a phone-sized screen, shows their profile, the follow buttons and their posts, the first
     * page and the next, below the profile, with no more mark on their rows; the follow button follows them.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anotherUsersHomeShowsTheirProfileTheFollowButtonsAndTheirPosts() throws Exception {
        initNetwork();
        signInAs("7");
        addAccount(9, "moon walker");
        server.<LoginHandler>handler("Login").byId("9").introduce = "likes tea";
        // The post rows draw skinned views and emoji, which the app's start sets up.
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        EmojiManager.install(new AppEmojiProvider());
        SquareHandler square = server.handler("Square");
        for (int id = 1; id <= UserHandler.PAGE_SIZE + 1; id++) {
            square.posts.add(new HashMap<>(Map.of("id", id, "authorId", "9", "content", "post " + id,
                    "postInteractionInfoModel", new HashMap<>())));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                .putExtra(UserHomeActivity.KEY_USER_ID, "9");
        UserHomeActivity page = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.userNickName);
        await(() -> "moon walker".contentEquals(name.getText()));
        assertEquals("moon walker", name.getText().toString());
        assertEquals("likes tea", ((TextView) page.findViewById(R.id.tvIntroduction)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llTopButtonContainer).getVisibility());
        assertTrue(page.findViewById(R.id.tvTopFollow).isShown());

        RecyclerView list = page.findViewById(R.id.recyclerViewUserPost);
        BaseQuickAdapter<?, ?> posts = (BaseQuickAdapter<?, ?>) list.getAdapter();
        await(() -> posts.getData().size() == UserHandler.PAGE_SIZE && list.getChildCount() > 0);
        assertEquals("post 1", ((TextView) list.getChildAt(0).findViewById(R.id.post_content)).getText().toString());
        // Their posts' rows have no more mark: no menu is joined to it here.
        assertFalse(list.getChildAt(0).findViewById(R.id.iv_more).isShown() || list.getChildAt(1).findViewById(R.id.iv_more).isShown());
        posts.getLoadMoreModule().loadMoreToLoading();
        await(() -> posts.getData().size() == UserHandler.PAGE_SIZE + 1);
        assertEquals("post 21", ((Post) posts.getData().get(UserHandler.PAGE_SIZE)).content);

        // The profile's follow button, which the post list lies below, follows them.
        TextView follow = page.findViewById(R.id.tvTopFollow);
        int[] button = new int[2];
        int[] rows = new int[2];
        follow.getLocationInWindow(button);
        list.getLocationInWindow(rows);
        assertTrue(rows[1] >= button[1] + follow.getHeight());
        tap(follow);
        await(() -> page.getString(R.string.user_home_followed).contentEquals(follow.getText()));
        assertEquals(page.getString(R.string.user_home_followed), follow.getText().toString());
        assertTrue(page.findViewById(R.id.imgFollowed).isShown());
    }

    /**
     * A tap on the heart of one of their posts likes that post on the server, and the row counts the like; the heart
     * is drawn grey before, in the liked colour after, and grey again after a second tap unlikes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHeartOnTheirPostLikesIt() throws Exception {
        initNetwork();
        signInAs("7");
        addAccount(8, "sun seeker");
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        EmojiManager.install(new AppEmojiProvider());
        server.<SquareHandler>handler("Square").posts.add(new HashMap<>(Map.of("id", 5, "authorId", "8", "content", "tea",
                "postInteractionInfoModel", new HashMap<>(Map.of("likeCount", 3)))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                .putExtra(UserHomeActivity.KEY_USER_ID, "8");
        UserHomeActivity page = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerViewUserPost);
        await(() -> list.getChildCount() > 0);
        int notLiked = page.getColor(R.color.color_s_05);
        int liked = page.getColor(R.color.square_color_liked);
        await(() -> heartDrawnIn(list, notLiked));
        assertTrue(heartDrawnIn(list, notLiked));
        tap(list.getChildAt(0).findViewById(R.id.lotLike));
        TextView[] count = new TextView[1];
        await(() -> "4".contentEquals((count[0] = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.square_item_like)).getText()));
        assertTrue(server.<CoreHandler>handler("Core").likes.containsKey("5"));
        assertEquals("4", count[0].getText().toString());
        await(() -> heartDrawnIn(list, liked));
        assertTrue(heartDrawnIn(list, liked));
        // Their home opened again shows the like as it stands.
        RecyclerView again = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get().findViewById(R.id.recyclerViewUserPost);
        await(() -> again.getChildCount() > 0 && heartDrawnIn(again, liked));
        assertEquals("4", again.getChildAt(0).<TextView>findViewById(R.id.square_item_like).getText().toString());

        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lotLike));
        await(() -> "3".contentEquals(list.findViewHolderForAdapterPosition(0).itemView.<TextView>findViewById(R.id.square_item_like).getText()));
        await(() -> heartDrawnIn(list, notLiked));
        assertTrue(heartDrawnIn(list, notLiked));
    }

    /** Whether the first row's heart, drawn as the screen draws it, has the colour in its middle. */
    private static boolean heartDrawnIn(RecyclerView list, int colour) {
        View heart = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lotLike);
        Bitmap drawn = Bitmap.createBitmap(heart.getWidth(), heart.getHeight(), Bitmap.Config.ARGB_8888);
        heart.draw(new Canvas(drawn));
        int middle = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
        return Math.abs(Color.red(middle) - Color.red(colour)) + Math.abs(Color.green(middle) - Color.green(colour))
                + Math.abs(Color.blue(middle) - Color.blue(colour)) < 12;
    }

    @Test
    public void ownHomeHidesTheFollowAndChatButtons() throws Exception {
        initNetwork();
        signInAs("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                .putExtra(UserHomeActivity.KEY_USER_ID, "7");
        UserHomeActivity page = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        for (int id : new int[] {R.id.tvTopFollow, R.id.tvTopChatSecret, R.id.tvBottomFollow, R.id.tvBottomChatSecret}) {
            assertFalse(page.findViewById(id).isShown());
        }
    }
}
