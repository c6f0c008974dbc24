package cn.talvafen.android.lib.common.stickyhead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the header pinned over the top of a list: the data callback fills it for the header row at
 * a position; scrollChild moves it up as the next header arrives.
 */
class StickyHeadContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var dataCallback: ((Int) -> Unit)? = null
    private var shownPosition = -1

    fun setDataCallback(callback: (Int) -> Unit) {
        dataCallback = callback
    }

    /** Fills the header for the header row at position, unless it shows that one already. */
    fun showHead(position: Int) {
        if (position != shownPosition) {
            shownPosition = position
            dataCallback?.invoke(position)
        }
    }

    fun scrollChild(dis: Int) {
        for (i in 0 until childCount) getChildAt(i).translationY = dis.toFloat()
    }

    fun reset() {
        shownPosition = -1
        scrollChild(0)
    }
}
