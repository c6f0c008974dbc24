/*
 * Exposes the upload_obs preference, read once on first use and kept for the rest of the process.
 */
package com.cynevel.android.middleware.config

import app.util.PreferenceUtils

val isObsLazy = lazy { PreferenceUtils.getBooleanByKey("upload_obs") }
fun isObs(): Boolean {
    return isObsLazy.value
}
