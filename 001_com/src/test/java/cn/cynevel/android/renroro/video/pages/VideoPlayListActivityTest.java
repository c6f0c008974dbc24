package cn.cynevel.android.renroro.video.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;

import app.party.frame.ActivityPartyContainer;
import app.party.room.RenroRoExtKt;
import app.party.room.RoomConfig;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.adapter.VideoListAdapter;
import cn.cynevel.android.renroro.adapter.VideoPlayListAdapter;
import cn.cynevel.android.renroro.bean.RoomType;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.cynevel.android.renroro.video.VideoExtKt;
import cn.cynevel.android.renroro.video.manager.VideoManager;
import cn.cynevel.android.renroro.video.widget.YoutubeVideoView;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.cynevel.android.middleware.config.AppKeyConstant;
import stub.server.parts.PartyHandler;
import stub.server.parts.PartyVideos;
import testing.BackEndTest;

/**
 * The video room's pages against stubs/server's video service. One class: YoutubeApiService keeps the
 * address of the first server it asks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class VideoPlayListActivityTest extends BackEndTest {

    private MartianActivity roomPage;

    @After
    public void leaveRoom() {
        if (roomPage != null) {
            RenroRoHelper.INSTANCE.onDestroy(roomPage);
        }
        RenroRoExtKt.removeAll(RenroRoHelper.INSTANCE);
    }

    @Test
    public void aVideoPickedInTheVideoRoomsPlayListPlaysInTheRoomsPlayer() throws Exception {
        server.<PartyHandler>handler("Party").videos.add("vid1", "First song", "Channel A", 1500, "PT3M5S");
        AppKeyConstant.initAppKeyInfo(RuntimeEnvironment.getApplication());
        YouTubePlayerView player = enterVideoRoom("vid1");
        assertTrue(player.getParent() instanceof YoutubeVideoView);
        assertEquals(View.INVISIBLE, player.getVisibility());

        VideoPlayListActivity page = Robolectric.buildActivity(VideoPlayListActivity.class).setup().get();
        RecyclerView list = page.getBinding().rvVideoPlayList;
        await(() -> ((VideoPlayListAdapter) list.getAdapter()).getData().size() == 1);
        layout(list).getChildAt(0).findViewById(R.id.sl_video_root).performClick();
        WebView web = playerGetsReady(player);
        List<String> calls = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!looper.isIdle()) {
            looper.runOneTask();
            calls.add(shadowOf(web).getLastLoadedUrl());
        }

        assertTrue(page.isFinishing());
        assertTrue(calls.toString(), calls.stream().anyMatch(call -> call != null && call.contains("loadVideo") && call.contains("vid1")));
        await(() -> player.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, player.getVisibility());
    }

    @Test
    public void theRoomsPlayerGoesFullScreenAndBackToTheRoom() throws Exception {
        YouTubePlayerView player = enterVideoRoom("vid1");
        playerGetsReady(player);
        shadowOf(Looper.getMainLooper()).idle();

        player.findViewById(R.id.iv_video_fullscreen).performClick();
        VideoFullscreenActivity page = Robolectric.buildActivity(VideoFullscreenActivity.class, nextStarted()).setup().get();
        assertSame(page.findViewById(R.id.v_video_full_content), player.getParent());

        player.findViewById(R.id.iv_video_fullscreen_shrink).performClick();
        assertTrue(page.isFinishing());
        RenroRoHelper.INSTANCE.onResume();
        assertTrue(player.getParent() instanceof YoutubeVideoView);
    }

    /** A video room as the room page makes it (its container over the room's config and video list): its player. */
    private YouTubePlayerView enterVideoRoom(String videoId) {
        roomPage = Robolectric.buildActivity(MartianActivity.class).setup().get();
        FrameLayout root = new FrameLayout(roomPage);
        roomPage.setContentView(root);
        RenroRoHelper.INSTANCE.onCreate(roomPage);
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, new RoomConfig(9, "owner", "", "", "", "chat", "Movies", "", "", "", 1, RoomType.VIDEO));
        VideoManager room = new VideoManager();
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, room);
        room.play(videoId);
        room.reset();
        RenroRoHelper.INSTANCE.inflateContainer(new ActivityPartyContainer(roomPage, root));
        return VideoExtKt.getMiddleYoutubeView(RenroRoHelper.INSTANCE);
    }

    /**
     * The device reports its network (the player waits for it), then the player's page answers that the
     * player is ready (the part the YouTube iframe plays). The player's calls then wait on the main looper.
     */
    private WebView playerGetsReady(YouTubePlayerView player) {
        ConnectivityManager connectivity = roomPage.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (callback.getClass().getName().startsWith("com.pierfrancescosoffritti")) {
                callback.onAvailable(ShadowNetwork.newInstance(1));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = findWebView(player);
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        shadowOf(Looper.getMainLooper()).idle();
        bridge.sendReady();
        return web;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theVideosPushedInTheRoomShowInItsPlayListTheLatestFirst() throws Exception {
        PartyVideos videos = server.<PartyHandler>handler("Party").videos;
        videos.add("vid1", "First song", "Channel A", 1500, "PT3M5S");
        videos.add("vid2", "Second song", "Channel B", 12, "PT1H2M5S");
        AppKeyConstant.initAppKeyInfo(RuntimeEnvironment.getApplication());
        VideoManager room = new VideoManager();
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, room);
        room.play("vid2");
        room.play("vid1");

        VideoPlayListActivity page = Robolectric.buildActivity(VideoPlayListActivity.class).setup().get();
        RecyclerView list = page.getBinding().rvVideoPlayList;
        VideoPlayListAdapter adapter = (VideoPlayListAdapter) list.getAdapter();
        await(() -> adapter.getData().size() == 2);
        layout(list);

        assertRow(list.getChildAt(0), "First song", "Channel A", "03:05", "1.5K views", View.VISIBLE);
        assertRow(list.getChildAt(1), "Second song", "Channel B", "01:02:05", "12 views", View.GONE);
    }

    private static void assertRow(View row, String title, String channel, String duration, String views, int playing) {
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals(channel, ((TextView) row.findViewById(R.id.tv_video_channel)).getText().toString());
        assertEquals(duration, ((TextView) row.findViewById(R.id.tv_video_duration)).getText().toString());
        assertEquals(views, ((TextView) row.findViewById(R.id.tv_video_views)).getText().toString());
        assertEquals(playing, row.findViewById(R.id.iv_video_playing).getVisibility());
    }

    /** The list that the trending page's host shows now, laid out. */
    private RecyclerView shownList(Activity page, int listId) throws Exception {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) page)
                .getSupportFragmentManager().findFragmentById(R.id.fcv_nav_videos_search);
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            View view = shown == null ? null : shown.getView();
            list[0] = view == null ? null : view.findViewById(listId);
            return list[0] != null && list[0].getAdapter().getItemCount() > 0
                    && ((TextView) layout(list[0]).getChildAt(0).findViewById(R.id.tv_video_title)).getText().length() > 0;
        });
        return layout(list[0]);
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aVideoPickedFromTheSearchGoesToTheRoomsPlayList() throws Exception {
        PartyVideos videos = server.<PartyHandler>handler("Party").videos;
        videos.add("pop1", "Popular clip", "Channel A", 900000, "PT4M");
        videos.add("cat1", "Cat piano", "Channel B", 300, "PT2M");
        AppKeyConstant.initAppKeyInfo(RuntimeEnvironment.getApplication());
        VideoManager room = new VideoManager();
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, room);

        TrendingVideosActivity page = Robolectric.buildActivity(TrendingVideosActivity.class).setup().get();
        RecyclerView trending = shownList(page, R.id.rv_trending_list);
        assertEquals("Popular clip", ((TextView) trending.getChildAt(0).findViewById(R.id.tv_video_title)).getText().toString());

        EditText search = page.findViewById(R.id.et_search_videos);
        search.setText("piano");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = shownList(page, R.id.rv_search_list);
        assertEquals(1, ((VideoListAdapter) results.getAdapter()).getData().size());
        assertEquals("Cat piano", ((TextView) results.getChildAt(0).findViewById(R.id.tv_video_title)).getText().toString());

        results.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(Collections.singletonList(Collections.singletonList("cat1")), room.chunkVideoIds(25));
    }
}
