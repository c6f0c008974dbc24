package com.cynevel.android.square.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.square.R;

import com.vanniktech.emoji.EmojiManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.square.fragment.SquareDiscoveryFragment;
import emoji.AppEmojiProvider;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

@Config(application = BackEndTest.App.class)
public class PostListActivityTest extends BackEndTest {
    /** A planet's post list loads its first page on its own and shows the posts of that planet's authors. */
    @Test
    public void aPlanetsListShowsItsAuthorsPosts() throws Exception {
        initNetwork();
        EmojiManager.install(new AppEmojiProvider());
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        for (int id = 3; id >= 1; id--) {
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("id", id);
            post.put("authorId", "3");
            post.put("content", "Post " + id);
            post.put("authorPlanetCode", id == 2 ? 8 : 7);
            post.put("attResModelList", new ArrayList<>());
            post.put("postInteractionInfoModel", new LinkedHashMap<>());
            square.posts.add(post);
        }

        SquareDiscoveryFragment list = openMarsList();
        await(() -> list.adapter != null && list.adapter.P().size() >= 2);

        assertEquals(2, list.adapter.P().size());
        assertEquals("Post 3", list.adapter.P().get(0).content);
        assertEquals("Post 1", list.adapter.P().get(1).content);
        EmojiManager.destroy();
    }

    /** A post's row in the list shows its picture and its tag. */
    @Test
    public void aPostsRowShowsItsPictureAndItsTag() throws Exception {
        initNetwork();
        EmojiManager.install(new AppEmojiProvider());
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", 1);
        post.put("authorId", "3");
        post.put("content", "With a picture");
        post.put("type", 2);
        post.put("authorPlanetCode", 7);
        post.put("attResModelList", Arrays.asList(Map.of("type", 1, "fileUrl", "http://127.0.0.1/a.jpg", "fileWidth", 100, "fileHeight", 80)));
        post.put("tagsResModel", Arrays.asList(Map.of("id", 4, "name", "cats")));
        post.put("postInteractionInfoModel", new LinkedHashMap<>());
        square.posts.add(post);

        SquareDiscoveryFragment list = openMarsList();
        await(() -> list.recyclerView != null && list.recyclerView.getRecyclerView().findViewById(R.id.key_tag_id) != null);

        RecyclerView rows = list.recyclerView.getRecyclerView();
        assertNotNull(rows.findViewById(R.id.post_detail_img));
        assertEquals("#cats", ((TextView) rows.findViewById(R.id.key_tag_id)).getText().toString());
        EmojiManager.destroy();
    }

    /** A single tap on a video still being uploaded says so. */
    @Test
    public void aTapOnAVideoStillUploadingSaysSo() throws Exception {
        initNetwork();
        EmojiManager.install(new AppEmojiProvider());
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", 0);
        post.put("authorId", "3");
        post.put("content", "With a video");
        post.put("type", 3);
        post.put("authorPlanetCode", 7);
        post.put("attResModelList", Arrays.asList(Map.of("type", 2, "fileUrl", "http://127.0.0.1/a.mp4", "fileWidth", 100, "fileHeight", 80)));
        post.put("postInteractionInfoModel", new LinkedHashMap<>());
        square.posts.add(post);

        SquareDiscoveryFragment list = openMarsList();
        await(() -> list.recyclerView != null && list.recyclerView.getRecyclerView().findViewById(R.id.videoPlayer) != null);

        tap(list.recyclerView.getRecyclerView().findViewById(R.id.videoPlayer));
        await(() -> ShadowToast.shownToastCount() > 0);
        // the app's start may have set its own toast style, which shows the text in a view
        Toast toast = ShadowToast.getLatestToast();
        CharSequence text = toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText() : ShadowToast.getTextOfLatestToast();
        assertEquals("Uploading video", String.valueOf(text));
        EmojiManager.destroy();
    }

    /** A vote post's row shows its options. */
    @Test
    public void aVotePostsRowShowsItsOptions() throws Exception {
        initNetwork();
        EmojiManager.install(new AppEmojiProvider());
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", 1);
        post.put("authorId", "3");
        post.put("content", "Which one?");
        post.put("authorPlanetCode", 7);
        post.put("attResModelList", new ArrayList<>());
        post.put("postVoteResModel", Map.of("voteOptionType", 1, "canVote", true,
                "voteItemModels", Arrays.asList(Map.of("id", "a", "content", "Tea"), Map.of("id", "b", "content", "Coffee"))));
        post.put("postInteractionInfoModel", new LinkedHashMap<>());
        square.posts.add(post);

        SquareDiscoveryFragment list = openMarsList();
        await(() -> list.recyclerView != null && list.recyclerView.getRecyclerView().findViewById(R.id.tv_content) != null);

        ArrayList<View> tea = new ArrayList<>();
        ArrayList<View> coffee = new ArrayList<>();
        list.recyclerView.getRecyclerView().findViewsWithText(tea, "Tea", View.FIND_VIEWS_WITH_TEXT);
        list.recyclerView.getRecyclerView().findViewsWithText(coffee, "Coffee", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tea.size());
        assertEquals(1, coffee.size());
        EmojiManager.destroy();
    }

    /** Opens planet 7's list page, titled Mars, and returns its list. */
    private static SquareDiscoveryFragment openMarsList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostListActivity.class)
                .putExtra(PostListActivity.EXTRA_TITLE, "Mars")
                .putExtra(PostListActivity.EXTRA_TYPE, PostListActivity.TYPE_TWO)
                .putExtra(PostListActivity.EXTRA_PLANET_CODE, 7);
        PostListActivity page = Robolectric.buildActivity(PostListActivity.class, intent).setup().get();
        return (SquareDiscoveryFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
