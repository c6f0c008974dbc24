/*
 * Tracks whether the app is in the foreground by counting started-but-not-stopped activities
 * through lifecycle callbacks registered on the Application. The listener gets onFront when the
 * count goes from 0 to 1 and onBack when it drops back to 0. Events are seen only between register
 * and unregister; unregister detaches the callbacks but keeps the listener.
 */
package cn.talvafen.android.lib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * APP前后台判断帮助类
 *
 */
public class AppFrontBackHelper {

    public OnAppStatusListener listener;

    public AppFrontBackHelper() {
    }

    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public int startedCount = 0;
        // Hash codes of started activities; onActivityStopped only decrements for entries found
        // here, so an activity that started before register cannot push the count below zero.
        public final List<Integer> startedActivities = new ArrayList<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }
        @Override
        public void onActivityStarted(Activity activity) {
            startedCount ++;
            startedActivities.add(activity.hashCode());
            if(startedCount == 1&&listener!=null){
                listener.onFront();
            }
        }
        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        /**
         * 只处理在onActivityStarted中记录过的Activity
         * */
        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities.contains(activity.hashCode())){
                // The cast to Integer selects List.remove(Object), removing one matching hash code
                // instead of treating the value as an index.
                startedActivities.remove((Integer)activity.hashCode());
                startedCount--;
                if(startedCount == 0&&listener!=null){
                    listener.onBack();
                }
            }
        }
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

}
