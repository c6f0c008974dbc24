/*
 * Wraps an inflated send label and a Lottie loading indicator, and routes enabled state, text and
 * clicks to the inner tvSend view rather than to the frame. The text comes from the csb_text
 * attribute at construction, and the button starts disabled. While showLoading is active, clicks
 * are dropped until hideLoading clears the flag.
 */
package com.cynevel.android.middleware.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.StringRes

import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.middleware.R

import kotlin.jvm.JvmOverloads

class CommonSendButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var loading: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.common_view_send_button, this, true)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonSendButton)
        val content = ta.getString(R.styleable.CommonSendButton_csb_text) ?: ""
        ta.recycle()
        setText(content)
        isEnabled = false
    }

    fun hideLoading() {
        findViewById<LottieAnimationView>(R.id.lotLoading)?.let {
            it.clearAnimation()
            it.visibility = View.GONE
            loading = false
        }
    }

    fun showLoading() {
        findViewById<LottieAnimationView>(R.id.lotLoading)?.let {
            loading = true
            it.visibility = View.VISIBLE
            it.playAnimation()
        }
    }

    /**
     * Enabled state lives on tvSend; if tvSend is not found, the button reports disabled and
     * setEnabled does nothing.
     */
    override fun isEnabled(): Boolean {
        return findViewById<MediumTextView>(R.id.tvSend)?.isEnabled ?: false
    }

    override fun setEnabled(enabled: Boolean) {
        findViewById<MediumTextView>(R.id.tvSend)?.isEnabled = enabled
    }

    /**
     * Only tvSend gets the listener, so taps elsewhere on the frame do nothing, and a null
     * listener still installs a wrapper that ignores clicks.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<MediumTextView>(R.id.tvSend)?.setOnClickListener {
            if (!loading && l != null) {
                l.onClick(it)
            }
        }
    }

    fun setText(@StringRes resId: Int) {
        findViewById<MediumTextView>(R.id.tvSend)?.setText(resId)
    }

    fun setText(text: String) {
        findViewById<MediumTextView>(R.id.tvSend)?.text = text
    }
}
