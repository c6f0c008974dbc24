package app.login.model2;

import static org.junit.Assert.assertEquals;

import com.cynevel.android.login.page.password.IPwdLoginRegisterView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.avatar.DataCenter;
import cn.talvafen.android.net.SoulNetworkSDK;
import io.reactivex.ObservableTransformer;
import testing.BackEndTest;
import stub.server.parts.LoginHandler;

/** Phone and password sign-in against the stub server: a wrong password is refused, the right one signs in. */
@Config(instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class PasswordSignInTest extends BackEndTest {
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
            BackEndTest.await(() -> heard.size() >= count);
        }
    }

    @Test
    public void theRightPasswordSignsInAndAWrongOneIsRefused() throws Exception {
        initNetwork();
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
