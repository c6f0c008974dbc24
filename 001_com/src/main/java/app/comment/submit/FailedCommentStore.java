/*
 * Persists the RequestComments that failed to send as one Gson JSON string. It lives in the
 * private "fail_comment" SharedPreferences file, under a key of the same name.
 */
package app.comment.submit;

import android.content.Context;
import android.content.SharedPreferences;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.detail.bean.RequestComment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FailedCommentStore {
    /**
     * Returns null when nothing has been saved yet, because Gson maps a null string to null, so
     * callers must check before iterating.
     */
    public static List<RequestComment> loadFailedComments() {
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("fail_comment", Context.MODE_PRIVATE);
        String json = sp.getString("fail_comment", null);
        return new Gson().fromJson(json, new TypeToken<List<RequestComment>>() {
        }.getType());
    }

    public static void saveFailedComments(List<RequestComment> failComment) {
        // A null list leaves the stored value untouched, while an empty list stores "[]".
        if (failComment == null) {
            return;
        }

        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("fail_comment", Context.MODE_PRIVATE);
        String json = new Gson().toJson(failComment, new TypeToken<List<RequestComment>>() {
        }.getType());
        // apply() commits to memory at once and writes to disk asynchronously.
        sp.edit().putString("fail_comment", json).apply();
    }
}
