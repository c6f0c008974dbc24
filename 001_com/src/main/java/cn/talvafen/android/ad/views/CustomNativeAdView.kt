/*
 * Renders a Google native ad inside this FrameLayout. populateNativeAdView inflates a NativeAdView
 * layout, fills the headline, body, icon, call-to-action and media views, and registers each of
 * them as an ad asset. It then binds the ad and adds the layout as a child. The dislike button
 * opens two dialogs in turn: a single "not interested" option, then the ad's mute reasons. Picking
 * a reason notifies adDislikeListener and mutes the ad with that reason.
 */
package cn.talvafen.android.ad.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.talvafen.android.ad.R
import cn.talvafen.android.ad.interfaces.AdDislikeListener
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.MuteThisAdReason
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.cynevel.android.middleware.exts.singleClick
import app.ui.lib.kit.dialog.common.model.DialogItem
import app.ui.dialog.ios.IosBottomDialog
import app.util.DensityUtils
import app.util.ResourceUtils
import app.net.util.ToastUtils

/**
 * @Description: 谷歌原生广告
 */
class CustomNativeAdView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var adDislikeListener: AdDislikeListener? = null

    fun populateNativeAdView(context: Activity, nativeAd: NativeAd) {
        // The layout is inflated with no parent, so it gets its layout params only when addView
        // attaches it below.
        val adView = context.layoutInflater.inflate(R.layout.layout_square_ad, null) as NativeAdView
        val tvAdHeadLine = adView.findViewById<TextView>(R.id.ad_headline)!!
        val ivDisLike = adView.findViewById<ImageView>(R.id.ad_dislike)!!
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)!!

        tvAdHeadLine.text = nativeAd.headline
        adView.headlineView = tvAdHeadLine
        adView.bodyView = adView.findViewById(R.id.tv_ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_action_btn)

        // The icon is optional. Without one, iconView is never registered and the icon ImageView
        // stays empty.
        if (nativeAd.icon != null) {
            val ivAdIcon = adView.findViewById<ImageView>(R.id.ad_icon)!!
            ivAdIcon.setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView = ivAdIcon
        }

        val adCallToActionView = adView.callToActionView
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        if (nativeAd.callToAction == null) {
            adCallToActionView?.visibility = INVISIBLE
        } else {
            adCallToActionView?.visibility = VISIBLE
            (adCallToActionView as? TextView)?.text = nativeAd.callToAction
        }

        // The dislike button appears only when the ad allows custom mute, because the reason
        // dialog depends on muteThisAdReasons.
        if (nativeAd.isCustomMuteThisAdEnabled) {
            ivDisLike.visibility = VISIBLE
        } else {
            ivDisLike.visibility = INVISIBLE
        }

        mediaView.layoutParams = createMediaLayoutParams(nativeAd.mediaContent)
        mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY)

        adView.mediaView = mediaView
        (adView.bodyView as? TextView)?.text = nativeAd.body

        ivDisLike.singleClick {
            showNotInterestedDialog(nativeAd)
        }

        // The ad is bound only after all asset views are assigned, so the views it binds to are
        // already in place.
        adView.setNativeAd(nativeAd)
        // Each call adds one more child view. Views from earlier calls stay in place.
        addView(adView)
    }

    /**
     * Fits the main image into a box 256dp wide (landscape or square) or 192dp tall (portrait),
     * keeping its aspect ratio. For example, if 256dp is 768px, a 1200x600 image gives 768 by
     * 768*600/1200 = 384. Integer division truncates the result.
     */
    fun createMediaLayoutParams(mediaContent: MediaContent?): RelativeLayout.LayoutParams {
        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        val drawable = mediaContent?.mainImage
        // With no media content or no main image, both sides stay WRAP_CONTENT.
        if (mediaContent == null || drawable == null) {
            return lp
        }
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        if (width >= height) {
            lp.width = DensityUtils.dpToPx(256f)
            lp.height = lp.width * height / width
        } else {
            lp.height = DensityUtils.dpToPx(192f)
            lp.width = lp.height * width / height
        }
        return lp
    }

    private fun showNotInterestedDialog(nativeAd: NativeAd) {
        val list = ArrayList<DialogItem>(3)
        list.add(DialogItem(ResourceUtils.getString(R.string.square_ad_not_interested_option), 0))

        // 弹出框
        val dialog = IosBottomDialog(context, list, null)
        dialog.setCancelTextRes(R.string.common_cancel)
        dialog.setCancelListener(null)
        // The list has only one option, so any click goes on to the reason dialog.
        dialog.setItemClickListener { adapterView: AdapterView<*>?, view: View?, index: Int, l: Long ->
            dialog.dismiss()
            showHideReasonDialog(nativeAd)
        }
        dialog.show()
    }

    private fun showHideReasonDialog(nativeAd: NativeAd) {
        // The rows follow the order of muteThisAdReasons, so a clicked index maps back to the same
        // reason.
        val list = ArrayList<DialogItem>(nativeAd.muteThisAdReasons.size)
        for (reason in nativeAd.muteThisAdReasons) {
            list.add(DialogItem(reason.description, 0))
        }

        // 弹出框
        val dialog = IosBottomDialog(context, list, null)
        dialog.setCancelTextRes(R.string.common_cancel)
        dialog.setTitle(ResourceUtils.getString(R.string.square_ad_hide_reason_list_title))
        dialog.setTitleColor(ResourceUtils.getColor(R.color.color_s_02))
        dialog.setCancelListener(null)
        // The toast and listener run first, then the dialog closes. The ad is muted last, with the
        // reason at the clicked index.
        dialog.setItemClickListener { adapterView: AdapterView<*>?, view: View?, index: Int, l: Long ->
            ToastUtils.showTextWithDuration(ResourceUtils.getString(R.string.square_ad_hidden_toast), 0)
            adDislikeListener?.onAdDislike()
            dialog.dismiss()
            nativeAd.muteThisAd(nativeAd.muteThisAdReasons[index])
        }
        dialog.show()
    }
}
