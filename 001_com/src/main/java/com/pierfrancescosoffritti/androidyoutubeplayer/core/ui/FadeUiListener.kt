/*
 * Callback contract for reporting when player UI changes fade state.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui

interface FadeUiListener {
    fun onFadeChange(isFade: Boolean)
}
