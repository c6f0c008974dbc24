package app.storage2.request.callback

import android.content.Context
import app.net.result.Response2
import cn.talvafen.lib.storage.request.callback.Callback

/**
 * The callback of a request whose caller needs no result.
 */
class DefaultCallback : Callback {
    override fun onSuccess(context: Context, result: Response2) {
    }

    override fun onFailed(context: Context, result: Response2) {
    }
}
