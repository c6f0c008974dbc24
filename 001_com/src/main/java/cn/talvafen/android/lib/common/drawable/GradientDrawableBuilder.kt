package cn.talvafen.android.lib.common.drawable

import android.graphics.drawable.GradientDrawable

/**
 * Builds a GradientDrawable: gradient colours along an orientation (GradientDrawable.Orientation's
 * ordinal, 0 = top to bottom), a stroke of the first colour and round corners, all in px.
 */
open class GradientDrawableBuilder {
    private var colors: IntArray? = null
    private var orientation = 0
    private var strokeWidth = 0
    private var cornerRadius = 0f

    fun colors(colors: IntArray) = apply { this.colors = colors }

    fun orientation(orientation: Int) = apply { this.orientation = orientation }

    fun strokeWidth(width: Int) = apply { strokeWidth = width }

    fun cornerRadius(radius: Int) = apply { cornerRadius = radius.toFloat() }

    fun build(): GradientDrawable = GradientDrawable(GradientDrawable.Orientation.entries[orientation], colors).also {
        it.cornerRadius = cornerRadius
        colors?.firstOrNull()?.takeIf { strokeWidth > 0 }?.let { color -> it.setStroke(strokeWidth, color) }
    }
}

/** A GradientDrawableBuilder with no colours set: a clear shape. */
class DrawableBuilder : GradientDrawableBuilder()
