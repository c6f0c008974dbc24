package cn.cynevel.android.renroro.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

/**
 * A panel that floats over an activity's content (the music float player). dismissDialog turns it
 * into the float: the view of createContentView, at rest (resetView), over the content;
 * removeFloatView takes it away. isDismissed tells whether it floats, isCollapsed whether it has been
 * folded away (collapse, expand), and onCollapsed hears of the fold (notifyCollapsed). onSlide is
 * told of a drag of the panel.
 */
abstract class FloatDialog(private val activity: AppCompatActivity) {

    val context: Context get() = activity

    var isDismissed = false
        private set

    var isCollapsed = false

    var onCollapsed: (() -> Unit)? = null

    private var floatView: View? = null

    abstract fun createContentView(): View

    abstract fun resetView(index: Int, view: View?)

    abstract fun onSlide(view: View?, isOpen: Boolean, isFinished: Boolean, offset: Float)

    abstract fun collapse()

    abstract fun expand()

    open fun dismissDialog() {
        val view = createContentView()
        resetView(0, view)
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(view)
        floatView = view
        isDismissed = true
    }

    fun removeFloatView() {
        floatView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        floatView = null
        isDismissed = false
    }

    fun notifyCollapsed() {
        onCollapsed?.invoke()
    }
}
