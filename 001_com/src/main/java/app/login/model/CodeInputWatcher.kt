/*
 * Reports after each edit whether the code field is empty, and calls onCodeComplete whenever the
 * text has at least four characters, so it fires again for every edit at or above that length.
 */
package app.login.model

import android.text.Editable
import app.click.SimpleTextWatcher

abstract class CodeInputWatcher : SimpleTextWatcher() {
    override fun afterTextChanged(editable: Editable?) {
        val isEmpty = editable == null || editable.isEmpty()
        onEmptyStateChanged(isEmpty)
        if (editable != null && editable.length >= MIN_CODE_LENGTH) {
            onCodeComplete()
        }
    }

    abstract fun onEmptyStateChanged(isEmpty: Boolean)
    abstract fun onCodeComplete()

    companion object {
        const val MIN_CODE_LENGTH = 4
    }
}
