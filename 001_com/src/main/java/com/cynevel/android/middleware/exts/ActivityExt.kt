package com.cynevel.android.middleware.exts

import android.app.Activity

/**
 * Runs block with this activity only while it is alive: a null, finishing or destroyed activity
 * runs nothing.
 */
fun <T : Activity> T?.withActivity(block: (T) -> Unit) {
    if (this != null && !isFinishing && !isDestroyed) {
        block(this)
    }
}
