package com.cynevel.android.middleware.view.snackbar

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar

/**
 * A short note shown at the top of the screen: Material's Snackbar with its view moved to the top.
 */
class TSnackbar private constructor(private val snackbar: Snackbar) {

    val view: View
        get() = snackbar.view

    fun show() = snackbar.show()

    companion object {
        const val LENGTH_SHORT = Snackbar.LENGTH_SHORT

        fun make(view: View, text: CharSequence, duration: Int): TSnackbar {
            val snackbar = Snackbar.make(view, text, duration)
            (snackbar.view.layoutParams as? FrameLayout.LayoutParams)?.let {
                it.gravity = Gravity.TOP
                snackbar.view.layoutParams = it
            }
            return TSnackbar(snackbar)
        }
    }
}
