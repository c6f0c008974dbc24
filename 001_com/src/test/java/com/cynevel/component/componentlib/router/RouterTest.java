package com.cynevel.component.componentlib.router;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import cn.talvafen.lib.basic.utils.log.SOLogUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynevel.android.login.page.splash.SplashActivity;
import com.cynevel.component.componentlib.service.planet.PlanetService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.service.registry.ServiceRegistry;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RouterTest {

    private Application app;
    private boolean loggedIn = true;

    @Before
    public void initRouter() {
        app = RuntimeEnvironment.getApplication();
        SOLogUtil.INSTANCE.init("test", false);
        ARouterHelper.INSTANCE.initRouter(app, false, () -> loggedIn);
    }

    @Test
    public void planetEntriesOpenThroughThePlanetServiceInsteadOfTheirPlaceholder() {
        List<Object[]> opened = new ArrayList<>();
        PlanetService planet = (PlanetService) Proxy.newProxyInstance(PlanetService.class.getClassLoader(),
                new Class<?>[]{PlanetService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("toPlanetCard")) {
                        opened.add(args);
                    }
                    return null;
                });
        ServiceRegistry.getInstance().putService(PlanetService.class.getName(), planet);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ARouter.getInstance().build("/planet/voiceMatch").navigation(activity);
        ARouter.getInstance().build("/planet/soulCamera").navigation(activity);

        assertEquals(2, opened.size());
        assertArrayEquals(new Object[]{activity, 2}, opened.get(0));
        assertArrayEquals(new Object[]{activity, 3}, opened.get(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        ServiceRegistry.getInstance().removeService(PlanetService.class.getName());
    }

    /** A path that no table holds falls back to the splash screen through the degrade service. */
    @Test
    public void aLostRouteFallsBackToTheSplash() {
        ARouter.getInstance().build("/nowhere/page").navigation();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void soulUrisNeedTheSchemeHostLoginAndParameters() {
        assertFalse(ARouterHelper.isSoulUri(Uri.parse("https://deeplink.example/user/home?userId=7")));
        assertFalse(ARouterHelper.isSoulUri(Uri.parse("soulglobal://other.host/user/home?userId=7")));
        assertTrue(ARouterHelper.isSoulUri(Uri.parse("soulglobal://deeplink.example/user/home?userId=7")));
        assertFalse(ARouterHelper.isSoulUri(Uri.parse("soulglobal://deeplink.example/user/home")));
        assertFalse(ARouterHelper.isSoulUri(Uri.parse("soulglobal://deeplink.example/party/room?roomId=3&channel=1")));
        assertTrue(ARouterHelper.isSoulUri(Uri.parse("soulglobal://deeplink.example/party/room?roomId=3&channel=2")));
        assertFalse(ARouterHelper.isSoulUri(Uri.parse("soulglobal://deeplink.example/login/login?isRegister=maybe")));

        loggedIn = false;
        assertFalse(ARouterHelper.isSoulUri(Uri.parse("soulglobal://deeplink.example/user/home?userId=7")));
        assertTrue(ARouterHelper.isSoulUri(Uri.parse("soulglobal://deeplink.example/login/login?isRegister=true")));
    }
}
