package app.square.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lufficc.lightadapter.LightAdapter;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostInteractionInfo;
import com.cynevel.android.square.R;
import com.cynevel.android.square.page.PostListActivity;
import com.cynevel.android.square.page.guide.UserGuideDialog;
import com.cynevel.android.square.page.signin.SignInDialogFragment;

import com.vanniktech.emoji.EmojiManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.avatar.DataCenter;
import app.h5.H5ApplicationLike;
import app.sdk.constants.H5Urls;
import app.square.clover.PostDislikeHandler;
import app.square.feed.FollowPostFragment;
import app.square.feed.NewestPostFragment;
import app.square.position.PositionPostFragment;
import app.ui.dialog.ios.IosBottomDialog;
import app.util.PreferenceUtils;
import emoji.AppEmojiProvider;
import square.bindmail.BindMailDialog;
import stub.server.parts.CoreHandler;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

public class SquareFragmentTest extends BackEndTest {
    /** The square tab's newest feed, as the tab's pager creates it, shows the server's posts newest first. */
    @Test
    public void theNewestFeedShowsThePublishedPostsNewestFirst() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        publish(square, 2, "3");
        publish(square, 1, "4");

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

    /** The newest feed marks a followed author's post with the author's name; another author's reads as from the planet. */
    @Test
    public void theNewestFeedMarksAFollowedAuthorsPost() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        publish(square, 2, "3");
        publish(square, 1, "4");
        addAccount(4, "Dana");
        ((CoreHandler) server.handler("Core")).follows().add("4");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        NewestPostFragment feed = (NewestPostFragment) new SquareFragment.SquareAdapter(activity.getSupportFragmentManager()).getItem(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        ViewGroup rows = feed.recyclerView.getRecyclerView();
        await(() -> names(rows).size() == 2);
        ((CoreHandler) server.handler("Core")).follows().remove("4");

        assertEquals(Arrays.asList(activity.getString(R.string.square_from_planet), "Dana"), names(rows));
    }

    /** The author names that the feed's rows show, top to bottom. */
    private static List<String> names(ViewGroup rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_title);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The square tab's follow feed shows only the posts of the authors this user follows, under the tags it follows. */
    @Test
    public void theFollowFeedShowsOnlyThePostsOfFollowedAuthors() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        publish(square, 2, "3");
        publish(square, 1, "4");
        square.posts.get(0).put("tagsResModel", Arrays.asList(Map.of("id", 4, "name", "cats")));
        square.followedTags.add(4L);
        ((CoreHandler) server.handler("Core")).follows().add("4");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        FollowPostFragment feed = (FollowPostFragment) new SquareFragment.SquareAdapter(activity.getSupportFragmentManager()).getItem(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        for (int i = 0; i < 300 && (feed.adapter == null || ((List<?>) feed.adapter.P()).stream().noneMatch(row -> row instanceof Post)); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        List<?> posts = ((List<?>) feed.adapter.P()).stream().filter(row -> row instanceof Post).collect(Collectors.toList());
        assertEquals(1, posts.size());
        assertEquals("Post 1", ((Post) posts.get(0)).content);
        await(() -> feed.recyclerView.getRecyclerView().findViewById(R.id.tagContainer) != null);
        ViewGroup tags = feed.recyclerView.getRecyclerView().findViewById(R.id.tagContainer);
        assertEquals("#cats", ((TextView) tags.getChildAt(0)).getText().toString());
        ((CoreHandler) server.handler("Core")).follows().remove("4");
        square.followedTags.clear();
    }

    /** The position feed, opened for a place, shows the server's posts that carry a place. */
    @Test
    public void thePositionFeedShowsThePostsWithAPlace() throws Exception {
        initNetwork();
        EmojiManager.install(new AppEmojiProvider());
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        publish(square, 2, "3");
        publish(square, 1, "4");
        square.posts.get(1).put("postPositionResModel", Map.of("position", "Park", "latitude", 1.5, "longitude", 2.5));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        PositionPostFragment feed = PositionPostFragment.newInstance(0, "Park", 1.5, 2.5, 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        await(() -> feed.adapter.P().size() == 1 && feed.listView.getRecyclerView().findViewById(R.id.square_item_location) != null);

        assertEquals("Post 1", feed.adapter.P().get(0).content);
        assertEquals("Park", ((TextView) feed.listView.getRecyclerView().findViewById(R.id.square_item_location)).getText().toString());
        EmojiManager.destroy();
    }

    /** The top bar's sign-in icon, the one a user sees beside the search, opens the sign-in panel. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theTopBarsSignInIconOpensTheSignInPanel() throws Exception {
        initNetwork();
        signInAs("5");
        PreferenceUtils.putIntByResId(R.string.sp_switch_to_square, 1);
        PreferenceUtils.putIntByResId(R.string.sp_open_app_date, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        PreferenceUtils.putBooleanByResId(R.string.sp_bind_mail_guide_show, Boolean.TRUE);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(android.R.id.content, new SquareFragment()).commitNow();
        View icon = ((ViewGroup) activity.findViewById(R.id.ivSearch).getParent()).findViewById(R.id.ivSignIn);

        tap(icon);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag("SignInDialogFragment") instanceof SignInDialogFragment);
    }

    /** A topped post in the newest feed shows the topped flag, whose tap opens the list of topped posts. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aToppedPostsFlagOpensTheToppedList() throws Exception {
        initNetwork();
        EmojiManager.install(new AppEmojiProvider());
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        publish(square, 2, "3");
        publish(square, 1, "4");
        square.posts.get(0).put("adminTopped", true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        NewestPostFragment feed = (NewestPostFragment) new SquareFragment.SquareAdapter(activity.getSupportFragmentManager()).getItem(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        await(() -> feed.recyclerView.getRecyclerView().findViewById(R.id.tvHotFlag) != null
                && feed.recyclerView.getRecyclerView().findViewById(R.id.tvHotFlag).isShown());

        tap(feed.recyclerView.getRecyclerView().findViewById(R.id.tvHotFlag));
        Intent intent = nextStarted();
        PostListActivity page = Robolectric.buildActivity(PostListActivity.class, intent).setup().get();
        SquareDiscoveryFragment list = (SquareDiscoveryFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> list.adapter != null && !list.adapter.P().isEmpty());
        assertEquals(Arrays.asList("Post 2"), list.adapter.P().stream().map(post -> post.content).collect(Collectors.toList()));
        EmojiManager.destroy();
    }

    /** A post's report entry, in the post's sheet, opens the report page for that post. */
    @Test
    public void aPostsReportEntryOpensTheReportPage() throws Exception {
        H5ApplicationLike h5 = new H5ApplicationLike();
        h5.onCreate();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Post post = new Post();
            post.id = 5;
            post.authorId = "3";
            post.postInteractionInfoModel = new PostInteractionInfo();
            new PostDislikeHandler(activity, new RecyclerView(activity), new LightAdapter<>(activity, true)) {
                @Override
                public void showError(String msg) {
                }
            }.onDislikeClick(0, post, false, false, "", true);
            IosBottomDialog sheet = (IosBottomDialog) ShadowDialog.getLatestDialog();
            sheet.listView.performItemClick(sheet.listView.getAdapter().getView(1, null, sheet.listView), 1, 1);
            assertTrue(nextStarted().getStringExtra("url").startsWith(H5Urls.Companion.getReportUrl()));
        } finally {
            h5.onStop();
        }
    }

    /** From its setup on, before the pager first lays out, the square tab shows its newest tab in the selected colour and the other in the unselected one. */
    @Test
    public void theNewestTabOpensInTheSelectedColour() throws Exception {
        initNetwork();
        signInAs("5");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().start().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        SquareFragment square = new SquareFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        TabLayout tabs = square.requireView().findViewById(R.id.tabs_square);

        assertEquals(activity.getColor(R.color.color_s_05), ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.color_s_02), ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab)).getCurrentTextColor());
    }

    /** Recreated, as on a rotation, the square tab hands its pager the page on screen when the user changes page. */
    @Test
    public void afterARecreateAChangeOfPageHandsThePagerThePageOnScreen() throws Exception {
        initNetwork();
        signInAs("5");
        PreferenceUtils.putIntByResId(R.string.sp_switch_to_square, 1);
        PreferenceUtils.putIntByResId(R.string.sp_open_app_date, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        PreferenceUtils.putBooleanByResId(R.string.sp_bind_mail_guide_show, Boolean.TRUE);
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SquareFragment(), "square").commitNow();

        screen.recreate();
        SquareFragment square = (SquareFragment) screen.get().getSupportFragmentManager().findFragmentByTag("square");
        square.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(square.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_square + ":0"),
                ReflectionHelpers.getField(square.viewPager, "scrollable"));
        screen.pause().stop().destroy();
    }

    private static void publish(SquareHandler square, long id, String authorId) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", id);
        post.put("authorId", authorId);
        post.put("content", "Post " + id);
        post.put("attResModelList", new ArrayList<>());
        post.put("postInteractionInfoModel", new LinkedHashMap<>());
        square.posts.add(post);
    }

    /**
     * The square tab's visits: the first shows the new-user guide, which its steps close, one on another day the sign-in panel, and a
     * later one on the same day asks a user without a mail address to bind one.
     */
    @Test
    public void aVisitShowsTheGuideFirstThenTheDailySignInThenTheBindMailAsk() throws Exception {
        initNetwork();
        Mine mine = new Mine();
        mine.userId = "5";
        DataCenter.onLogin(mine);
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = screen.get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(android.R.id.content, new SquareFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(fm.findFragmentByTag("UserGuideDialog") instanceof UserGuideDialog);
        // the guide's steps: today's sign-in, then the sign-in and publish hints, each closed by its OK
        View guide = fm.findFragmentByTag("UserGuideDialog").requireView();
        ViewGroup days = guide.findViewById(R.id.userSignIn);
        await(() -> days.getChildCount() > 0);
        for (int i = 0; i < days.getChildCount(); i++) {
            if (days.getChildAt(i).hasOnClickListeners()) {
                days.getChildAt(i).performClick();
            }
        }
        await(() -> guide.findViewById(R.id.userGuideSignIn).getAlpha() == 1f);
        guide.findViewById(R.id.guideSignInOk).performClick();
        guide.findViewById(R.id.guidePublishOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("UserGuideDialog"));

        PreferenceUtils.putIntByResId(R.string.sp_open_app_date, -1);
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(fm.findFragmentByTag("SignInDialogFragment") instanceof SignInDialogFragment);
        ((SignInDialogFragment) fm.findFragmentByTag("SignInDialogFragment")).dismissAllowingStateLoss();

        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.getFragments().stream().anyMatch(f -> f instanceof BindMailDialog));
        screen.pause().stop().destroy();
    }
}
