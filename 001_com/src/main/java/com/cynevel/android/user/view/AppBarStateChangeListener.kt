/*
 * Turns an AppBarLayout's offsets into three states (expanded, collapsed, in between) and reports
 * each change of state once.
 */
package com.cynevel.android.user.view

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    enum class State { EXPANDED, COLLAPSED, IDLE }

    private var currentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State)
}
