package app.cache;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Clears the local image cache (Glide's disk cache). Call it off the main thread, as the settings
 * page and the conversation list do.
 */
public class CacheCleaner {

    public static void clear(Context context) {
        Glide.get(context).clearDiskCache();
    }
}
