/*
 * Makes both held views visible when an animator reports its end; all other callbacks are left to
 * AnimatorCallbackAdapter.
 */
package com.cynevel.android.middleware.demand.attire

import android.animation.Animator
import android.view.View
import animation.AnimatorCallbackAdapter

class AnimationEndListener(
    private val flAttireClick: View,
    private val ivAttireClose: View
) : AnimatorCallbackAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        flAttireClick.visibility = View.VISIBLE
        ivAttireClose.visibility = View.VISIBLE
    }
}
