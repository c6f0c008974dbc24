/*
 * Adapts a Kotlin lambda to OnBtnClickL, invoking it on every button click.
 */
package app.publish

import com.cynevel.android.middleware.dialog.dialog.listener.OnBtnClickL

class ActionClickListener(val block: () -> Unit) : OnBtnClickL {
    override fun onBtnClick() {
        block.invoke()
    }

}
