/*
 * Reports a bound phone number to the app's analytics: the region shown and the area code, the
 * number itself left out.
 */
package tracker

import app.analytics.EventTracker

object BindPhoneTracker {
    fun track(region: String?, phone: String?, area: String?) {
        EventTracker.trackClickWithPairs("BindPhone_Success", "region" to (region ?: ""), "area" to (area ?: ""),
            "has_phone" to (!phone.isNullOrEmpty()))
    }
}
