/*
 * Keeps the list of followed tags as Gson JSON in the app's default SharedPreferences, under a key
 * read from a string resource. getFocusTags parses that JSON back into a list.
 */
package app.square.clover;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.square.R;
import com.cynevel.android.square.bean.FollowTag;

import app.util.ListUtils;
import app.util.ResourceUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FocusTagStore {
    /**
     * 获得当前保存的集合
     */
    public static List<FollowTag> getFocusTags() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
        String json = preferences.getString(ResourceUtils.getString(R.string.sp_focus_tags), "");
        return new Gson().fromJson(json, new TypeToken<List<FollowTag>> () {}.getType());
    }

    /**
     * 保存集合
     */
    public static void saveFocusTags(List<FollowTag> list) {
        // A null or empty list is ignored, so the previously saved list stays in place.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
        String json = new Gson().toJson(list, new TypeToken<List<FollowTag>> () {}.getType());
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(ResourceUtils.getString(R.string.sp_focus_tags), json).apply();
    }
}
