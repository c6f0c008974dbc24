/*
 * Handles the "router" bridge module. "navigateBack" closes the current H5 activity and, for
 * larger deltas, more activities from H5StackHelper's stack; it runs on the UI thread through
 * view.post. "navigateTo" opens a new H5Activity for a URL.
 */
package app.h5.bridge;

import android.app.Activity;
import android.content.Intent;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.h5.ui.H5Activity;
import com.cynevel.android.h5.utils.H5StackHelper;
import com.cynevel.android.h5.utils.ParamUtils;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;

import app.camera.dictionary.UrlUtil;
import app.jsbridge.UrlBuilder;

import jsbridge.handler.BridgeAction;
import jsbridge.handler.BridgeModule;
import jsbridge.handler.BridgeTarget;

import java.io.IOException;
import java.util.List;
import java.util.Map;

@BridgeModule(name = "router")
public class RouterBridgeModule extends BridgeTarget {

    @BridgeAction(alias = "navigateBack")
    public void navigateBack(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) throws IOException {
        view.post(() -> {
            try {
                // 当前H5页面的 Activity
                Activity activity = (Activity) view.getContext();
                // The current page is always finished first, so a delta below 2 closes only this
                // page.
                activity.finish();
                double delta = ParamUtils.getDoubleParam(params, "delta");
                if (delta < 2) return;
                List<Activity> h5Array = H5StackHelper.getActivityStack();
                // Entries with an index below delta are finished, e.g. delta 3 covers indices 0, 1
                // and 2. Null entries, the current activity and any activity already finishing are
                // skipped.
                for (int i = 0; i < h5Array.size(); i++) {
                    if (i < delta) {
                        Activity a = h5Array.get(i);
                        // 是当前 Activity 或者 已经 finish ，则跳过
                        if (a == null || a == activity || a.isFinishing()) {
                            continue;
                        }
                        a.finish();
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                // Errors, such as a context that is not an Activity, are caught and printed, so
                // the page gets no reply.
                e.printStackTrace();
            }

        });
    }

    @BridgeAction(alias = "navigateTo")
    public void navigateTo(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) throws IOException {
        ParamUtils.getStringParamWithError(params, "url", callback, url -> {
            // 跳转新的H5页面
            Map<String, String> urlMap = UrlUtil.parseQueryParams(url);
            ActivityUtils.startActivityWithBuilder(H5Activity.class, i -> {
                i.putExtra("url", UrlBuilder.buildUrl(url, null));
                if (urlMap.containsKey("entry")) {
                    i.putExtra("entry", (String) urlMap.get("entry"));
                }
                // opacity and invisibleLoad are copied only when the page sends them.
                putIntParam(params, "opacity", i);
                putIntParam(params, "invisibleLoad", i);
            });
        });
    }

    private void putIntParam(Map<String, Object> params, String key, Intent i) {
        if (params.containsKey(key)) {
            // Numbers are read as doubles and cut to int, e.g. 1.0 gives 1 and 0.9 gives 0.
            int value = (int) ParamUtils.getDoubleParam(params, key);
            i.putExtra(key, value);
        }
    }
}
