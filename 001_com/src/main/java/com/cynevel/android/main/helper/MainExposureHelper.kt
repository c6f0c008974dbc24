/*
 * Shows a one-time banner as an overlay window at the top of a registered activity.
 * registerActivity must be called first, and it keeps only a weak reference, so showBanner does
 * nothing once that activity is gone. showBanner drops missing banners, registration launches and
 * ids already shown. It then fills the single shared view through initView and adds it to the
 * activity's window manager. Tapping the image (which also navigates) or the close button removes
 * the view through the same callback.
 */
package com.cynevel.android.main.helper

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.entity.middleware.BannerConfigInfo
import com.cynevel.android.main.R
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import com.cynevel.component.componentlib.router.ARouterHelper
import java.lang.ref.WeakReference
import cn.cynevel.android.imageloader.ImageLoader

object MainExposureHelper {
    /**
     * Inflated once, lazily, with the application context and reused for every banner, so only one
     * banner can be on screen at a time.
     */
    private val bannerView: View by lazy { View.inflate(MartianApp.getInstance(), R.layout.main_view_exposure_banner, null) }

    private var activityRef: WeakReference<Activity>? = null

    /**
     * Each call rebinds the image and replaces both click handlers, so only the latest banner's
     * scheme and removal callback stay active.
     */
    fun initView(banner: BannerConfigInfo, removeView: () -> Unit) {
        val ivBanner: ImageView = bannerView.findViewById<ImageView>(R.id.iv_exposure_banner)!!
        val ivClose: View = bannerView.findViewById<View>(R.id.iv_exposure_close)!!

        ImageLoader.load(banner.homeUrl, ivBanner)
        ivBanner.onSingleClick {
            ARouterHelper.navigationSoulUri(banner.jumpScheme)
            removeView()
        }
        ivClose.onSingleClick {
            removeView()
        }
    }

    fun registerActivity(activity: Activity?) {
        SOLogUtil.info("banner registerActivity $activity")
        if (activity == null)
            return
        activityRef = WeakReference(activity)
    }

    fun showBanner(banner: BannerConfigInfo?) {
        // Null when nothing was registered or the activity has been collected, which makes the
        // guard below return early.
        val activity = activityRef?.get()
        val windowManager = activity?.windowManager
        val intent = activity?.intent
        if (banner == null || banner.homeUrl.isNullOrEmpty() || windowManager == null)
            return
        if (intent?.getBooleanExtra("isRegister", false) == true)
            return
        // the banner is shown only once per banner id
        val cacheKey = "sp_main_exposure_banner_click_${banner.id}"
        if (UserSpUtils.getBoolean(cacheKey))
            return
        // Removes only while attached, so the pre-show cleanup, the close button and the image tap
        // can all call it repeatedly without error.
        val windowManagerRef = WeakReference(windowManager)
        val removeView: () -> Unit = {
            if (bannerView.isAttachedToWindow) {
                windowManagerRef.get()?.removeView(bannerView)
            }
        }
        // A failure while inflating, loading or adding the window is logged rather than thrown,
        // and the id is then not marked as shown.
        runCatching {
            removeView()
            initView(banner, removeView)
            val params = WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION)
            params.run {
                // With these flags, touches outside the banner and all key input still go to the
                // activity underneath.
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                format = PixelFormat.TRANSPARENT
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // If the view still reports a window after the earlier removal, it is detached and
            // nothing is shown on this call.
            if (bannerView.windowId != null) {
                removeView()
            } else {
                windowManager.addView(bannerView, params)
                // The id is marked only after a successful add, so a later call with the same id
                // stops at the check above.
                UserSpUtils.putBoolean(cacheKey, true)
            }
        }.onFailure {
            SOLogUtil.errorWithThrowable(it, "show exposure banner error")
        }
    }

}
