package cn.talvafen.android.lib.common.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A list row that slides left by slideWidth to show the actions laid out behind it (the play list's
 * delete button). A drag to the left asks its listener whether it may open; a drag to the right closes
 * it; a tap without a drag is the row's click.
 */
class SlideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Told before the row opens (it may refuse) and after each change. */
    open class OnStateChangeListener {
        open fun onOpenRequested(slideLayout: SlideLayout?): Boolean = true

        open fun onStateChanged(slideLayout: SlideLayout?, open: Boolean) {}
    }

    var slideWidth: Int = (SLIDE_WIDTH_DP * resources.displayMetrics.density).toInt()
    private var open = false
    private var listener: OnStateChangeListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var dragging = false

    fun setOnStateChangeListener(listener: OnStateChangeListener?) {
        this.listener = listener
    }

    fun isOpen(): Boolean = open

    fun setOpen(open: Boolean, animate: Boolean) {
        if (open && !this.open && listener?.onOpenRequested(this) == false) return
        val changed = this.open != open
        this.open = open
        val x = if (open) -slideWidth.toFloat() else 0f
        if (animate) animate().translationX(x).start() else translationX = x
        if (changed) listener?.onStateChanged(this, open)
    }

    fun close() = setOpen(false, true)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (Math.abs(event.rawX - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> if (dragging) {
                // A drag is no click: the row hears a cancel instead of the release.
                event.action = MotionEvent.ACTION_CANCEL
                super.onTouchEvent(event)
                setOpen(event.rawX < downX, true)
                return true
            }
        }
        return super.onTouchEvent(event) || true
    }

    companion object {
        const val SLIDE_WIDTH_DP = 72
    }
}
