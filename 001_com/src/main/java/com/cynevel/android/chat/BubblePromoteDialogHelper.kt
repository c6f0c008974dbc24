/*
 * Shows a dialog that promotes membership bubble styles. It inflates the dialog layout and fills
 * the XBanner with a fixed list of bubble drawables. Each banner page is drawn by loadBannerImage.
 * The confirm button tracks the click, opens the VIP subscription page and dismisses the dialog.
 * The close button only tracks the click and dismisses.
 */
package com.cynevel.android.chat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog

import cn.talvafen.android.lib.common.xbanner.XBanner
import cn.talvafen.android.lib.common.xbanner.entity.BaseBannerInfo

import com.cynevel.android.middleware.constant.VipSubBannerPos
import com.cynevel.android.middleware.constant.VipSubFrom
import com.cynevel.android.middleware.exts.onSingleClick

import vip.VipRouter

import app.analytics.EventTracker

import cn.cynevel.android.imageloader.ImageLoader

/**
 * 气泡购买dialog
 *
 */
object BubblePromoteDialogHelper {

    /**
     * Banner item wrapping one local drawable, which getXBannerUrl returns as the image source in
     * place of a URL.
     */
    data class BubbleBean(
        @DrawableRes val drawableId: Int
    ) : BaseBannerInfo {
        override fun getXBannerUrl(): Int {
            return drawableId
        }

        override fun getXBannerTitle(): String {
            return ""
        }
    }


    /**
     * Fixed page order of the banner; adding an entry here adds a page.
     */
    private val bubbles = listOf(
        BubbleBean(R.drawable.img_bubble_corgi),
        BubbleBean(R.drawable.img_bubble_egg),
        BubbleBean(R.drawable.img_bubble_hundan),
        BubbleBean(R.drawable.img_bubble_love),
        BubbleBean(R.drawable.img_bubble_panda),
        BubbleBean(R.drawable.img_bubble_planet),
        BubbleBean(R.drawable.img_bubble_unicorn),
        BubbleBean(R.drawable.img_bubble_wanshengjie),
        BubbleBean(R.drawable.img_bubble_xuexi),
    )

    fun show(context: Context) {
        // Inflated with a null root, so the layout's root layout params are ignored and the dialog
        // sizes the view itself.
        val contentViewLayout = LayoutInflater.from(context).inflate(R.layout.bubble_promote_dialog, null)
        val dialog = AlertDialog.Builder(context)
            .setView(contentViewLayout)
            .create()

        val banner = contentViewLayout.findViewById<XBanner>(R.id.banner_bubble_dialog)
        // Safe call: if the layout has no banner with this id, the dialog still shows, just
        // without pages.
        banner?.let {
            it.setBannerData(bubbles)
            it.loadImage { banner, model, view, position ->
                loadBannerImage(banner, model, view, position)
            }
        }
        contentViewLayout.findViewById<View>(R.id.tv_ok_bubble_dialog).onSingleClick {
            EventTracker.trackClick("MembershipBubble_PopupClickGoVIP")
            VipRouter.launchVipSubscribe(VipSubBannerPos.PERSONAL_MESSAGE_THEME, VipSubFrom.VIP_FRAME)
            dialog.dismiss()
        }
        contentViewLayout.findViewById<View>(R.id.iv_close_bubble_dialog).onSingleClick {
            EventTracker.trackClick("MembershipBubble_PopupClickClose")
            dialog.dismiss()
        }
        dialog.show()
        // Set after show() so the window certainly exists; the transparent background leaves only
        // the inflated layout's own background visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    /**
     * Pages whose model is not a BubbleBean are left unloaded.
     */
    private fun loadBannerImage(banner: XBanner, model: Any?, view: View?, position: Int) {
        if (model is BubbleBean) {
            val drawable = model.drawableId
            (view as ImageView).setImageResource(drawable)
        }
    }
}
