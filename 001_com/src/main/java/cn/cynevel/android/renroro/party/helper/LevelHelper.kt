/*
 * Shows or hides a level badge ImageView depending on whether a level URL is present.
 * showLevel loads the image through Glide and makes a click on the badge launch the H5
 * page from H5Urls.getLevelUrl(). showLevelWithTarget first decodes the image as a bitmap to read
 * its size, stretches the view to screen width with the height scaled to match, and then loads the
 * image into the view.
 */
package cn.cynevel.android.renroro.party.helper

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.transition.Transition
import com.cynevel.android.middleware.exts.singleClick
import app.sdk.constants.H5Urls
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import app.util.ScreenUtils
import app.service.h5.H5ServiceProvider

object LevelHelper {
    fun showLevel(iv: ImageView?, levelUrl: String?) {
        if (iv == null) {
            return
        }
        if (TextUtils.isEmpty(levelUrl)) {
            iv.visibility = View.GONE
            return
        }
        iv.visibility = View.VISIBLE
        Glide.with(iv).load(levelUrl).into(iv)
        iv.singleClick {
            H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.getLevelUrl())
        }
    }

    fun showLevelWithTarget(iv: ImageView?, levelUrl: String?) {
        if (iv == null) {
            return
        }
        if (TextUtils.isEmpty(levelUrl)) {
            iv.visibility = View.GONE
            return
        }
        iv.visibility = View.VISIBLE
        // This first load only reads the bitmap's dimensions; the view gets its picture from the
        // second load once the layout size is set.
        Glide.with(iv).asBitmap().load(levelUrl).into(object : CustomTarget<Bitmap>() {
            // The decoded bitmap is never kept, so there is nothing to release here.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // A zero width would divide by zero in the height formula, so the image is loaded
                // without resizing.
                if (resource.width <= 0) {
                    Glide.with(iv).load(levelUrl).into(iv)
                    return
                }
                // Integer math truncates the scaled height, e.g. a 300x60 bitmap on a 1080px
                // screen gives 60*1080/300 = 216.
                val screenWidth = ScreenUtils.getScreenWidth()
                val layoutParams = iv.layoutParams

                // 按屏幕宽度等比缩放高度
                val result = (resource.height * screenWidth / resource.width)
                // With null layoutParams no size is applied, but the image is still loaded.
                layoutParams?.let {
                    it.width = screenWidth
                    it.height = result
                }
                iv.layoutParams = layoutParams
                Glide.with(iv).load(levelUrl).centerCrop().into(iv)
            }

        })
    }
}
