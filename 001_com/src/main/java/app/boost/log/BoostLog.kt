package app.boost.log

import i.s.a.g_2

object BoostLog {
    fun log(message: String, tr: Throwable? = null) {
        // Both branches use the same prefix, so all messages can be filtered together.
        if (tr == null) {
            g_2.d( "FlutterBoost#: $message")
        } else {
            g_2.f(tr,"FlutterBoost#: $message")
        }
    }
}
