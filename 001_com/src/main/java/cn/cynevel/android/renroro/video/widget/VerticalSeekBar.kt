/*
 * Makes a standard horizontal seek bar stand upright. Measurement swaps width and height, and
 * drawing rotates the canvas by a quarter turn. Touches are mapped from the vertical position to
 * progress. The listener is also kept here, because this class reports the start and stop of
 * tracking itself from its own touch handling.
 */
package cn.cynevel.android.renroro.video.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.jvm.JvmOverloads

/**
 * 竖直方向的SeekBar
 */
class VerticalSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    /**
     * Down, move and up events are handled below without calling super, so the base class's
     * tracking logic never runs for them; this copy lets onTouchEvent fire the callbacks instead.
     */
    private var seekBarListener: OnSeekBarChangeListener? = null

    override fun onDraw(c: Canvas) {
        // Rotating by -90 makes the track run from bottom to top, and translating by -height moves
        // the rotated drawing back inside the view's bounds.
        c.rotate(-90f)
        c.translate(-height.toFloat(), 0f)
        super.onDraw(c)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // mesure方向反转宽高，让Android的测量系统认为这就是一个倒竖起来的高而窄的看见
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Swapping the sizes lets the base class lay out its track along the tall side.
        super.onSizeChanged(h, w, oldh, oldw)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // This fires on every move as well as on down, so listeners can see repeated start
                // calls.
                seekBarListener?.onStartTrackingTouch(this)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                seekBarListener?.onStopTrackingTouch(this)
            }
        }
        return when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // The top edge gives max and the bottom edge gives 0; for example, max 100, height
                // 200 and y 50 give 100 - 25 = 75.
                this.progress = (max - (max * event.y) / height).toInt()
                true
            } else -> super.onTouchEvent(event)
        }
    }

    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        super.setOnSeekBarChangeListener(listener)
        this.seekBarListener = listener
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // Re-running the size logic with the current bounds makes the base recompute the thumb
        // position for the swapped layout.
        onSizeChanged(width, height, 0, 0)
    }
}
