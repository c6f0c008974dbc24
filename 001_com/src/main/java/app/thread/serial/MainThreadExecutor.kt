/*
 * Runs each command inline when called on the main thread, otherwise posts it through a handler.
 */
package app.thread.serial

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor(
    var handler: Handler? = Handler(Looper.getMainLooper())
) : Executor {
    override fun execute(command: Runnable) {
        if (isMainThread()) {
            command.run()
        } else {
            // If handler is null, the command is not run.
            handler?.post(command)
        }
    }

    private fun isMainThread(): Boolean {
        return Thread.currentThread() == Looper.getMainLooper().thread
    }

}
