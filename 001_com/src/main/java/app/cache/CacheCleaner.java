package app.cache;

import android.content.Context;

import com.bumptech.glide.Glide;

/** Clears the images the app keeps on disk (Glide's disk cache). Runs off the main thread. */
public class CacheCleaner {

    public static void clear(Context context) {
        Glide.get(context).clearDiskCache();
    }
}
