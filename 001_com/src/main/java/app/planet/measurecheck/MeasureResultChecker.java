/*
 * Reports a boolean through a NetCallBack. It gives false at once when no user is known or the
 * first stored answer is finished. Otherwise it fetches the server result, reports whether its
 * grade is below 1, marks each stored answer finished once the server grade reaches that answer's
 * grade, and saves the list.
 */
package app.planet.measurecheck;

import com.cynevel.android.middleware.bean.MeasureResult2;
import com.cynevel.android.planet.bean.Answer;
import com.cynevel.component.componentlib.NetCallBack;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.avatar.DataCenter;
import planet.remote.PlanetRequests;

import java.util.List;

public class MeasureResultChecker {
    public void checkAndFetchResult(NetCallBack callback) {
        List<Answer> answers = MeasureAnswerStore.getMeasureAnswers();
        if (answers == null) {
            callback.onCallback(false, "");
            return;
        }
        Answer lastAnswer = answers.get(0);
        if (lastAnswer.isFinished) {
            callback.onCallback(false, "");
        } else {
            PlanetRequests.getMeasureResult(DataCenter.getUserId(), new SimpleHttpCallback<MeasureResult2>() {
                @Override
                public void onNext(MeasureResult2 result) {
                    // The callback fires before the answers are updated; e.g. a server grade of 2
                    // reports false and marks answers with grades 1 and 2 finished, but not 3.
                    callback.onCallback(result.grades < 1, "");
                    for (Answer answer : answers) {
                        answer.isFinished = result.grades >= answer.grades;
                    }
                    MeasureAnswerStore.saveAnswers(answers);
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    super.onError(errCode, errMsg);
                    // A failed request reports true, the same as a grade below 1.
                    callback.onCallback(true, "");
                }
            });
        }
    }
}
