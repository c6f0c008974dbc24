/*
 * Makes both held views visible when an animator reports its end; all other callbacks are left to
 * AnimatorListenerAdapter.
 */
package com.cynevel.android.middleware.demand.attire

import android.animation.Animator
import android.view.View
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(
    private val flAttireClick: View,
    private val ivAttireClose: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        flAttireClick.visibility = View.VISIBLE
        ivAttireClose.visibility = View.VISIBLE
    }
}
