package cn.talvafen.lib.basic.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * The Application base. It keeps the single instance, the stack of live activities (the top is the
 * last created one still alive) and the started-activity count that tells foreground from
 * background, and runs the subclass's initApp from onCreate.
 */
public abstract class MartianApp extends Application {

    private static MartianApp instance;

    /** Set by the splash screen once the app has passed through its start. */
    public boolean initialized;

    public Locale locale;

    private final LinkedList<Activity> activities = new LinkedList<>();

    private int startedCount;

    public static MartianApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0) {
                    onAppForeground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedCount == 0) {
                    onAppBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        initApp();
    }

    /** Per-process setup of the app, run at the end of onCreate. */
    public abstract void initApp();

    /** The first activity started after none was. */
    public void onAppForeground() {
    }

    /** The last started activity stopped. */
    public void onAppBackground() {
    }

    /** The last created activity that is still alive, or null. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public boolean isTopActivityClass(Class<?> activityClass) {
        Activity top = getTopActivity();
        return top != null && top.getClass() == activityClass;
    }

    public boolean isActivityOnTop(Class<?> activityClass) {
        return isTopActivityClass(activityClass);
    }

    public boolean isTopActivityName(String className) {
        Activity top = getTopActivity();
        return top != null && top.getClass().getName().equals(className);
    }

    public boolean hasActivity(Class<?> activityClass) {
        for (Activity activity : activities) {
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    /** The region code the user bound, or null while none is. */
    public String getRegion() {
        return getSharedPreferences("soul_share", MODE_PRIVATE).getString("region", null);
    }

    /** Finishes every live activity and ends the process. */
    public void killApp() {
        List<Activity> live = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : live) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
