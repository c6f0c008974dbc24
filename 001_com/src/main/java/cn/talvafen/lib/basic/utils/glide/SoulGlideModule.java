/*
 * Glide app module whose applyOptions Glide calls while building its instance; it picks a decode
 * format from the heap limit, sets default request options that use a loading placeholder, and
 * installs one uncaught-throwable strategy on two executors.
 */
package cn.talvafen.lib.basic.utils.glide;

import android.content.Context;

import cn.talvafen.lib.basic.R;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class SoulGlideModule extends AppGlideModule {
    /**
     * 最大可用内存的1/8
     */
    public final int bitmapPoolSize = (int) Runtime.getRuntime().maxMemory() / 8;

    /**
     * bitmapPoolSize is an eighth of maxMemory: a 256 MiB limit gives 32 MiB and ARGB_8888, while
     * 64 MiB gives 8 MiB, under the 10 MiB line, so RGB_565.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //可用内存较小时用RGB_565
        DecodeFormat format = bitmapPoolSize < (10 * 1024 * 1024) ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;
        builder.setDefaultRequestOptions(
                new RequestOptions().format(format)
                        .o0(skin.support.content.res.c_2.g(context, R.drawable.placeholder_loading))
                        .p(skin.support.content.res.c_2.g(context, R.drawable.placeholder_loading))
                        .h()
        );

        // The same strategy is handed to both executors created on the next two lines.
        GlideExecutor.UncaughtThrowableStrategy strategy = SoulGlideModule::logUncaughtThrowable;
        builder.k(GlideExecutor.h(strategy));
        builder.v(GlideExecutor.l(strategy));
        builder.p(6);
    }

    public static void logUncaughtThrowable(Throwable t) {
        // 仅拼接信息，不输出
        new StringBuilder().append("UncaughtThrowableStrategy").append(t.getMessage());
    }

}
