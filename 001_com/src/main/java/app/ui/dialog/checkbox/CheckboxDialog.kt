/*
 * Dialog with a title, a description, a toggleable tips line and an OK button. setupViews copies
 * title and description into the views, so set them before it runs.
 */
package app.ui.dialog.checkbox

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.dialog.checkbox.base.BaseDialog
import app.rx.consumer.RxUtils
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.view.FontTextView
import io.reactivex.functions.Consumer

class CheckboxDialog(context: Context) : BaseDialog<CheckboxDialog>(context) {
    var title: String = ""
    var description: String = ""
    /**
     * Gets the tips view and its new selected state after each toggle.
     */
    var checkListener: ((View, Boolean) -> Unit)? = null

    override fun inflateView(group: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.common_dialog_normal_checkbox, group, false)
    }

    override fun setupViews() {
        dimAmount = 0.8f
        // Tapping outside the dialog doesn't close it.
        setCanceledOnTouchOutside(false)
        findViewById<FontTextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvDesc).text = description
        // Each accepted click flips the tips view's selected state and hands the view and that
        // state to checkListener; 500 is the throttle interval given to RxUtils.
        RxUtils.bindThrottledClick(Consumer<Any?> {
            findViewById<TextView>(R.id.tvAgainTips).isSelected = !findViewById<TextView>(R.id.tvAgainTips).isSelected
            checkListener?.invoke(findViewById<TextView>(R.id.tvAgainTips), findViewById<TextView>(R.id.tvAgainTips).isSelected)
        }, 500, findViewById<TextView>(R.id.tvAgainTips))
        RxUtils.bindThrottledClick(Consumer<Any?> {
            dismiss()
        }, 500, findViewById<FontTextView>(R.id.tvOk))
    }
}
