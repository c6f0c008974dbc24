package i.x.a.h.h.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynevel.android.login.page.splash.ISplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.talvafen.lib.basic.app.MartianApp;
import io.reactivex.ObservableTransformer;

/** The splash's route without a signed-in user: the user-choice page on the first start, the login page after. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SplashRouteTest.App.class)
public class SplashRouteTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    static class Splash implements ISplashView {
        final List<String> pages = new ArrayList<>();

        @Override public void toLoginPage() { pages.add("login"); }
        @Override public void toUserChoicePage() { pages.add("userChoice"); }
        @Override public void toUserInfoPage() { pages.add("userInfo"); }
        @Override public void toMeasureGuidePage() { pages.add("measureGuide"); }
        @Override public void toMeasureResultPage() { pages.add("measureResult"); }
        @Override public void dispatchPageWithLogged() { pages.add("logged"); }
        @Override public void toH5Activity(String url) { }
        @Override public void toTagSquare(long tagId, String tagName) { }
        @Override public void toUserHome(String userId) { }
        @Override public void toPostDetail(long postId, String authorId) { }
        @Override public void toRenroRoList() { }
        @Override public void toUnknownPage() { pages.add("unknown"); }
        @Override public void finish() { }
        @Override public <T> ObservableTransformer<T, T> getLifecycleTransformer() { return upstream -> upstream; }

        String start() throws InterruptedException {
            new SplashPresenter(this, new UserStatusModel()).startSplash();
            for (int i = 0; i < 300 && pages.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return pages.get(0);
        }
    }

    @Test
    public void aFreshInstallSeesTheUserChoicePageOnceThenTheLoginPage() throws Exception {
        assertEquals("userChoice", new Splash().start());
        assertEquals("login", new Splash().start());
    }
}
