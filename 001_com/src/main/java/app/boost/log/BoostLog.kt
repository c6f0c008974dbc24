/*
 * Adds a fixed prefix to each message and logs it at debug level, or at error level when a
 * throwable is given.
 */
package app.boost.log

import app.log.Logger

object BoostLog {
    fun log(message: String, tr: Throwable? = null) {
        if (tr == null) {
            Logger.d( "FlutterBoost#: $message")
        } else {
            Logger.error(tr,"FlutterBoost#: $message")
        }
    }
}
