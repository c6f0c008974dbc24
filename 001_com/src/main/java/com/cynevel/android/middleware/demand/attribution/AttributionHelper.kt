package com.cynevel.android.middleware.demand.attribution

import android.app.Application
import analytics.AttributionUtils

/**
 * Hands the app's attribution hooks (day opens, sign-up, payment) to every channel: Facebook App Events and
 * Firebase Analytics. Set up once at the start.
 */
object AttributionHelper {
    private val managers = mutableListOf<AttributionManagerBase>()

    fun init(application: Application) {
        if (managers.isNotEmpty()) return
        managers += FacebookEventManager()
        managers += FirebaseManager()
        managers.forEach { it.init(application) }
    }

    fun onUserNextDayOpen() = managers.forEach { it.onUserNextDayOpen() }

    fun onUserSecondDayOpen() = managers.forEach { it.onUserSecondDayOpen() }

    fun onUserSevenDayOpen() = managers.forEach { it.onUserSevenDayOpen() }

    fun onUserRegister(registerFromType: RegisterFromType = RegisterFromType.PHONE) =
        managers.forEach { it.onUserRegister(registerFromType) }

    fun onPaySuccess() = managers.forEach { it.onPaySuccess() }

    /** An event of the app's own, sent through Firebase. */
    fun trackEvent(eventKey: String) =
        managers.filterIsInstance<FirebaseManager>().forEach { it.logEvent(eventKey, *AttributionUtils.toPairs(it.eventParams())) }

    /**
     * An install-attribution id that device activation reports (the latest and the first channel's). No
     * attribution SDK that hands out such ids runs in this version (Facebook and Firebase give none), so it is "".
     */
    class AttributionId(val value: String = "")

    fun latestAttribution() = AttributionId()

    fun firstAttribution() = AttributionId()
}
