/*
 * Clips a view to a rectangle covering its full width and height with 24dp corners, converted to
 * pixels on each outline request.
 */
package app.renroro.reminder

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.util.DensityUtils

class RoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val left = 0
        val top = 0
        val right = view.width
        val bottom = view.height
        val cornerRadius: Int = DensityUtils.dpToPx(24f) //圆角弧度
        outline.setRoundRect(left, top, right, bottom, cornerRadius.toFloat())
    }
}
