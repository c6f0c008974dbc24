package com.cynevel.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

import app.audio.AudioController;
import app.avatar.AvatarLoader;
import app.avatar.DataCenter;
import app.expression.ExpressionAppLike;
import app.service.expression.ExpressionServiceProvider;
import app.h5.H5ApplicationLike;
import app.main.home.MainFragment;
import app.music.api.MusicBuilder;
import app.publish.PublishApplicationLike;
import app.service.registry.ServiceRegistry;
import app.square.SquareApplicationLike;
import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.h5.ui.H5Activity;
import com.cynevel.android.middleware.demand.audio.AudioHolder;
import com.cynevel.android.middleware.player.MusicPlayer;
import com.cynevel.android.middleware.post.MusicPost;
import com.cynevel.component.componentlib.service.expression.ExpressionService;
import com.cynevel.component.componentlib.service.planet.PlanetService;
import i.x.a.business.BusinessApplicationLike;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

/** The main screen hosts the home: its tabs switch on taps and on later intents, and a shake refreshes the planet. */
public class MainActivityTest extends BackEndTest {
    private final Fragment planetPage = new Fragment();
    private final List<Fragment> refreshed = new ArrayList<>();
    private ActivityController<MainActivity> controller;

    @Before
    public void signIn() {
        initNetwork();
        ServiceRegistry.loadApplicationLike(BusinessApplicationLike.class.getName());
        ServiceRegistry.getInstance().putService(PlanetService.class.getName(), Proxy.newProxyInstance(
                PlanetService.class.getClassLoader(), new Class<?>[]{PlanetService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("refreshPlanet")) {
                        refreshed.add((Fragment) args[0]);
                    }
                    return method.getName().equals("getPlanetFragment") ? planetPage : method.getReturnType() == boolean.class ? false : null;
                }));
        Mine mine = new Mine();
        mine.userId = "12";
        mine.token = "token-12";
        DataCenter.onLogin(mine);
    }

    @After
    public void signOut() {
        controller.pause().stop().destroy();
        ServiceRegistry.getInstance().removeService(PlanetService.class.getName());
        ServiceRegistry.unloadApplicationLike(BusinessApplicationLike.class.getName());
        ServiceRegistry.unloadApplicationLike(H5ApplicationLike.class.getName());
        DataCenter.INSTANCE.logout();
        MainFragment.currentTab = MainFragment.TAB_PLANET;
    }

    /** The main screen, once its pager has laid out the home. */
    private MainFragment open(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        for (int i = 0; i < 50 && controller.get().homeFragment == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return controller.get().homeFragment;
    }

    @Test
    public void theHomeOpensOnTheAskedTabAndSwitchesOnTapsAndLaterIntents() {
        MainFragment home = open(new Intent().putExtra(MainActivity.HOME_INDEX_KEY, 1));
        ViewPager pager = home.binding.mainViewpager;
        assertSame(planetPage, home.pages[MainFragment.TAB_PLANET]);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(home.tabs[1].isSelected());

        home.tabs[3].performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(home.tabs[3].isSelected());
        assertFalse(home.tabs[1].isSelected());
        assertEquals(View.VISIBLE, home.binding.bgMeSelected.getVisibility());

        controller.newIntent(new Intent().putExtra(MainActivity.HOME_INDEX_KEY, MainFragment.TAB_MESSAGE));
        assertEquals(MainFragment.TAB_MESSAGE, pager.getCurrentItem());
        assertEquals(View.GONE, home.binding.bgMeSelected.getVisibility());
    }

    /** A link that reaches the running main screen opens the page that it names. */
    @Test
    public void aLinkToTheMainScreenOpensItsPage() {
        ServiceRegistry.loadApplicationLike(H5ApplicationLike.class.getName());
        open(new Intent());
        controller.newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("app://open/webview?params=" + Uri.encode("{\"url\":\"https://page.example/\"}"))));

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").startsWith("https://page.example/"));
        assertFalse(controller.get().isFinishing());
    }

    /** Entering Main tells each module's service: the expression module loads the server's emoji set. */
    @Test
    public void enteringMainLoadsTheServersEmojiSet() throws Exception {
        ServiceRegistry.loadApplicationLike(ExpressionAppLike.class.getName());
        open(new Intent());
        ExpressionService expressions = ExpressionServiceProvider.getExpressionService();
        await(() -> !expressions.getSoulEmojiConfig().getEmojiList().isEmpty());
        assertEquals("[smile]", expressions.getSoulEmojiConfig().getEmojiList().get(0).getEmojiName());
        expressions.userLogout();
        ServiceRegistry.unloadApplicationLike(ExpressionAppLike.class.getName());
    }

    @Test
    public void aShakeOnlyOnThePlanetTabRefreshesThePlanetAndVibrates() throws Exception {
        MainFragment home = open(new Intent());
        ShadowSensorManager sensors = shadowOf(home.shakeDetector.sensorManager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        controller.pause().resume();
        assertTrue(sensors.hasListener(home.shakeDetector, accelerometer));

        // Off the planet tab a sample is not even taken.
        home.tabs[MainFragment.TAB_MESSAGE].performClick();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{100, 0, 0}).build());
        assertEquals(0, home.shakeDetector.lastShakeTime);
        home.tabs[MainFragment.TAB_PLANET].performClick();
        float[] x = {0};
        await(() -> {
            x[0] += 100;
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{x[0], 0, 0}).build());
            return !refreshed.isEmpty();
        });
        assertEquals(List.of(planetPage), refreshed);
        assertEquals(500, shadowOf(home.shakeDetector.vibrator).getMilliseconds());
    }

    /**
     * On the square tab, the audio box opens the float player over the main screen on the playing post, clear of the top
     * bars, the square's tabs and the main tab bar; a call's close, from the IM thread, takes the player off on the main
     * thread and turns the box back on.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theSquareTabsAudioBoxOpensTheFloatPlayerAndItsCloseTurnsTheBoxBackOn() throws Exception {
        ServiceRegistry.loadApplicationLike(SquareApplicationLike.class.getName());
        ServiceRegistry.loadApplicationLike(PublishApplicationLike.class.getName());
        try {
            play(musicPost(5, AvatarLoader.defaultMaleAvatar));
            MainFragment home = open(new Intent().putExtra(MainActivity.HOME_INDEX_KEY, 1));
            ImageView box = controller.get().findViewById(com.cynevel.android.square.R.id.img_audio);

            tap(box);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(box.isEnabled());
            int offColour = ((GradientDrawable) box.getDrawable().getCurrent()).getColor().getDefaultColor();
            View player = controller.get().findViewById(com.cynevel.android.middleware.R.id.oriMusicView);
            assertTrue(player.isShown());
            assertTrue(player.getWidth() > 0);
            assertTrue(player.findViewById(com.cynevel.android.middleware.R.id.ivOriPlay).isSelected());
            Rect place = onScreen(player);
            assertTrue(onScreen(controller.get().getWindow().getDecorView()).contains(place));
            for (View bar : new View[]{controller.get().findViewById(com.cynevel.android.square.R.id.title_bar),
                    controller.get().findViewById(com.cynevel.android.square.R.id.tabs_square), home.binding.headLayout, home.binding.bottomLay}) {
                assertFalse(place + " covers " + onScreen(bar), Rect.intersects(place, onScreen(bar)));
            }

            // a call takes the sound, on the IM thread: the float player closes
            List<Thread> detachedOn = new ArrayList<>();
            player.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    detachedOn.add(Thread.currentThread());
                }
            });
            Thread im = new Thread(() -> AudioController.closeOthers(AudioHolder.getVoiceCall().getName()));
            im.start();
            im.join();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(Looper.getMainLooper().getThread()), detachedOn);
            assertNull(controller.get().findViewById(com.cynevel.android.middleware.R.id.oriMusicView));
            assertTrue(box.isEnabled());
            assertNotEquals(offColour, ((GradientDrawable) box.getDrawable().getCurrent()).getColor().getDefaultColor());
        } finally {
            MusicPlayer.getInstance().release();
            AudioController.clearServices();
            ServiceRegistry.unloadApplicationLike(PublishApplicationLike.class.getName());
            ServiceRegistry.unloadApplicationLike(SquareApplicationLike.class.getName());
        }
    }

    /** With the float player open on post A, post B played from the square's feed shows in the player (B's cover), marked playing. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theFloatPlayerShowsAPostPlayedFromTheFeed() throws Exception {
        ServiceRegistry.loadApplicationLike(SquareApplicationLike.class.getName());
        ServiceRegistry.loadApplicationLike(PublishApplicationLike.class.getName());
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        try {
            MusicPost b = musicPost(7, AvatarLoader.defaultFemaleAvatar);
            Map<String, Object> feedPost = new LinkedHashMap<>();
            feedPost.put("id", b.postId);
            feedPost.put("authorId", "3");
            feedPost.put("avatarUrl", b.avatarUrl);
            feedPost.put("type", 4);
            feedPost.put("attResModelList", List.of(Map.of("type", 3, "fileUrl", b.url, "fileDuration", 20)));
            feedPost.put("postInteractionInfoModel", new LinkedHashMap<>());
            square.posts.add(feedPost);
            play(musicPost(5, AvatarLoader.defaultMaleAvatar));
            open(new Intent().putExtra(MainActivity.HOME_INDEX_KEY, 1));
            tap(controller.get().findViewById(com.cynevel.android.square.R.id.img_audio));
            shadowOf(Looper.getMainLooper()).idle();
            View player = controller.get().findViewById(com.cynevel.android.middleware.R.id.oriMusicView);
            ImageView cover = player.findViewById(com.cynevel.android.middleware.R.id.ivOriCover);
            View key = player.findViewById(com.cynevel.android.middleware.R.id.ivOriPlay);
            await(() -> key.isSelected());
            assertEquals(0xFF5C8DF6, ((GradientDrawable) cover.getDrawable()).getColor().getDefaultColor());

            await(() -> controller.get().findViewById(com.cynevel.android.square.R.id.square_post_audio_view) != null);
            tap(controller.get().findViewById(com.cynevel.android.square.R.id.square_post_audio_view));
            await(() -> MusicPlayer.getInstance().isPlaying() && MusicPlayer.getInstance().getCurrentMusic().isSame(b.url));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(player.isShown());
            assertEquals(0xFFF06292, ((GradientDrawable) cover.getDrawable()).getColor().getDefaultColor());
            assertTrue(key.isSelected());
        } finally {
            square.posts.clear();
            MusicPlayer.getInstance().release();
            AudioController.clearServices();
            ServiceRegistry.unloadApplicationLike(PublishApplicationLike.class.getName());
            ServiceRegistry.unloadApplicationLike(SquareApplicationLike.class.getName());
        }
    }

    private static MusicPost musicPost(long id, String avatarUrl) {
        MusicPost post = new MusicPost();
        post.postId = id;
        post.avatarUrl = avatarUrl;
        post.url = "http://127.0.0.1/song" + id + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(post.url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        return post;
    }

    private static void play(MusicPost post) {
        MusicPlayer.getInstance().play(new MusicBuilder().setMusicPost(post).build(), MusicPlayer.Mode.Normal);
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
