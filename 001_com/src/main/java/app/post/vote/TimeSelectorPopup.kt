/*
 * Shows a date-and-time picker anchored to the bottom of the screen and reports the chosen values
 * through a PickerListener when OK is pressed. setupSelector must run before showAtBottom, because
 * it inflates the content, wires the cancel and OK buttons, seeds the selector and sets size,
 * focus and animation. It registers the popup itself as its own dismiss listener through super,
 * while the overridden setOnDismissListener only stores a caller's listener that onDismiss then
 * forwards to, so both keep working. setWindowAlpha separately dims or fades the host activity's
 * window.
 */
package app.post.vote

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup.LayoutParams
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.PopupWindow.OnDismissListener
import com.cynevel.android.datepicker.TimePickerView.PickerListener
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.view.TimeSelectorView

class TimeSelectorPopup(context: Activity) :
    PopupWindow(context), OnDismissListener, OnClickListener {

    private val activity: Activity = context
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var dismissListener: OnDismissListener? = null
    private var timeSelector: TimeSelectorView? = null
    private var pickerListener: PickerListener? = null

    /**
     * Reassigning the attributes object makes the window apply the new alpha and dim flag.
     */
    fun setWindowAlpha(context: Activity, alpha: Float) {
        val mWindow = context.window
        mWindow.attributes.alpha = alpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mWindow.attributes = mWindow.attributes
    }

    /**
     * The five values are passed to the selector unchanged, so the caller's month convention must
     * match TimeSelectorView's.
     */
    fun setupSelector(year: Int, month: Int, day: Int, hour: Int, min: Int) {
        val popview = inflater.inflate(R.layout.login_popup_time_selector, null)
        popview.findViewById<View>(R.id.time_selector_cancel)!!.setOnClickListener(this)
        popview.findViewById<View>(R.id.time_selector_ok)!!.setOnClickListener(this)
        timeSelector = popview.findViewById<View>(R.id.selector) as TimeSelectorView
        timeSelector!!.setTime(year, month, day, hour, min)
        contentView = popview
        width = LayoutParams.MATCH_PARENT
        height = LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.mypopwindow_anim_style
        // A transparent background drawable lets taps outside the popup dismiss it together with
        // isOutsideTouchable.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        // Calls the superclass directly because the override below would only store the listener
        // instead of registering it.
        super.setOnDismissListener(this)
    }

    fun setPickerListener(pickerListener: PickerListener?) {
        this.pickerListener = pickerListener
    }

    fun showAtBottom(view: View?) {
        // Does nothing once the host activity is destroyed.
        if (activity.isDestroyed) return
        this.showAtLocation(
            view, Gravity.BOTTOM, 0, 0
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.time_selector_cancel -> dismiss()
            // The popup is dismissed before the callback, but the values are still read from the
            // selector view; nothing is reported when no listener is set.
            R.id.time_selector_ok -> {
                dismiss()
                if (pickerListener != null) {
                    pickerListener!!.onGetCurrent(
                        timeSelector!!.year,
                        timeSelector!!.month,
                        timeSelector!!.day,
                        timeSelector!!.hour,
                        timeSelector!!.min
                    )
                }
            }
        }
    }

    override fun onDismiss() {
        // Forwards every dismissal, including cancel, OK and outside taps, to the caller's
        // listener if one was given.
        dismissListener?.onDismiss()
    }

    /**
     * Keeps the caller's listener in a field so the popup stays registered with its superclass as
     * the real dismiss listener.
     */
    override fun setOnDismissListener(l: OnDismissListener) {
        dismissListener = l
    }
}
