/*
 * Draws a rounded highlight behind a span of text, one line at a time. The span registers as a
 * background span with a transparent color and does its real painting in drawBackground. That
 * method clips the span's range to the current line and measures where the range sits within the
 * line. It then paints a rounded rectangle inset vertically by verticalMargin. Emoji drawables can
 * differ in width from their measured characters, so measureEmojiAdjustment corrects the leading
 * offset. layoutAction supplies the layout, so right-to-left paragraphs are measured from the
 * right edge.
 */
package cn.cynevel.android.renroro.party.widget.mention.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.text.style.LineBackgroundSpan
import androidx.annotation.ColorInt
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import android.text.style.DynamicDrawableSpan
import kotlin.math.max
import kotlin.math.min

class RoundedCornersBackgroundSpan(
    @ColorInt private val color: Int,
    private val radius: Float,
    private val verticalMargin: Float,
    private val layoutAction: () -> Layout?
) : BackgroundColorSpan(
    Color.TRANSPARENT
), LineBackgroundSpan {

    /**
     * Sums, for every emoji span in the range, the difference between the measured text
     * width and the width actually drawn by the emoji drawable.
     */
    fun Paint.measureEmojiAdjustment(text: Spannable?, start: Int, end: Int): Float {
        // A null text gives no adjustment. Example: an emoji whose characters measure 40px but
        // whose drawable is 30px wide adds 10, which moves the highlight 10px back toward the line
        // start.
        return text?.let {
            text.getSpans(start, end, DynamicDrawableSpan::class.java).mapNotNull { span ->
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                val rect = span.drawable.bounds
                if (spanStart < 0 || spanStart >= spanEnd) {
                    return@mapNotNull null
                }
                val drawWidth = measureText(text, spanStart, spanEnd)
                drawWidth - (rect.right - rect.left)
            }.sum()
        } ?: 0.0f
    }

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        try {
            val spannableText = text as? Spannable
            val spanStart = spannableText?.getSpanStart(this) ?: -1
            val spanEnd = spannableText?.getSpanEnd(this) ?: -1
            SOLogUtil.debugWithTag(
                "mention",
                "text: $text start: $start end: $end lineNumber: $lineNumber spanStart: $spanStart spanEnd: $spanEnd"
            )
            // Returns when this span is not found in the text or covers nothing.
            if (spanStart < 0 || spanStart >= spanEnd || text.isEmpty()) {
                return
            }
            val bgStart = max(spanStart, start)
            val bgEnd = min(spanEnd, end)
            val direction = layoutAction.invoke()?.getParagraphDirection(lineNumber)
            val isRtl = direction == Layout.DIR_RIGHT_TO_LEFT
            val leftRect: Float
            val rightRect: Float
            // In RTL the prefix width is taken from the right edge, otherwise from the left.
            // Example: with left 0 and characters 0..5 measuring 50px, leftRect is 50 and
            // rightRect adds the width of 5..10.
            if (isRtl) {
                rightRect =
                    right - (paint.measureText(text, start, bgStart) - paint.measureEmojiAdjustment(
                        spannableText,
                        start,
                        bgStart
                    ))
                leftRect = rightRect - paint.measureText(text, bgStart, bgEnd)
            } else {
                leftRect =
                    left + (paint.measureText(text, start, bgStart) - paint.measureEmojiAdjustment(
                        spannableText,
                        start,
                        bgStart
                    ))
                rightRect = leftRect + paint.measureText(text, bgStart, bgEnd)
            }
            SOLogUtil.debugWithTag(
                "mention",
                "isRtl: $isRtl bgStart: $bgStart bgEnd: $bgEnd leftRect: $leftRect rightRect: $rightRect"
            )
            // Clamps the rectangle to the line's bounds and skips drawing when nothing usable
            // remains.
            val finalLeft = if (leftRect < left) left.toFloat() else leftRect
            val finalRight = if (rightRect > right) right.toFloat() else rightRect
            if (finalLeft < 0 || finalLeft >= finalRight) {
                return
            }
            // The shared paint's color is restored afterwards, so the line's text is drawn in its
            // own color.
            val src = paint.color
            paint.color = color
            canvas.drawRoundRect(
                finalLeft,
                (top + verticalMargin),
                finalRight,
                (bottom - verticalMargin),
                radius,
                radius,
                paint
            )
            paint.color = src
        } catch (e: Throwable) {
            // Drawing the highlight is best effort; skip it on failure
        }
    }
}
