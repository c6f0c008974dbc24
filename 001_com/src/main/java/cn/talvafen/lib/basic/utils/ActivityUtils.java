/*
 * Starts activities and sets activity results, with an optional IBuilder that fills in the Intent
 * before it is used. The plain start methods use the application instance from MartianApp as the
 * context, so they add FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a
 * non-Activity context. The for-result methods use the given Activity as the context and add no
 * flags.
 */
package cn.talvafen.lib.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.talvafen.lib.basic.app.MartianApp;

/**
 * 页面跳转
 */
public class ActivityUtils {
    /**
     * 启动activity
     *
     * @param activity
     */
    public static void startActivity(Class<?> activity) {
        startActivityWithBuilder(activity, null);
    }

    /**
     * The builder runs after the new-task flag is added, so it can add its own flags or extras on
     * top, but it cannot undo the flag unless it clears it explicitly.
     */
    public static void startActivityWithBuilder(Class<?> activity, IBuilder builder) {
        Context context = MartianApp.getInstance();
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (builder != null) {
            builder.with(intent);
        }
        context.startActivity(intent);
    }

    /**
     * A null or empty array does nothing; otherwise every intent gets the new-task flag before the
     * whole array goes to the application context in one call.
     */
    public static void startActivities(Intent... intents) {
        if (intents != null && intents.length > 0) {
            for (Intent intent : intents) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            MartianApp.getInstance().startActivities(intents);
        }
    }

    public static void startActivityForResult(Activity activity, Class<?> destActivity, int requestCode) {
        startActivityForResultWithBuilder(activity, destActivity, requestCode, null);
    }

    public static void startActivityForResult(Activity activity, Class<?> destActivity, int requestCode, IBuilder builder) {
        startActivityForResultWithBuilder(activity, destActivity, requestCode, builder);
    }

    /**
     * The activity is the context here, so the result comes back to that activity with the same
     * requestCode.
     */
    public static void startActivityForResultWithBuilder(Activity activity, Class<?> destActivity, int requestCode, IBuilder builder) {
        Intent intent = new Intent(activity, destActivity);
        if (builder != null) {
            builder.with(intent);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResultNoCode(Activity activity, Class<?> destActivity, IBuilder builder) {
        // Uses request code 0 for callers that do not tell results apart.
        startActivityForResultWithBuilder(activity, destActivity, 0, builder);
    }

    public static void setResultCode(Activity activity, int resultCode) {
        setResultWithBuilder(activity, resultCode, null);
    }

    public static void setResultWithBuilder(Activity activity, int resultCode, IBuilder builder) {
        // A non-null Intent is set as the result even when no builder is given, so the receiver
        // gets an empty Intent rather than null.
        Intent intent = new Intent();
        if (builder != null) {
            builder.with(intent);
        }
        activity.setResult(resultCode, intent);
    }

    /**
     * Callback that edits the Intent, for example adding extras or flags, just before it is
     * started or set as a result.
     */
    public interface IBuilder {
        void with(Intent intent);
    }
}
