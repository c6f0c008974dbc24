/*
 * Adapts a no-argument callback to animator events: the callback runs when the animation starts
 * and again each time it repeats.
 */
package cn.cynevel.android.renroro.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class AnimationCallbackListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        callback.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {
        callback.invoke()
    }
}
