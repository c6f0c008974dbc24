package app.login.model2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynevel.android.login.page.password.IPwdLoginRegisterView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.api.ResponseCodeVerifier;
import app.avatar.DataCenter;
import app.net.ApiFactory;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.lib.basic.app.MartianApp;
import io.reactivex.ObservableTransformer;
import stub.server.StubServer;
import stub.server.parts.LoginHandler;

/** Phone and password sign-in against the stub server: a wrong password is refused, the right one signs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PasswordSignInTest.App.class, instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class PasswordSignInTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApiFactory.BASE_URL_PROPERTY);
    }

    /** Records where the screen is sent and what it is told. */
    static class Screen implements IPwdLoginRegisterView {
        final List<String> heard = new ArrayList<>();

        @Override public void toMainPage() { heard.add("main"); }
        @Override public void toMeasureGuidePage() { heard.add("measure"); }
        @Override public void toUserInfoPage() { heard.add("userInfo"); }
        @Override public void loginFail(String message) { heard.add("fail " + message); }
        @Override public void showRegisterHelpDialog() { }
        @Override public void showLoginHelpDialog() { }
        @Override public void showParamEmptyToast(String param) { heard.add("empty " + param); }
        @Override public void enableConfirm(boolean enable) { }
        @Override public void passwordVisibleDrawable(boolean canPasswordVisible) { }
        @Override public void showTipLoading(boolean load) { }
        @Override public void setPasswordInvisible() { }
        @Override public void setPasswordVisible() { }
        @Override public void clearVisibleDrawable() { }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void finish() { }
        @Override public <T> ObservableTransformer<T, T> getLifecycleTransformer() { return upstream -> upstream; }

        void await(int count) throws InterruptedException {
            for (int i = 0; i < 500 && heard.size() < count; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void theRightPasswordSignsInAndAWrongOneIsRefused() throws Exception {
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "",
                "agent", "key", new ResponseCodeVerifier());
        LoginHandler login = server.handler("Login");
        LoginHandler.Account account = new LoginHandler.Account();
        account.id = 7;
        account.area = "1";
        account.phone = "5550100";
        account.password = "secret1";
        login.accounts.put("1-5550100", account);

        Screen screen = new Screen();
        PasswordLoginPresenter presenter = new PasswordLoginPresenter(screen, new LoginModel());
        presenter.loginByPassword("1", "5550100", "wrong");
        screen.await(1);
        assertEquals("fail wrong password", screen.heard.get(0));

        presenter.loginByPassword("1", "5550100", "secret1");
        screen.await(2);
        // A new account has no profile yet, so sign-in goes on to the profile page.
        assertEquals("userInfo", screen.heard.get(1));
        assertEquals(login.sessions.keySet().iterator().next(), DataCenter.getToken());
    }
}
