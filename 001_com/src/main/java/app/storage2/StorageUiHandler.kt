/*
 * Default UI handler: logging does nothing, and toasts are shown as short Toasts through the
 * storage executor.
 */
package app.storage2

import android.content.Context
import android.widget.Toast
import cn.talvafen.lib.storage.IUIHandler

class StorageUiHandler : IUIHandler {
    override fun logE(tag: String, msg: String?) {
        // 默认不输出日志
    }

    override fun showToast(context: Context, text: String?) {
        // Null, empty or whitespace-only text shows no toast.
        if (text.isNullOrBlank()) return
        // The executor comes from the storage config, or else a MainThreadExecutor, and is created
        // once and reused.
        MediaStorage.getExecutor().execute(
            ToastRunnable(
                context = context,
                text = text
            )
        )
    }

    private class ToastRunnable(
        private val context: Context,
        private val text: String
    ) : Runnable {
        override fun run() {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
}
