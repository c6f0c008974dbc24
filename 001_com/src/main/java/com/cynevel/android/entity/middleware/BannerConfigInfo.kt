/*
 * Holds a banner's id, homeUrl and jumpScheme, and each of them may be null.
 */
package com.cynevel.android.entity.middleware

class BannerConfigInfo(val id: String?, val homeUrl: String?, val jumpScheme: String?) {
    companion object {
        /**
         * A shared instance with every field null, for when there is no banner data.
         */
        val DEFAULT =
            BannerConfigInfo(id = null, homeUrl = null, jumpScheme = null)
    }
}
