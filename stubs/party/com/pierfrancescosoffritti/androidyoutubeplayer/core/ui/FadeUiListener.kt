/*
 * Stand-in for the YouTube player library's fade listener, which the served version (12.1.0) no longer
 * has: told when the player's controls fade in or out (ControlsView).
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui

interface FadeUiListener {
    fun onFadeChange(visible: Boolean)
}
