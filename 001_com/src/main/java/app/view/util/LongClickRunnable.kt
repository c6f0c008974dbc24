/*
 * When run, calls the long-click callback for its view with the flag false.
 */
package app.view.util

import android.view.View

class LongClickRunnable(private val view: View, private val longClick: (View, Boolean) -> Unit) : Runnable {
    override fun run() {
        longClick.invoke(view, false)
    }
}
