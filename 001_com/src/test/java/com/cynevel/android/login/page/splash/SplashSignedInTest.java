package com.cynevel.android.login.page.splash;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.cynevel.android.login.R;
import com.cynevel.android.login.ad.SplashAdView;
import com.cynevel.android.main.MainActivity;
import com.cynevel.android.square.page.tagpost.TagSquareActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.avatar.DataCenter;
import app.buildconfig.login.LoginApplicationLike;
import app.login.model2.LoginModel;
import app.login.splash.SplashAdManager;
import app.main.MainApplicationLike;
import app.planet.PlanetAppLike;
import app.service.registry.ServiceRegistry;
import app.square.SquareApplicationLike;
import stub.server.parts.CoreHandler;
import stub.server.parts.LoginHandler;
import stub.server.parts.PlanetHandler;
import testing.BackEndTest;

/**
 * The splash of a signed-in user whose profile and personality test are done: a tapped push opens its page,
 * and without one the splash ad from the start-up configuration shows, whose tap opens its target; either
 * page opens above the main screen.
 */
@Config(application = BackEndTest.App.class)
public class SplashSignedInTest extends BackEndTest {
    private static final String[] MODULES = {PlanetAppLike.class.getName(), SquareApplicationLike.class.getName(),
            MainApplicationLike.class.getName(), LoginApplicationLike.class.getName()};

    @Before
    public void signIn() throws Exception {
        initNetwork();
        for (String module : MODULES) {
            ServiceRegistry.loadApplicationLike(module);
        }
        LoginHandler.Account ann = new LoginHandler.Account();
        ann.id = 7;
        ann.area = "1";
        ann.phone = "5550107";
        ann.password = "secret7";
        ann.region = "CA";
        ann.gender = 1;
        ann.signature = "Ann";
        ann.avatarUrl = "avatar-7";
        ann.birthday = 946684800000L;
        server.<LoginHandler>handler("Login").accounts.put("1-5550107", ann);
        server.<PlanetHandler>handler("Planet").grades = 1;
        // the start-up configuration, which the sign-in fetches, holds a splash ad
        Map<String, Object> splash = new LinkedHashMap<>();
        splash.put("type", "IMAGE");
        splash.put("baseUrl", server.baseUrl() + "/splash.png");
        splash.put("jumpType", "TAG");
        splash.put("jumpContent", "{\"id\":\"9\",\"title\":\"dogs\",\"type\":\"tag\"}");
        splash.put("startTime", System.currentTimeMillis() - 60_000);
        splash.put("endTime", System.currentTimeMillis() + 3_600_000);
        splash.put("id", 31);
        server.<CoreHandler>handler("Core").openInfo.put("config", Map.of("splash", splash));
        new LoginModel().loginWithPassword("1", "5550107", "secret7").subscribe(resp -> { }, error -> { });
        await(() -> !DataCenter.getToken().isEmpty());
    }

    @After
    public void unload() {
        for (String module : MODULES) {
            ServiceRegistry.unloadApplicationLike(module);
        }
    }

    /** The two pages the splash opens at once, the page above the main screen first. */
    private static Intent[] nextTwo() throws InterruptedException {
        Intent[] pages = {nextStarted(), nextStarted()};
        assertEquals(MainActivity.class.getName(), pages[1].getComponent().getClassName());
        return pages;
    }

    @Test
    public void aTappedPushOpensItsTagSquare() throws Exception {
        Intent push = new Intent();
        push.putExtra(SplashActivity.PARAMS_KEY, "{\"type\":\"TAG_POST\",\"emApnExt\":\"{\\\"tagId\\\":5,\\\"tagName\\\":\\\"cats\\\"}\"}");
        push.putExtra(SplashActivity.TRACK_ID_KEY, "t1");
        Robolectric.buildActivity(SplashActivity.class, push).setup();

        Intent[] pages = nextTwo();
        assertEquals(TagSquareActivity.class.getName(), pages[0].getComponent().getClassName());
        assertEquals(5L, pages[0].getLongExtra("tagId", 0));
        assertEquals("#cats", pages[0].getStringExtra("topic"));
    }

    @Test
    public void theStartUpConfigurationsSplashAdShowsAndItsTapOpensItsTarget() throws Exception {
        await(() -> "31".equals(SplashAdManager.INSTANCE.getCurrentSplashId()));

        SplashActivity page = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup root = page.findViewById(R.id.flRoot);
        await(() -> root.getChildCount() > 0 && root.getChildAt(0) instanceof SplashAdView);
        assertEquals("31", page.params().get("task_id"));
        ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();

        Intent[] pages = nextTwo();
        assertEquals(TagSquareActivity.class.getName(), pages[0].getComponent().getClassName());
        assertEquals(9L, pages[0].getLongExtra("tagId", 0));
    }
}
