/*
 * Draws a span's text inside a filled rounded rectangle in its own color, padded 8dp on each side.
 */
package app.chat.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.util.DensityUtils

internal class RoundTagSpan(var color: Int, var radius: Int) : ReplacementSpan() {

    /**
     * Set by getSize and read by draw, so the span must be measured before it is drawn.
     */
    private var width = 0

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        width = (paint.measureText(text, start, end) + 2 * DensityUtils.dp(8f)).toInt()
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        text ?: return
        paint.run {
            val oldColor = color
            this.color = this@RoundTagSpan.color
            isAntiAlias = true
            // The box runs from the font's ascent above the baseline down to 20dp below it.
            val rectF = RectF(x, y + ascent(), x + width, (y + DensityUtils.dp(20f)).toFloat())
            canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), this)
            // The paint's color is restored before the text is drawn, so the text keeps the
            // paint's original color.
            color = oldColor
            canvas.drawText(text, start, end, x + DensityUtils.dp(8f), y.toFloat() + DensityUtils.dp(2f), this)
        }
    }
}
