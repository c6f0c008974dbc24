package cn.cynevel.android.imageloader;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

import i.b.a.h.c_2;
import i.b.a.m.a;
import i.b.a.o.d_2;

@c_2
public class SoulGlideModule extends a {
    public int cacheSize = ((int) Runtime.getRuntime().maxMemory()) / 8;


    @Override
    public void applyOptions(Context context, i.b.a.c_2 builder) {
        // The budget is one eighth of the heap limit. Below 10 MiB, use RGB_565 at 2 bytes per
        // pixel instead of ARGB_8888 at 4.
        DecodeFormat decodeFormat = cacheSize < 10 * 1024 * 1024
                ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;
        // The defaults apply to every request: the loading placeholder is shown while loading and
        // again on error.
        builder.h(new d_2().t(decodeFormat)
                .n0(R.drawable.placeholder_loading)
                .o(R.drawable.placeholder_loading).h());
        GlideExecutor.UncaughtThrowableStrategy uncaughtThrowableStrategy = throwable -> {
            String TAG = "UncaughtThrowableStrategy" + throwable.getMessage();
        };
        builder.k(GlideExecutor.h(uncaughtThrowableStrategy));
        builder.u(GlideExecutor.l(uncaughtThrowableStrategy));
        builder.o(6);
    }
}
