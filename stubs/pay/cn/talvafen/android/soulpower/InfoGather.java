/*
 * STAND-IN: the soulpower SDK's data gatherer (a risk service's device report; its server and native library can't
 * be had). getPreferences is the SDK's own preferences in the app; reportData keeps each report, in order, as the
 * risk server would receive it.
 */
package cn.talvafen.android.soulpower;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.talvafen.lib.basic.app.MartianApp;

public class InfoGather {
    public static final List<JSONObject> reports = new CopyOnWriteArrayList<>();

    public static SharedPreferences getPreferences() {
        return MartianApp.getInstance().getSharedPreferences("soulpower", Context.MODE_PRIVATE);
    }

    public static void reportData(JSONObject data) {
        reports.add(data);
    }
}
