package app.planet.measurecheck;

import static org.junit.Assert.assertEquals;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.planet.bean.Answer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.avatar.DataCenter;
import app.database.AppDatabaseHelper;
import app.database.DatabaseManager;
import testing.BackEndTest;
import stub.server.parts.PlanetHandler;

public class MeasureResultCheckerTest extends BackEndTest {
    private static List<Boolean> check() throws InterruptedException {
        List<Boolean> reported = new ArrayList<>();
        new MeasureResultChecker().checkAndFetchResult((success, message) -> reported.add(success));
        await(() -> !reported.isEmpty());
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

    @Test
    public void withNoUserSignedInTheCheckReportsFalse() throws Exception {
        // no account in memory and a fresh database, as before the first sign-in
        DataCenter.INSTANCE.logout();
        DatabaseManager.instance = null;
        DatabaseManager.helper = null;
        AppDatabaseHelper.instance = null;
        assertEquals(List.of(false), check());
    }
}
