/*
 * Plays a dice-face animation for a rolled point, keeps the face visible for 1.5 seconds, then
 * hides the view and runs the caller's callback. The one pending hide task lives in hideRunnable.
 * It is cancelled when a new valid result starts, when the view detaches and when the view becomes
 * GONE. A cancelled hide also skips its onAnimationEnd call.
 */
package cn.cynevel.android.renroro.party.widget.gambledice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.cynevel.android.renroro.databinding.ViewGambleDiceResultBinding

class GambleDiceResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewGambleDiceResultBinding.inflate(
        LayoutInflater.from(context), this, false
    )
    private var hideRunnable: Runnable? = null

    init {
        addView(binding.root)
        // The view stays hidden until a valid point is shown.
        visibility = GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideRunnable)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView == this && visibility == GONE) {
            removeCallbacks(hideRunnable)
        }
    }

    /**
     * point 骰子点数
     */
    fun setResult(point: Int, onAnimationEnd: () -> Unit) {

        // Points outside 1 to 6 are ignored completely: the view does not change and
        // onAnimationEnd is never called.
        if (point in 1..6) {
            visibility = View.VISIBLE
            removeCallbacks(hideRunnable)

            binding.ivDiceResult.apply {
                // Clearing the image first keeps the last roll's face from showing while the new
                // frames load.
                setImageDrawable(null)
                setFrameDrawable(point) {
                    // The hide is built inside the setFrameDrawable callback, so the 1500 ms wait
                    // starts from that callback and not from setResult.
                    hideRunnable = Runnable {
                        this@GambleDiceResultView.visibility = GONE
                        onAnimationEnd()
                    }
                    postDelayed(hideRunnable, 1500L)
                }
            }
        }
    }

}
