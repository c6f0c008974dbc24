/*
 * Moves from the quiz pager to the result screen once the result animation ends, passing the
 * measure result as the navigation argument.
 */
package com.cynevel.android.planet.measure

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.cynevel.android.middleware.bean.MeasureResult2
import com.cynevel.android.middleware.exts.navigateTo
import androidx.navigation.fragment.findNavController

class ResultNavigationListener(
        private val pair: Pair<MeasureResult2, String>,
        private val fragment: MeasureViewpagerFragment
) : AnimatorListenerAdapter() {

    /**
     * The nav controller is looked up from the fragment when the animation ends, not when the
     * listener is built.
     */
    override fun onAnimationEnd(animation: Animator) {
        val direction = MeasureViewpagerFragmentDirections.actionMeasureViewpagerFragmentToMeasureResultFragment(pair.first)
        fragment.findNavController().navigateTo(direction)
    }
}
