package cn.cynevel.android.imageloader

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.cynevel.android.middleware.demand.user.AvatarLoader

/**
 * The one-line image loads of the feature modules, on Glide: a url, resource or drawable into an
 * ImageView (nothing happens without a view), with an optional placeholder.
 */
object ImageLoader {

    @JvmStatic
    fun load(url: String?, view: ImageView?) = loadUrl(url, null, view)

    @JvmStatic
    fun load(url: String?, @DrawableRes placeholder: Int, view: ImageView?) {
        view ?: return
        Glide.with(view).load(url).placeholder(placeholder).into(view)
    }

    @JvmStatic
    fun load(@DrawableRes res: Int, view: ImageView?) = loadResourceImage(res, view)

    @JvmStatic
    fun loadImage(url: String?, view: ImageView?) = loadUrl(url, null, view)

    @JvmStatic
    fun loadImage(url: String?, @ColorInt placeholderColor: Int, view: ImageView?) =
        loadUrl(url, ColorDrawable(placeholderColor), view)

    /** The dark theme's load: a dark placeholder until the image comes. */
    @JvmStatic
    fun loadDarkImage(url: String?, view: ImageView?) =
        loadUrl(url, ColorDrawable(view?.context?.getColor(R.color.color_393941) ?: 0), view)

    @JvmStatic
    fun loadUrl(url: String?, placeholder: Drawable?, view: ImageView?) {
        view ?: return
        Glide.with(view).load(url).placeholder(placeholder).into(view)
    }

    @JvmStatic
    fun loadDrawable(drawable: Drawable?, view: ImageView?) {
        view ?: return
        Glide.with(view).load(drawable).into(view)
    }

    @JvmStatic
    fun loadResourceImage(@DrawableRes res: Int, view: ImageView?) {
        view ?: return
        Glide.with(view).load(res).into(view)
    }

    @JvmStatic
    fun loadAvatar(url: String?, view: ImageView?) = AvatarLoader.loadAvatar(url, view)
}
