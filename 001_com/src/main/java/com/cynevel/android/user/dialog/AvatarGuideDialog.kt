/*
 * Shows a guide dialog that loads an image for the current user and offers to open an H5 page or
 * to close. showWithCheck is the entry point. It shows the dialog only when hasVersionChanged
 * returns true for its key. BaseDialog then uses inflateView for the layout and setupViews for the
 * rest. setupViews sets how the dialog can be dismissed, loads the image into img_head and wires
 * two buttons, and both buttons end by dismissing.
 */
package com.cynevel.android.user.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.talvafen.android.lib.common.view.SuperButton
import app.api.ApiManager
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.setThrottledClickListener
import com.cynevel.android.middleware.exts.withActivity
import com.cynevel.android.middleware.utils.VersionUpdateHelper
import com.cynevel.android.user.R
import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import app.ui.dialog.checkbox.base.BaseDialog
import cn.cynevel.android.imageloader.ImageLoader

class AvatarGuideDialog(activity: Activity) : BaseDialog<AvatarGuideDialog>(activity) {
    companion object {
        fun showWithCheck(activity: Activity?) {
            activity.withActivity { act ->
                if (VersionUpdateHelper.hasVersionChanged("user_show_custom_avatar")) {
                    AvatarGuideDialog(act).show()
                }
            }
        }
    }

    override fun inflateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.user_dialog_avatar, parent, false)
    }

    override fun setupViews() {
        // The back key can cancel the dialog, but a touch outside it cannot; a dim amount of 1
        // fully darkens the screen behind it.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        dimAmount = 1F

        loadHeadImage()
        setupClickListeners()
    }

    fun buildGuideImageUrl(): String {
        // The path includes the current user id, so the image requested differs for each user.
        return "${ApiManager.getBaseUrl()}/pharos/image/${UserManager.userId()}/rookie-face-guide.png"
    }

    fun loadHeadImage() {
        ImageLoader.load(buildGuideImageUrl(), findViewById<ImageView>(R.id.img_head))
    }

    fun setupClickListeners() {
        findViewById<SuperButton>(R.id.tv_cancel)?.run {
            setThrottledClickListener {
                dismiss()
            }
        }

        findViewById<SuperButton>(R.id.tv_go_try)?.run {
            setThrottledClickListener {
                // The sex parameter is the gender as a string, and it falls back to "0" when
                // mine() has no profile. If there is no H5 service, no page opens, but the dialog
                // is still dismissed.
                H5ServiceProvider.getH5Service()?.launchH5Activity(
                    H5Urls.avatarCreateUrl,
                    mapOf("sex" to "${UserManager.mine()?.gender ?: 0}")
                )
                dismiss()
            }
        }
    }
}
