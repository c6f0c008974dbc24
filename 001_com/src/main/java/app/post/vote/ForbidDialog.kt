/*
 * Shows a dialog that cannot be cancelled, with a FuncSwitch's reason, its tip and a countdown of
 * its unbanTime in HH:MM:SS form. A Handler runnable refreshes the countdown every 1000 ms while
 * the dialog is showing. The dialog dismisses itself when the countdown reaches zero.
 * showFuncSwitch must set funcSwitch before show() runs onCreate, because setupViews dereferences
 * it with !!. Each tick decrements unbanTime on the FuncSwitch instance that was passed in.
 */
package app.post.vote

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.bean.FuncSwitch
import androidx.annotation.StyleRes
import app.log.Logger

/**
 * 封禁弹窗
 */

class ForbidDialog : Dialog {
    /**
     * Reposts itself every second while the dialog is showing; cancel and dismiss remove it.
     */
    private var countdownRunnable: Runnable? = null
    private var countdownView: TextView? = null
    private var confirmListener: View.OnClickListener? = null
    private var handler: Handler? = null
    private var funcSwitch: FuncSwitch? = null

    /**
     * Every constructor calls setupWindow, so requestWindowFeature runs before onCreate sets the
     * content view, as Android requires.
     */
    constructor(context: Context) : super(context) {
        setupWindow()
    }

    constructor(context: Context, @StyleRes themeResId: Int) : super(context, themeResId) {
        setupWindow()
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        setupWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_forbid)
        // Outside taps and the back key cannot close the dialog; only the countdown or the confirm
        // listener can.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setupViews()
    }

    private fun setupViews() {
        countdownView = findViewById(R.id.text_countdown)
        // The click is only forwarded to the listener, and the dialog does not close itself here.
        findViewById<View>(R.id.confirm)!!.setOnClickListener { v ->
            if (confirmListener != null) {
                confirmListener!!.onClick(v)
            }
        }
        val reason = findViewById<TextView>(R.id.text_reason)
        val tip = findViewById<TextView>(R.id.text_tip)
        // A null or empty reason hides its view instead of showing blank text; the tip below works
        // the same way.
        if (TextUtils.isEmpty(funcSwitch!!.reason)) {
            reason!!.visibility = View.GONE
        } else {
            reason!!.visibility = View.VISIBLE
            reason!!.text = funcSwitch!!.reason
        }
        if (TextUtils.isEmpty(funcSwitch!!.tip)) {
            tip!!.visibility = View.GONE
        } else {
            tip!!.visibility = View.VISIBLE
            tip!!.text = funcSwitch!!.tip
        }
        // The first update runs at once, so the time appears before the first tick, and an
        // unbanTime that is already zero closes the dialog straight away.
        updateCountdown()
        handler = Handler()
        countdownRunnable = object : Runnable {
            override fun run() {
                // Once the dialog is no longer showing, the runnable stops reposting itself.
                if (isShowing) {
                    updateCountdown()
                    handler!!.postDelayed(countdownRunnable!!, 1000)
                }
            }
        }
        handler!!.postDelayed(countdownRunnable!!, 1000)
    }

    private fun setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.setWindowAnimations(R.style.dialog_animation)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    private fun updateCountdown() {
        Logger.d("updateCountdown() called")
        // For example, unbanTime 3725 gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05".
        // Hours are not capped, so 100 or more hours show three digits.
        val unbanTime = (funcSwitch!!.unbanTime).toLong()
        var hours = (unbanTime / 3600).toInt()
        var minutes = ((unbanTime % 3600) / 60).toInt()
        var seconds = ((unbanTime % 3600) % 60).toInt()
        // Because integer division truncates, all three parts are zero or below exactly when
        // unbanTime is zero or negative.
        if (hours <= 0 && minutes <= 0 && seconds <= 0) {
            // 倒计时结束
            dismiss()
            return
        }
        var hourStr: String = hours.toString()
        var minStr: String = minutes.toString()
        var secStr: String = seconds.toString()
        if (hours < 10) {
            hourStr = "0$hourStr"
        }
        if (minutes < 10) {
            minStr = "0$minStr"
        }
        if (seconds < 10) {
            secStr = "0$secStr"
        }
        countdownView!!.text = "$hourStr:$minStr:$secStr"
        // The decrement comes after display, so the next tick shows one second less.
        --funcSwitch!!.unbanTime
    }

    /**
     * Any exception is discarded. handler stays null until onCreate, so before that there is no
     * tick to remove.
     */
    override fun cancel() {
        try {
            super.cancel()
            if (handler != null) {
                handler!!.removeCallbacks(countdownRunnable!!)
            }
        } catch (e: Exception) {
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
            if (handler != null) {
                handler!!.removeCallbacks(countdownRunnable!!)
            }
        } catch (e: Exception) {
        }
    }

    fun setConfirmListener(confirmListener: View.OnClickListener?) {
        this.confirmListener = confirmListener
    }

    /**
     * Stores the switch first so that onCreate can read it; any exception thrown by show() is
     * discarded.
     */
    fun showFuncSwitch(funcSwitch: FuncSwitch) {
        Logger.d("show() called with: funcSwitch = [$funcSwitch]")
        this.funcSwitch = funcSwitch
        try {
            show()
        } catch (e: Exception) {
        }
    }
}
