/*
 * A button with a remote animated background and a text label; the first text comes from the
 * android:text attribute in XML and can be replaced later from a string resource or a plain
 * string.
 */
package cn.cynevel.android.renroro.party.widget.gambledice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.databinding.ViewGambleDiceBtnBinding
import app.api.ApiManager
import cn.cynevel.android.imageloader.ImageLoader
import app.util.ResourceUtils

class GambleDiceButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    companion object {
        /**
         * Built once from the API base URL and shared by every instance.
         */
        val bgGifUrl =
                ApiManager.getBaseUrl() + "/operation/image/2022-03-30/9f16239d-e227-4744-abf8-58a81821ab81-1648611066345.gif"
    }

    private val binding: ViewGambleDiceBtnBinding =
            ViewGambleDiceBtnBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        loadBackground()
        // The typed array must be recycled after reading, and a missing text attribute becomes an
        // empty label.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.GambleDiceButton)
        val text = ta.getString(R.styleable.GambleDiceButton_android_text) ?: ""
        ta.recycle()
        setText(text)
    }

    private fun loadBackground() {
        // A local drawable is passed alongside the remote image for the same view.
        ImageLoader.load(bgGifUrl, R.drawable.virtual_party_gamble_dice_button_bg, binding.ivButtonBg)
    }

    fun getText(): CharSequence? {
        return binding.tvButtonContent.text
    }

    fun setText(@StringRes textId: Int) {
        binding.tvButtonContent.text = ResourceUtils.getString(textId)
    }

    fun setText(text: String) {
        binding.tvButtonContent.text = text
    }
}
