/*
 * Glide helpers for three jobs: telling whether a Context can still host an image load,
 * pre-downloading an image into Glide's disk cache with a success callback, and drawing an image
 * into an ImageView with rounded corners. cacheImage runs its blocking download inside
 * RxUtils.emitTrueDefault and reports the outcome through a second RxUtils.emitTrue call. The
 * class holds no state, so the methods are independent of each other.
 */
package cn.talvafen.lib.basic.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.util.ScreenUtils;
import app.util.image.RoundedCornerTransform;
import app.rx.consumer.RxUtils;

/**
 * @Description: glide 工具类
 */
public class GlideUtils {

    /**
     * Context 为activity时候，判断是否已销毁
     */
    public static boolean isActivityDestroyed(Context context) {
        // A null context counts as destroyed, so callers skip the load instead of handing Glide
        // nothing.
        if (context == null) {
            return true;
        }
        // Only an Activity can be finishing or destroyed here; any other Context, such as the
        // application context, is reported as alive.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            return activity.isDestroyed();
        }
        return false;
    }


    /**
     * The listener must be non-null, because it is called on both the success path and the failure
     * path.
     */
    public static void cacheImage(Context context, String imgUrl, OnImgCacheResultListener onImgCacheResultListener) {
        RxUtils.emitTrueDefault(trueDefaultEmitter -> {
            try {
                // downloadOnly() fetches the file into the disk cache without decoding it, and
                // skipMemoryCache keeps it out of RAM. get() blocks until the download ends, so
                // any failure, including an interruption, lands in the catch block and reports
                // false.
                Glide.with(context)
                        .downloadOnly()
                        .load(imgUrl)
                        .apply(new RequestOptions().skipMemoryCache(true))
                        .submit()
                        .get();
                //缓存成功
                RxUtils.emitTrue(trueEmitter -> onImgCacheResultListener.isImgCache(true));
            } catch (Exception e) {
                e.printStackTrace();
                //缓存失败
                RxUtils.emitTrue(trueEmitter -> onImgCacheResultListener.isImgCache(false));
            }
        });
    }

    /**
     * The 6 dp radius is converted to pixels for the current screen. Glide.with(iv) ties the
     * request to the view's host lifecycle, so the load is dropped when that host is torn down.
     */
    public static void loadRoundedImage(ImageView iv, String photoUrl) {
        RequestOptions imageLoaderHelper = new RequestOptions()
                .transform(new RoundedCornerTransform(iv.getContext(), ScreenUtils.dpToPx(6.0F)));
        Glide
                .with(iv)
                .load(photoUrl)
                .apply(imageLoaderHelper)
                .into(iv);
    }

    public interface OnImgCacheResultListener {
        void isImgCache(boolean result);
    }
}
