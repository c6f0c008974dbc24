package com.cynevel.android.login.ad

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 开屏广告：全屏图片加右上角的跳过倒计时。点图片报 onAdClick；点跳过或倒计时结束报 onSkipClick。
 */
class SplashAdView(context: Context) : FrameLayout(context) {

    interface OnAdEventListener {
        fun onAdClick()

        fun onSkipClick()
    }

    private val imageView = ImageView(context)
    private val skipView = SkipAdTextView(context)
    private var listener: OnAdEventListener? = null

    init {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val margin = (16 * resources.displayMetrics.density).toInt()
        addView(skipView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
            .apply { setMargins(margin, margin * 2, margin, margin) })
        imageView.setOnClickListener { listener?.onAdClick() }
        skipView.setCountDownCallback { _, _ -> listener?.onSkipClick() }
    }

    fun setOnAdEventListener(listener: OnAdEventListener) {
        this.listener = listener
    }

    fun showImage(url: String?) {
        Glide.with(this).load(url).into(imageView)
    }
}
