package cn.talvafen.lib.basic.utils.log

import android.util.Log

/**
 * Writes each record to logcat, the throwable's stack trace after the message.
 */
class LogcatAdapter : ILogAdapter {
    override fun log(level: Int, tag: String, message: String, throwable: Throwable?) {
        Log.println(level, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }
}
