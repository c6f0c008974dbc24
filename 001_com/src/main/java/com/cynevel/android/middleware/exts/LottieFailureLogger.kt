/*
 * A Lottie failure listener that only logs each Throwable it receives, as an error.
 */
package com.cynevel.android.middleware.exts

import app.log.Logger
import com.airbnb.lottie.LottieListener

object LottieFailureLogger: LottieListener<Throwable> {
    override fun onResult(e: Throwable) {
        Logger.error(e, "load lottie json failed")
    }
}
