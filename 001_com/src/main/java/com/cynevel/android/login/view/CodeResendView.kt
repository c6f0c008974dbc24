/*
 * A resend-code button that shows a seconds countdown and stays disabled until the countdown
 * reaches zero. A countdown starts whenever the view is attached to a window. It also starts after
 * each click, which first runs the stored resend callback. Detaching the view cancels the running
 * countdown.
 */
package com.cynevel.android.login.view

import android.content.Context
import android.util.AttributeSet
import com.cynevel.android.login.ad.CountDown
import com.cynevel.android.login.R
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.FontTextView
import app.util.ResourceUtils

class CodeResendView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null
) : FontTextView(context, attrs) {

    companion object {
        /**
         * Length of each countdown in seconds. It is also the value shown as soon as a countdown
         * starts or the text is reset.
         */
        const val resendInterval = 60
    }
    
    private var countDown: CountDown? = null
    private var resendCallback: (() -> Unit)? = null
    
    init {
        // 初始样式
        resetCountdownText()
        
        // 设置点击监听器
        setupClickListener()
    }
    
    private fun setupClickListener() {
        singleClick {
            // 调用重发回调
            resendCallback?.invoke()
            
            // 开始倒计时
            startCountdown()
        }
    }
    
    /**
     * 重置倒计时文本
     */
    fun resetCountdownText() {
        // Passing the full interval rather than 0 means a reset leaves the button disabled and
        // showing the seconds text, not the resend label.
        updateButtonText(resendInterval)
    }
    
    /**
     * 开始倒计时
     */
    fun startCountdown() {
        updateButtonText(resendInterval)
        
        // Each tick repaints the remaining seconds, and the finish handler passes 0 so the button
        // comes back enabled.
        countDown = CountDown(resendInterval, object : CountDown.CountDownListener {
            override fun onFinish() {
                updateButtonText(0)
            }
            
            override fun onTick(countDown: Int) {
                updateButtonText(countDown)
            }
        }).apply {
            start()
        }
    }
    
    /**
     * 更新按钮文本和状态
     */
    private fun updateButtonText(seconds: Int) {
        // Any positive value shows the formatted seconds and disables the view. Zero or a negative
        // value re-enables it with the plain resend label.
        if (seconds > 0) {
            isEnabled = false
            val text = ResourceUtils.getFormattedString(R.string.login_code_resend, seconds)
            setText(text)
        } else {
            isEnabled = true
            setText(ResourceUtils.getString(R.string.common_resend))
        }
    }
    
    /**
     * 设置重发回调
     */
    fun setResendCallback(callback: () -> Unit) {
        resendCallback = callback
    }
    
    /**
     * 在视图附加到窗口时启动倒计时
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startCountdown()
    }
    
    /**
     * 在视图与窗口分离时取消倒计时
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops ticks from updating a view that is no longer on screen. A later
        // attach starts a fresh countdown.
        countDown?.stop()
    }
}
