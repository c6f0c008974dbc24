/*
 * Keeps measure answers as a JSON list under the key answers, in a SharedPreferences file named
 * per user, such as measure_answer_42. Reads fall back to three default Answer objects, built with
 * 1, 2 and 3, when nothing is stored or the JSON cannot be parsed. Writes either replace one slot
 * chosen by grade or overwrite the whole list. With no current user, reads return null and writes
 * do nothing.
 */
package app.planet.measurecheck;

import android.content.Context;
import android.text.TextUtils;

import cn.talvafen.lib.basic.app.MartianApp;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.planet.bean.Answer;

import app.avatar.DataCenter;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class MeasureAnswerStore {

    /**
     * 从SP中获取保存了的打分
     */
    public static List<Answer> getMeasureAnswers() {
        // The result is null only when there is no current user; otherwise a list is always
        // returned.
        List<Answer> answerList = null;
        String spName = buildAnswerKey("measure_answer");
        if (spName == null) {
            return null;
        }
        String answerJson = MartianApp.getInstance()
                .getSharedPreferences(spName, Context.MODE_PRIVATE)
                .getString("answers", null);

        Logger.debug("getMeasureAnswer() called json = " + answerJson);
        if (!TextUtils.isEmpty(answerJson)) {//SP有保存的数据
            try {
                // A stored literal null parses to null and so also lands in the defaults below.
                answerList = new Gson().fromJson(answerJson, new TypeToken<List<Answer>>() {
                }.getType());
            } catch (JsonParseException jsonParseException) {
                jsonParseException.printStackTrace();
            }
        }
        if (answerList == null) {
            answerList = new ArrayList<>(3);
            for (int i = 0; i < 3; ++i) {
                answerList.add(new Answer(i + 1));
            }
        }

        return answerList;
    }

    /**
     * Joins the name, an underscore and the user id; returns null with no user, which every caller
     * treats as a reason to stop.
     */
    public static String buildAnswerKey(String measureAnswerSpName) {
        Mine user = DataCenter.getMine();
        if (user == null) {
            return null;
        }
        return measureAnswerSpName + "_" + user.userId;
    }

    /**
     * 向SP中保存最后一次打分的结果
     */
    public static void saveMeasureAnswer(Answer answer) {
        if (answer == null) {
            return;
        }
        String spName = buildAnswerKey("measure_answer");
        if (spName == null) {
            return;
        }
        // The stored or default list is read first, so the other slots are kept.
        List<Answer> answerList = getMeasureAnswers();

        // grades acts as a 1-based slot, so grades 2 replaces index 1; a grade above the list size
        // is logged and dropped.
        if (answer.grades > answerList.size()) {
            Logger.error("error : answer.grades > answerList.size()");
            return;
        }
        answerList.set(answer.grades - 1, answer);
        String answerJson = new Gson().toJson(answerList, new TypeToken<List<Answer>>() {
        }.getType());
        Logger.debug("putMeasureAnswer() called with: answerJson = [" + answerJson + "]");
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        MartianApp.getInstance()
                .getSharedPreferences(spName, Context.MODE_PRIVATE)
                .edit()
                .putString("answers", answerJson)
                .apply();
    }

    /**
     * Overwrites the whole stored list; serialising a null list stores null, which reads back as
     * the defaults.
     */
    public static void saveAnswers(List<Answer> answers) {
        String spName = buildAnswerKey("measure_answer");
        if (spName == null) {
            return;
        }
        String answerJson = new Gson().toJson(answers, new TypeToken<List<Answer>>() {
        }.getType());
        Logger.debug("putMeasureAnswer() called with: answerJson = [" + answerJson + "]");
        MartianApp.getInstance()
                .getSharedPreferences(spName, Context.MODE_PRIVATE)
                .edit()
                .putString("answers", answerJson)
                .apply();
    }
}
