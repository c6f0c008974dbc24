/*
 * Configures Glide for the whole app: picks a decode format from an eighth of the heap limit, sets
 * placeholder and error drawables with hardware bitmaps disabled, and gives the disk-cache and
 * source executors one shared uncaught-throwable strategy.
 */
package cn.cynevel.android.imageloader;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class SoulGlideModule extends AppGlideModule {
    /**
     * An eighth of the maximum heap in bytes; a 64 MiB limit gives 8 MiB.
     */
    public int cacheSize = ((int) Runtime.getRuntime().maxMemory()) / 8;


    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Below 10 MiB the two-byte RGB_565 format is preferred, so 8 MiB picks it while a 256 MiB
        // heap (32 MiB) keeps ARGB_8888.
        DecodeFormat decodeFormat = cacheSize < 10 * 1024 * 1024
                ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;
        builder.setDefaultRequestOptions(new RequestOptions().format(decodeFormat)
                .placeholder(R.drawable.placeholder_loading)
                .error(R.drawable.placeholder_loading).disallowHardwareConfig());
        GlideExecutor.UncaughtThrowableStrategy uncaughtThrowableStrategy = throwable -> {
            String TAG = "UncaughtThrowableStrategy" + throwable.getMessage();
        };
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor(uncaughtThrowableStrategy));
        builder.setSourceExecutor(GlideExecutor.newSourceExecutor(uncaughtThrowableStrategy));
        builder.setLogLevel(6);
    }
}
