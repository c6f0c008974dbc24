/*
 * Stand-in for the Flutter page host (a FlutterBoost activity in the real app): the Flutter engine is not
 * rebuilt here, so no Flutter page renders. The screen shows which page was asked for (flutterPageId
 * in the "flutterParams" extra) and applies the status-bar style its subclass declares, as the app's
 * screens do.
 */
package com.cynevel.android.flutter.basic;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.cynevel.android.middleware.base.BaseActivity;

import java.io.Serializable;
import java.util.Map;

public class SoulFlutterActivity extends BaseActivity<cn.talvafen.lib.basic.mvp.IPresenter> {
    public static final String EXTRA_PARAMS = "flutterParams";

    @Override
    protected void init(Bundle savedInstanceState) {
        TextView page = new TextView(this);
        page.setGravity(Gravity.CENTER);
        page.setText(String.valueOf(getPageId()));
        setContentView(page);
    }

    /** The Flutter page this screen hosts, or null when the launch named none. */
    public String getPageId() {
        Serializable params = getIntent().getSerializableExtra(EXTRA_PARAMS);
        return params instanceof Map ? (String) ((Map<?, ?>) params).get("flutterPageId") : null;
    }
}
