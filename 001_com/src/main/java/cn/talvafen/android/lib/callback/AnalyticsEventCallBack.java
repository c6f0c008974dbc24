package cn.talvafen.android.lib.callback;

/**
 * Asked by the analytics heartbeat while the app is in the background.
 */
public interface AnalyticsEventCallBack {
    /**
     * @return true to keep sending heartbeats in the background
     */
    boolean heartBeatInBackground();
}
