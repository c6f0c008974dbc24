/*
 * Holds three float-window mode codes (none 0, show 1, hide 2) behind read-only Int getters.
 */
package app.base

@Retention(AnnotationRetention.SOURCE)
annotation class FloatMode {
    companion object {
        private const val MODE_NONE = 0
        private var MODE_SHOW = 1
        private var MODE_HIDE = 2

        val modeNone: Int get() = MODE_NONE

        val modeHide: Int  get() = MODE_HIDE

        val modeShow: Int get() = MODE_SHOW
    }
}
