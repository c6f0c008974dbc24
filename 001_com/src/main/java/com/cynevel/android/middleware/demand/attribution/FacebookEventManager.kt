/*
 * Forwards the attribution lifecycle hooks of AttributionManagerBase to the Facebook App Events
 * SDK. Every hook goes through one lazily built logger. If context() is null at first use, the
 * logger stays null and all hooks log nothing. Day-open hooks attach eventParams() converted by
 * AttributionUtils.toBundle, while payment sends a bare subscribe event.
 */
package com.cynevel.android.middleware.demand.attribution

import analytics.AttributionUtils
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

internal class FacebookEventManager : AttributionManagerBase() {
    /**
     * lazy runs this block once and keeps its result even when that result is null, so a missing
     * context at first access disables logging for this instance for good.
     */
    private val logger by lazy {
        context()?.let {
            AppEventsLogger.newLogger(it)
        }
    }

    override fun onPaySuccess() {
        logger?.logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE)
    }

    override fun onUserNextDayOpen() {
        logger?.logEvent("adjust_device_nextdayopen", AttributionUtils.toBundle(eventParams()))
    }

    override fun onUserRegister(registerFromType: RegisterFromType) {
        // The when has no else branch, so adding a RegisterFromType value makes this fail to
        // compile until it is given a label.
        val string = when (registerFromType) {
            RegisterFromType.PHONE -> "phone"
            RegisterFromType.EMAIL -> "email"
            RegisterFromType.THIRD_PARTY -> "3rd_party"
        }
        val parameters = bundleOf(
            AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD to string
        )
        logger?.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, parameters)
    }

    override fun onUserSecondDayOpen() {
        logger?.logEvent("adjust_user_seconddayopen", AttributionUtils.toBundle(eventParams()))
    }

    override fun onUserSevenDayOpen() {
        logger?.logEvent("adjust_user_seventhdayopen", AttributionUtils.toBundle(eventParams()))
    }
    override fun channelName(): String {
        return ""
    }
}
