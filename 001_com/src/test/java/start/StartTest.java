package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.DynamicDrawableSpan;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.cynevel.android.chat.ui.ConversationActivity;
import com.cynevel.android.chat.ui.ConversationActivityTest;
import cn.cynevel.android.renroro.video.pages.TrendingVideosActivity;
import cn.cynevel.android.renroro.video.pages.VideoFullscreenActivity;
import cn.cynevel.android.renroro.video.pages.VideoPlayListActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynevel.android.business.page.bill.view.MySoulCoinActivity;
import com.cynevel.android.business.page.gift.GiftHistoryActivity;
import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.international.TalvaFen;
import com.cynevel.android.login.R;
import com.cynevel.android.login.page.phone.LoginActivity;
import com.cynevel.android.login.page.splash.SplashActivity;
import com.cynevel.android.login.page.splash.UserChoiceActivity;
import com.cynevel.android.main.MainActivity;
import com.cynevel.android.main.bean.NormalNoticeInfo;
import com.cynevel.android.main.bean.NormalNoticeTailInfo;
import com.cynevel.android.main.bean.NormalNoticeTailType;
import com.cynevel.android.main.notice.NoticeEndLayout;
import com.cynevel.android.user.page.voice.VoiceCardActivity;
import com.cynevel.im.protos.MsgCommand;

import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.avatar.DataCenter;
import app.camera.dictionary.SmileyText;
import app.im.IMClient;
import app.service.business.BusinessServiceProvider;
import app.service.chat.ChatServiceProvider;
import app.service.detail.DetailServiceProvider;
import app.service.expression.ExpressionServiceProvider;
import app.service.h5.H5ServiceProvider;
import app.service.login.LoginServiceProvider;
import app.service.main.MainServiceProvider;
import app.service.planet.PlanetServiceProvider;
import app.service.publish.PublishServiceProvider;
import app.service.share.ShareServiceProvider;
import app.service.square.SquareServiceProvider;
import app.service.st.StServiceProvider;
import app.service.user.UserServiceProvider;
import app.service.virtualparty.VirtualPartyServiceProvider;
import com.cynevel.component.componentlib.service.flutter.FlutterServiceProvider;
import stub.server.parts.ChatHandler;
import stub.server.parts.LoginHandler;
import stub.server.parts.PlanetHandler;

/**
 * The start as its users start it: the host creates the manifest's Application, the launcher opens the splash. A fresh
 * install reaches the login page, where the user signs in with phone and password against stubs/server; a new start
 * then routes from the splash to MainActivity with its four tabs, and the signed-in user's chat message reaches a second
 * IM client.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startServers() throws Exception {
        StartApp.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StartApp.stopServers();
    }

    /** Robolectric lets the frames run again between tests: each start pauses them (the tag cloud turns for ever). */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Each test is a start of its own: the router that a start set up ends with it, as with its process. */
    @After
    public void endTheRouter() {
        ARouter.getInstance().destroy();
    }

    /** The launcher activity of the manifest, started. */
    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), name);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The next screen that the app opens, started. */
    private static Activity follow() throws Exception {
        Activity page = StartApp.follow();
        assertNotNull("no screen opened", page);
        return page;
    }

    @Test
    public void aFreshInstallSignsInOnTheLoginPageAndANewStartOpensTheMainScreen() throws Exception {
        assertEquals(TalvaFen.class, RuntimeEnvironment.getApplication().getClass());
        // Every module's service is registered at start.
        for (Object service : new Object[]{
                BusinessServiceProvider.getBusinessService(), ChatServiceProvider.getChatService(),
                DetailServiceProvider.getDetailService(), ExpressionServiceProvider.getExpressionService(),
                H5ServiceProvider.getH5Service(), LoginServiceProvider.getLoginService(),
                MainServiceProvider.getMainService(), PlanetServiceProvider.getPlanetService(),
                PublishServiceProvider.getPublishService(), ShareServiceProvider.getShareService(),
                SquareServiceProvider.getSquareService(), StServiceProvider.getStService(),
                UserServiceProvider.getUserService(), VirtualPartyServiceProvider.getRenroRoService(),
                FlutterServiceProvider.getFlutterService()}) {
            assertNotNull(service);
        }
        // Texts draw their emoji with the provider installed at start.
        Spannable text = SmileyText.getSmileyText(RuntimeEnvironment.getApplication(), "hi \uD83D\uDE00");
        assertEquals(1, text.getSpans(0, text.length(), DynamicDrawableSpan.class).length);
        LoginHandler login = StartApp.server.handler("Login");
        LoginHandler.Account account = new LoginHandler.Account();
        account.id = 9;
        account.area = "1";
        account.region = "CA";
        account.phone = "5550300";
        account.password = "secret1";
        account.gender = 1;
        account.signature = "hi";
        account.avatarUrl = "avatar.png";
        account.birthday = 631152000000L;
        login.accounts.put("1-5550300", account);
        ((PlanetHandler) StartApp.server.handler("Planet")).grades = 1;
        LoginHandler.Account bob = new LoginHandler.Account();
        bob.id = 42;
        bob.signature = "Bob";
        login.accounts.put("1-5550301", bob);
        // a chat that the server keeps (a pinned one), which this new device lacks
        ((ChatHandler) StartApp.server.handler("Chat")).topped.add("42");

        launch();
        Activity page = follow();
        if (page instanceof UserChoiceActivity) {
            page.findViewById(R.id.tvStart).performClick();
            page = follow();
        }
        assertEquals(LoginActivity.class, page.getClass());
        ((EditText) page.findViewById(R.id.etPhone)).setText("5550300");
        page.findViewById(R.id.tvNext).performClick();
        page = follow();
        ((EditText) page.findViewById(R.id.etPwd)).setText("secret1");
        page.findViewById(R.id.next).performClick();
        assertEquals(MainActivity.class, follow().getClass());
        // the main screen makes the chats that the server keeps on this device
        for (int i = 0; i < 500 && IMClient.getInstance().getChatManager().getConversation("42") == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull(IMClient.getInstance().getChatManager().getConversation("42"));

        launch();
        MainActivity main = (MainActivity) follow();
        Fragment[] tabs = main.homeFragment.pages;
        assertEquals(4, tabs.length);
        for (Fragment tab : tabs) {
            assertNotEquals(Fragment.class, tab.getClass());
        }

        // Signed in, the app's IM client logs in to the IM stand-in; a chat message it sends reaches a second client.
        List<MsgCommand> received = new CopyOnWriteArrayList<>();
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(StartApp.im.address().split(":")[1]))) {
            ConversationActivityTest.listenAs("42", other, received);
            await(IMClient.getInstance()::isReady);

            ChatServiceProvider.getChatService().toConversation("42");
            ConversationActivity chat = (ConversationActivity) follow();
            await(() -> chat.chatFragment.messageSender != null);
            ((EditText) chat.findViewById(com.cynevel.android.chat.R.id.et_sendmessage)).setText("hello Bob");
            chat.findViewById(com.cynevel.android.chat.R.id.messageSend).performClick();
            await(() -> !received.isEmpty());
        }
        assertEquals("9", received.get(0).getFrom());
        assertEquals("hello Bob", received.get(0).getTextMsg().getText());
    }

    /** Runs the main looper until done holds, for fifteen seconds at most. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Routes resolve from the start: a notice's soul URI opens its page; a path that no table holds opens the splash. */
    @Test
    public void aNoticeUriOpensItsPageAndALostPathTheSplash() throws Exception {
        Mine mine = new Mine();
        mine.userId = "9";
        mine.token = "token-9";
        DataCenter.onLogin(mine);
        NoticeEndLayout tail = new NoticeEndLayout(RuntimeEnvironment.getApplication());
        tail.bindNormalNotice(new NormalNoticeInfo("1", null, null, null, null, null, null, new NormalNoticeTailInfo(
                NormalNoticeTailType.TEXT, "record", "soulglobal://deeplink.example/user/voiceCardRecord")), false);

        tail.findViewById(R.id.tv_notice_end_text).performClick();
        assertEquals(VoiceCardActivity.class, follow().getClass());

        ARouter.getInstance().build("/nowhere/page").navigation();
        assertEquals(SplashActivity.class, follow().getClass());
    }

    /** The screens that their openers start are declared: the coin balance, the gift history and the video pages. */
    @Test
    public void theCoinGiftAndVideoScreensStartFromTheirOpeners() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertStarts(MySoulCoinActivity.class, () -> BusinessServiceProvider.getBusinessService().toMySoulCoin(0));
        assertStarts(GiftHistoryActivity.class, () -> BusinessServiceProvider.getBusinessService().showGiftHistory("7"));
        assertStarts(VideoPlayListActivity.class, VideoPlayListActivity.Companion::launch);
        assertStarts(TrendingVideosActivity.class, TrendingVideosActivity.Companion::launch);
        assertStarts(VideoFullscreenActivity.class, VideoFullscreenActivity.Companion::launch);
    }

    private static void assertStarts(Class<? extends Activity> screen, Runnable opener) {
        opener.run();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}
