package com.cynevel.android.square.page.tagpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.middleware.post.Banner;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.square.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.service.square.SquareServiceProvider;
import app.square.adapter.BannerAdapter;
import app.square.SquareApplicationLike;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

public class TagSquareActivityTest extends BackEndTest {
    /** A tag's square, opened through the square service, shows the tag and its posts, and follows it on the server. */
    @Test
    public void theTagSquareShowsTheTagAndItsPostsAndFollowsIt() throws Exception {
        SquareHandler square = server.handler("Square");
        ActivityController<TagSquareActivity> screen = open("cats", 4L);
        TagSquareActivity activity = screen.get();
        TextView follow = activity.findViewById(R.id.tv_follow);
        await(() -> follow.getText().length() > 0);

        assertEquals("#cats", ((TextView) activity.findViewById(R.id.topic_title)).getText().toString());
        await(() -> activity.contentFragment.adapter != null && !activity.contentFragment.adapter.P().isEmpty());
        assertEquals(1, activity.contentFragment.adapter.P().size());
        assertEquals("Post 1", ((Post) activity.contentFragment.adapter.P().get(0)).content);
        activity.findViewById(R.id.rl_follow).performClick();
        await(() -> activity.following);
        assertTrue(square.followedTags.contains(4L));
        screen.pause().stop().destroy();
    }

    /** A tag's square handed another tag (a new intent) lists that tag's posts under that tag's name. */
    @Test
    public void anotherTagHandedToTheSquareListsItsPosts() throws Exception {
        ActivityController<TagSquareActivity> screen = open("cats", 4L);
        TagSquareActivity activity = screen.get();
        await(() -> activity.contentFragment.adapter != null && !activity.contentFragment.adapter.P().isEmpty());

        SquareServiceProvider.getSquareService().toTagSquare("dogs", 5L);
        screen.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        await(() -> "Post 2".equals(((Post) activity.contentFragment.adapter.P().get(0)).content));

        assertEquals("Post 2", ((Post) activity.contentFragment.adapter.P().get(0)).content);
        assertEquals("dogs", activity.contentFragment.postProvider.tagName);
        screen.pause().stop().destroy();
    }

    /** The tag's square of that tag, with a post tagged cats (4) and one tagged dogs (5) on the server. */
    private static ActivityController<TagSquareActivity> open(String tag, long tagId) throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        square.followedTags.clear();
        square.posts.clear();
        for (long id = 1; id <= 2; id++) {
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("id", id);
            post.put("authorId", "3");
            post.put("content", "Post " + id);
            post.put("attResModelList", new ArrayList<>());
            post.put("postInteractionInfoModel", new LinkedHashMap<>());
            post.put("tagsResModel", Arrays.asList(Map.of("id", id == 1 ? 4 : 5, "name", id == 1 ? "cats" : "dogs")));
            square.posts.add(post);
        }
        new SquareApplicationLike().onCreate();

        SquareServiceProvider.getSquareService().toTagSquare(tag, tagId);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(TagSquareActivity.class, intent).setup();
    }

    /** A banner row of the tag's list shows the banner's picture. */
    @Test
    public void aBannerRowShowsItsPicture() throws Exception {
        File picture = File.createTempFile("banner", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Banner banner = new Banner();
        banner.image = picture.getPath();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BannerAdapter rows = new BannerAdapter(activity);
        BannerAdapter.BannerHolder row = rows.onCreateViewHolder(LayoutInflater.from(activity), new FrameLayout(activity));
        activity.setContentView(row.image);
        rows.onBindViewHolder(activity, banner, row, 0);
        await(() -> row.image.getDrawable() != null);
        assertNotNull(row.image.getDrawable());
    }
}
