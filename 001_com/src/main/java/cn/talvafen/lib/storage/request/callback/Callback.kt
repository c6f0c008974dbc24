package cn.talvafen.lib.storage.request.callback

import android.content.Context
import app.net.result.Response2

/**
 * The outcome of a storage request.
 */
interface Callback {
    fun onSuccess(context: Context, result: Response2)

    fun onFailed(context: Context, result: Response2)
}
