package app.analytics.support.core.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * The analytics' own key-value store: session id, sequence and per-event counters.
 */
public class StorageUtils {
    public static MMKV get(Context context) {
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(context);
        }
        return MMKV.mmkvWithID("SoulAnalyticsV2");
    }
}
