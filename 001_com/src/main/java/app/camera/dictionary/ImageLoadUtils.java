/*
 * Thin wrappers around Glide that load a URL into an ImageView with a chosen scale mode and
 * placeholder. Each method first calls isContextDestroyed and returns without loading when the
 * context is null or is a finishing or destroyed Activity; most also skip empty URLs. The
 * placeholder comes from SkinCompatResources, so it follows the current skin.
 */
package app.camera.dictionary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.talvafen.android.lib.common.R;

import com.bumptech.glide.Glide;

import skin.support.content.res.SkinCompatResources;

/**
 * 图片加载封装。
 */
public class ImageLoadUtils {

    /**
     * 加载图片到 ImageView（带占位图）。
     */
    public static void loadImage(Context ctx, String url, ImageView iv) {
        // Glide.with throws for a destroyed Activity, so the guard must run before any request is
        // built.
        if (isContextDestroyed(ctx)) return;
        // An empty URL leaves the ImageView showing whatever it had; no placeholder is set.
        if (TextUtils.isEmpty(url)) return;
        Glide.with(ctx)
                .load(url)
                .fitCenter()
                .placeholder(SkinCompatResources.getDrawable(ctx, R.drawable.placeholder_loading))
                .into(iv);
    }

    /**
     * 加载图片到 ImageView，并指定宽高。
     */
    public static void loadImageResized(Context ctx, String url, ImageView iv, int w, int height) {
        if (isContextDestroyed(ctx)) return;
        if (TextUtils.isEmpty(url)) return;
        // override makes Glide decode at w by height pixels, and centerCrop then fills that size.
        Glide.with(ctx)
                .load(url)
                .centerCrop()
                .placeholder(SkinCompatResources.getDrawable(ctx, R.drawable.placeholder_loading))
                .override(w, height)
                .into(iv);
    }

    /**
     * 基本加载（带占位图）。
     */
    public static void loadImageDefault(Context ctx, String url, ImageView iv) {
        if (isContextDestroyed(ctx)) return;
        if (TextUtils.isEmpty(url)) return;
        // centerInside only shrinks images larger than the view and never enlarges small ones.
        Glide.with(ctx)
                .load(url)
                .centerInside()
                .placeholder(SkinCompatResources.getDrawable(ctx, R.drawable.placeholder_loading))
                .into(iv);
    }

    /**
     * 加载图片（带占位图）。
     */
    public static void loadImageCompact(Context ctx, String url, ImageView iv) {
        if (isContextDestroyed(ctx)) return;
        if (TextUtils.isEmpty(url)) return;
        Glide.with(ctx)
                .load(url)
                .centerCrop()
                .placeholder(SkinCompatResources.getDrawable(ctx, R.drawable.placeholder_loading))
                .into(iv);
    }

    /**
     * 加载并使用透明占位。
     */
    public static void loadImageColorPlaceholder(Context ctx, String url, ImageView iv) {
        if (isContextDestroyed(ctx)) return;
        if (TextUtils.isEmpty(url)) return;
        // Transparent drawables for both the loading and the error state, so nothing visible
        // appears until the image arrives, or at all if it fails.
        Glide.with(ctx)
                .load(url)
                .centerCrop()
                .placeholder(new ColorDrawable(Color.TRANSPARENT))
                .error(new ColorDrawable(Color.TRANSPARENT))
                .into(iv);
    }

    /**
     * 加载图片（带占位图和额外整型参数，不检查 url 是否为空）。
     */
    public static void loadImageWithOverride(Context ctx, String url, ImageView iv, int override) {
        if (isContextDestroyed(ctx)) return;
        // A single int sets both the target width and height to that value.
        Glide.with(ctx)
                .load(url)
                .fitCenter()
                .placeholder(SkinCompatResources.getDrawable(ctx, R.drawable.placeholder_loading))
                .override(override)
                .into(iv);
    }

    /**
     * 判断上下文是否已销毁。
     */
    public static boolean isContextDestroyed(Context ctx) {
        if (ctx == null) return true;
        // Only Activities are checked; any other non-null context, such as the application
        // context, counts as alive.
        if (ctx instanceof Activity) {
            Activity act = (Activity) ctx;
            return act.isFinishing() || act.isDestroyed();
        }
        return false;
    }
}
