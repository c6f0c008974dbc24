/*
 * Logging helper under the CacheWebView tag; both d methods discard every message for now.
 */
package cn.talvafen.android.cache;

/**
 * 单独写的log类
 */
public class CacheWebViewLog {
    public static final String TAG = "CacheWebView";

    public static void d(String msg, boolean condition) {
        if (condition) {
            d(msg);
        }
    }

    public static void d(String msg) {
        // 日志输出已关闭
    }
}
