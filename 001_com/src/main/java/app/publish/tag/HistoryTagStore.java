/*
 * Stores the tag history as one JSON string array in SharedPreferences, in a file per user. The
 * file name is NAME followed by the value DataCenter.getUserId() returns, so switching user
 * switches the file that save, load and clear use.
 */
package app.publish.tag;

import android.content.Context;
import android.content.SharedPreferences;

import cn.talvafen.lib.basic.app.MartianApp;

import app.util.ListUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.avatar.DataCenter;

import java.util.List;

public class HistoryTagStore {

    private static final String NAME = "history_tag_msg";

    public static void saveHistory(List<String> tags){
        SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences(NAME + DataCenter.getUserId(), Context.MODE_PRIVATE);
        String json = "";
        // A null or empty list is stored as an empty string, not as a JSON array.
        if(!ListUtils.isEmpty(tags)) {
            json = new Gson().toJson(tags,new TypeToken<List<String>>(){}.getType());
        }
        // apply() writes in the background, so a load straight after a save still reads the new
        // value from the in-memory preferences.
        preferences.edit().putString("json",json).apply();
    }

    public static List<String> loadHistory(){
        Context context = MartianApp.getInstance();
        SharedPreferences preferences = context.getSharedPreferences(NAME + DataCenter.getUserId(),Context.MODE_PRIVATE);
        String json = preferences.getString("json",null);
        // Returns null when nothing was ever saved or after clearHistory, so callers must accept
        // null as well as an empty list.
        if(json == null) return null;
        return new Gson().fromJson(json,new TypeToken<List<String>>(){}.getType());
    }

    public static void clearHistory(){
        Context context = MartianApp.getInstance();
        SharedPreferences preferences = context.getSharedPreferences(NAME + DataCenter.getUserId(),Context.MODE_PRIVATE);
        // clear() removes every key in this user's file, not just the json entry.
        preferences.edit().clear().apply();
    }
}
