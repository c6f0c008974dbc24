package app.planet.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$planet;
import com.cynevel.android.chat.ui.VoiceChatViewActivityTest;
import com.cynevel.android.middleware.config.AppKeyConstant;
import com.cynevel.android.middleware.view.LoadingDialog;
import com.cynevel.android.planet.R;
import com.cynevel.android.planet.bean.Commodity;
import com.cynevel.android.planet.match.RobotActivity;
import com.cynevel.android.planet.match.voice.VoiceMatchActivity;
import com.cynevel.android.planet.match.voice.VoiceMatchEndActivity;
import com.cynevel.android.planet.match.voice.VoiceMatchEngine;
import com.cynevel.component.componentlib.router.PretreatmentServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.match.common.GenderPrefs;
import app.match.voice.CallMatchRuleDialog;
import app.pay.PayManager;
import app.planet.PlanetAppLike;
import app.service.planet.PlanetServiceProvider;
import app.service.registry.ServiceRegistry;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import stub.server.parts.PayHandler;
import stub.server.parts.PlanetHandler;
import testing.BackEndTest;

/**
 * The planet's cards as the router's planet entries and the planet service open them: the waiting page of a soul
 * or voice match, the call that a voice match finds, and the camera.
 */
public class CardOpenerTest extends BackEndTest {
    private PlanetHandler planet;
    private FragmentActivity host;

    @Before
    public void loadPlanet() {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        ServiceRegistry.loadApplicationLike(PlanetAppLike.class.getName());
        planet = server.handler("Planet");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(PlanetAppLike.class.getName());
        GenderPrefs.retryCount = 0;
        GenderPrefs.errorCount = 0;
        GenderPrefs.defaultCount = 0;
        if (VoiceMatchEngine.getInstance().matchParam != null) {
            VoiceMatchEngine.getInstance().stop(5);
        }
    }

    /** Hands a router path to the router's pretreatment, as navigation does; false: the route was taken over. */
    private boolean route(String path) {
        return new PretreatmentServiceImpl().onPretreatment(host, new Postcard(path, "planet"));
    }

    /** Runs the main looper a second at a time (the waiting page polls once a second) until done holds. */
    private static void awaitPolls(BooleanSupplier done) throws InterruptedException {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return done.getAsBoolean();
        });
    }

    /** The three entry pages stand in the route table and open; navigating to them opens the card's page instead. */
    @Test
    public void theEntryRoutesOpenTheirCards() throws Exception {
        Map<String, RouteMeta> routes = new HashMap<>();
        new ARouter$$Group$$planet().loadInto(routes);
        for (String path : new String[]{"/planet/soulMatch", "/planet/voiceMatch", "/planet/soulCamera"}) {
            assertTrue(path, Robolectric.buildActivity(routes.get(path).getDestination().asSubclass(Activity.class)).setup().get() != null);
        }

        GenderPrefs.retryCount = 3;
        assertFalse(route("/planet/soulMatch"));
        Intent match = nextStarted();
        assertEquals(RobotActivity.class.getName(), match.getComponent().getClassName());
        assertFalse(match.getBooleanExtra("isCall", true));
        assertEquals(0, match.getIntExtra("matchMode", -1));

        assertFalse(route("/planet/soulCamera"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag(DummyFragment.DUMMY_FRAGMENT_TAG) instanceof DummyFragment);
    }

    /**
     * With no free match left, the soul match card offers the match package; bought, the waiting page asks for a
     * match with it and closes once a user is found.
     */
    @Test
    public void aBoughtSoulMatchWaitsUntilAUserIsFound() throws Exception {
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("itemIdentity", "match-pack");
        offer.put("price", 20);
        planet.commodities.put("600/600100", offer);
        GenderPrefs.errorCount = 50;

        PlanetServiceProvider.getPlanetService().toPlanetCard(host, 1);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        Intent match = nextStarted();
        assertEquals("match-pack", ((Commodity) match.getSerializableExtra("commodity")).itemIdentity);
        assertEquals(20, GenderPrefs.defaultCount);

        RobotActivity waiting = Robolectric.buildActivity(RobotActivity.class, match).setup().get();
        await(() -> planet.matching != null);
        assertEquals("true", planet.matching.get("buyTimes"));
        assertEquals("match-pack", planet.matching.get("itemIdentity"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(waiting.isFinishing());

        Map<String, Object> user = new HashMap<>();
        user.put("userId", "42");
        planet.waitingUsers.add(user);
        awaitPolls(waiting::isFinishing);
        assertTrue(waiting.isFinishing());
        assertNull(planet.matching);
    }

    /** A voice match's card waits for a caller with 9 coins and opens the call with them, as the app opens it. */
    private VoiceMatchActivity openCall() throws Exception {
        // The call's voice engine is made with the app's keys, which the start reads.
        AppKeyConstant.initAppKeyInfo(RuntimeEnvironment.getApplication());
        signInAs("7");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertFalse(route("/planet/voiceMatch"));
        Intent match = nextStarted();
        assertTrue(match.getBooleanExtra("isCall", false));

        RobotActivity waiting = Robolectric.buildActivity(RobotActivity.class, match).setup().get();
        await(() -> planet.calling != null);
        Map<String, Object> caller = new HashMap<>();
        caller.put("targetUserId", "43");
        caller.put("channelName", "channel-43");
        caller.put("signature", "night owl");
        caller.put("freeTime", 240);
        caller.put("totalSoulCoin", 9);
        planet.waitingCallers.add(caller);
        awaitPolls(waiting::isFinishing);
        Intent call = nextStarted();
        assertEquals(VoiceMatchActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("channel-43", VoiceMatchEngine.getInstance().matchParam.channelId);

        return Robolectric.buildActivity(VoiceMatchActivity.class, call).setup().get();
    }

    /** A paid top-up (billing's paid answer, played here) shows the wallet's new coins on the call. */
    @Test
    @Config(shadows = VoiceChatViewActivityTest.VoiceKey.class)
    public void aPaidTopUpShowsTheNewCoinsOnTheCall() throws Exception {
        VoiceMatchActivity page = openCall();
        server.<PayHandler>handler("Pay").coins = 69;

        new PayManager.PayListener(LoadingDialog.Companion.getInstance()).onSuccess();
        TextView coins = page.findViewById(R.id.soulCoin);
        await(() -> "69".contentEquals(coins.getText()));
        assertEquals("69", coins.getText().toString());
        assertEquals(69, VoiceMatchEngine.getInstance().matchParam.totalSoulCoin);
    }

    /**
     * The voice match card waits for a caller and opens the call with them (its rules one tap away); on a phone's
     * screen, hanging up shows the call's end.
     */
    @Test
    @Config(shadows = VoiceChatViewActivityTest.VoiceKey.class, qualifiers = "w360dp-h800dp")
    public void aVoiceMatchOpensTheCallAndHangingUpEndsIt() throws Exception {
        VoiceMatchActivity page = openCall();
        assertEquals("9", ((TextView) page.findViewById(R.id.soulCoin)).getText().toString());
        page.findViewById(R.id.textRule).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallMatchRuleDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        tap(page.findViewById(R.id.hangUp));
        Intent end = nextStarted();
        assertEquals(VoiceMatchEndActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("43", planet.hangups.get(0)[0]);
        assertNull(VoiceMatchEngine.getInstance().matchParam);
        assertTrue(page.isFinishing());
    }
}
