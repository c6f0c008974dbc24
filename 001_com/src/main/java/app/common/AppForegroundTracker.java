/*
 * Tracks whether the app as a whole is visible by counting started activities and reacting when
 * the count crosses zero. registerLifecycleCallbacks installs the counter. A stop that brings the
 * count to zero runs handleBackground, and a start while inBackground is set runs
 * handleForeground; each notifies analytics and the chat service, and the foreground path also
 * calls NoticeHelper.back2App. The same callbacks attach the LevitateWindow to each resumed
 * activity and detach it on pause. The counter and the flag are public static and shared by every
 * caller.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.talvafen.android.lib.analyticsV2.SoulAnalyticsV2;

import com.cynevel.android.middleware.demand.chat.notice.NoticeHelper;
import com.cynevel.android.middleware.levitatewindow.LevitateWindow;

import app.service.chat.ChatServiceProvider;

public class AppForegroundTracker {
    public static int startedActivityCount = 0;
    public static boolean inBackground = false;

    public static void onAppForeground(Activity activity) {
        handleForeground(activity);
    }

    public static void onAppBackground(Activity activity) {
        handleBackground(activity);
    }

    public static void handleForeground(Activity activity) {
        inBackground = false;
        if (ChatServiceProvider.getChatService() != null) {
            ChatServiceProvider.getChatService().clearUnReadCount();
        }
        SoulAnalyticsV2.getInstance().onAppWakeUp();
        NoticeHelper.back2App();
    }

    public static void handleBackground(Activity activity) {
        inBackground = true;
        SoulAnalyticsV2.getInstance().onAppBackGround();
        if (ChatServiceProvider.getChatService() != null) {
            ChatServiceProvider.getChatService().leaveApp();
        }
    }

    /**
     * When enabled is false nothing is registered, so the count stays 0 and inBackground stays
     * false.
     */
    public static void registerLifecycleCallbacks(Application app, boolean enabled) {
        if (!enabled) {
            return;
        }

        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // When one activity opens another, the new one starts before the old one stops, so
                // the count goes 1, 2, 1 and never reaches 0. Only stopping the last visible
                // activity does.
                ++startedActivityCount;
                // inBackground starts false, so the first start in a process does not run
                // handleForeground.
                if (inBackground) {
                    onAppForeground(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LevitateWindow.getInstance().attachToActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LevitateWindow.getInstance().detachFromActivity(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                --startedActivityCount;
                if (startedActivityCount == 0) {
                    onAppBackground(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
