package app.ui.dialog.checkbox.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window

/**
 * A dialog whose content comes from inflateView and is wired by setupViews; dimAmount, which
 * setupViews may change, is how dark the screen behind turns.
 */
abstract class BaseDialog<T : BaseDialog<T>>(context: Context) : Dialog(context) {

    var dimAmount = 0.5f

    abstract fun inflateView(group: ViewGroup?): View

    abstract fun setupViews()

    /** The view with id in the content; callers ask only for views the content holds. */
    @Suppress("UNCHECKED_CAST")
    override fun <V : View?> findViewById(id: Int): V = super.findViewById<V>(id) as V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(inflateView(null))
        setupViews()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(dimAmount)
    }
}
