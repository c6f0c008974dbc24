package cn.talvafen.lib.basic.utils.log

/**
 * The printer's default tag, and whether it prints at all.
 */
class LogConfig(private val tag: String, val isEnabled: Boolean) {
    fun tag(): String = tag
}
