/*
 * Marks the held TextView as selected when run; HeartGiftAdapter posts it to that view.
 */
package app.gift.board

import android.widget.TextView

class SelectOnPostRunnable(private val textView: TextView) : Runnable {
    override fun run() {
        textView.isSelected = true
    }
}
