/*
 * Banner that clips its content to a shape with rounded top corners and square bottom corners.
 * init gives the indicator container a background and a margin. dispatchDraw rebuilds the clip
 * path from the measured size on every draw, before the banner content is drawn.
 */
package cn.cynevel.android.renroro.party.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import cn.cynevel.android.renroro.R
import cn.talvafen.android.lib.common.xbanner.XBanner
import app.util.DensityUtils
import app.util.ResourceUtils

class RoomBubbleBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : XBanner(context, attrs) {

    init {
        setPointContainerWrapBackground(
            ResourceUtils.getDrawable(R.drawable.virtual_party_room_bubble_banner_point_bg)
        )
        setPointContainerMatchMargin(0, DensityUtils.dp2px(8f))
    }

    override fun dispatchDraw(canvas: Canvas) {
        val path = Path()
        val rect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW)
        // The clip must come before super.dispatchDraw so the children are drawn inside the
        // rounded shape; with a null canvas, no clip is applied.
        canvas?.clipPath(path)
        super.dispatchDraw(canvas)
    }

    companion object {
        // Only the top-left and top-right corners are rounded
        private val cornerRadii = floatArrayOf(
            DensityUtils.dp2px(16f).toFloat(),
            DensityUtils.dp2px(16f).toFloat(),
            DensityUtils.dp2px(16f).toFloat(),
            DensityUtils.dp2px(16f).toFloat(),
            0f,
            0f,
            0f,
            0f
        )
    }
}
