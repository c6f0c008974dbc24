package app.planet.measurecheck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.planet.bean.Answer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.avatar.DataCenter;
import app.net.ApiFactory;
import cn.talvafen.lib.basic.app.MartianApp;
import stub.server.StubServer;
import stub.server.parts.PlanetHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = MeasureResultCheckerTest.App.class)
public class MeasureResultCheckerTest {
    private static StubServer server;

    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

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

    private static List<Boolean> check() throws InterruptedException {
        List<Boolean> reported = new ArrayList<>();
        new MeasureResultChecker().checkAndFetchResult((success, message) -> reported.add(success));
        for (int i = 0; i < 500 && reported.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reported;
    }

    @Test
    public void theServerGradeFinishesTheAnswersUpToItAndLaterChecksStayLocal() throws Exception {
        Mine mine = new Mine();
        mine.userId = "31";
        DataCenter.onLogin(mine);
        PlanetHandler planet = server.handler("Planet");
        planet.grades = 2;

        assertEquals(List.of(false), check());
        List<Boolean> finished = new ArrayList<>();
        for (Answer answer : MeasureAnswerStore.getMeasureAnswers()) {
            finished.add(answer.isFinished);
        }
        assertEquals(List.of(true, true, false), finished);

        planet.grades = 0;
        assertEquals(List.of(false), check());
    }
}
