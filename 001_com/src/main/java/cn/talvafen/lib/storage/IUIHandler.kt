package cn.talvafen.lib.storage

import android.content.Context

/**
 * How the storage tools log and show a message.
 */
interface IUIHandler {
    fun logE(tag: String, msg: String?)

    fun showToast(context: Context, text: String?)
}
