/*
 * Base image view that plays a subclass's frame animation and then swaps in one of the subclass's
 * result images. Subclasses supply both drawables, and setFrameDrawable picks and shows the
 * result. getCachedView keeps findViewById hits until clearViews empties the cache.
 */
package com.cynevel.android.middleware.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.util.ResourceUtils

abstract class GameFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun setFrameDrawable(result: Int, anim: Boolean = true, endCallback: (() -> Unit)? = null) {
        val all = getAllResultResIds()
        // Result is 1-based: with three ids, result 2 gives the second, 0 or 4 falls back to the
        // first, and an empty list gives 0.
        val resId = all.getOrNull(result - 1) ?: all.getOrNull(0) ?: 0
        if (anim) {
            // If this drawable isn't an AnimationDrawable, null is set and nothing animates, but
            // the result still appears after the delay.
            val animationDrawable = ResourceUtils.getDrawable(getFrameResId()) as? AnimationDrawable
            setImageDrawable(animationDrawable)
            animationDrawable?.start()
            // Show the result once the frame animation has played.
            this.postDelayed({
                this.setImageResource(resId)
                endCallback?.invoke()
            }, 1200)
        } else {
            this.setImageResource(resId)
        }
    }

    @DrawableRes
    abstract fun getFrameResId(): Int

    @DrawableRes
    abstract fun getAllResultResIds(): List<Int>

    // Child views looked up by id.
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    open fun clearViews() {
        viewCache.clear()
    }

    open fun getCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

}
