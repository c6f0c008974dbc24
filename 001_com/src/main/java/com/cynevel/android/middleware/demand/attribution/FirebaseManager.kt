/*
 * Sends attribution hooks and ad-hoc events to Firebase Analytics. The instance is fetched lazily
 * from MartianApp.getInstance() on first use. Each hook turns eventParams() into pairs with
 * AttributionUtils.toPairs and passes them through logEvent. The setters ignore null or empty
 * input and return without calling analytics.
 */
package com.cynevel.android.middleware.demand.attribution

import analytics.AttributionUtils
import androidx.core.os.bundleOf
import cn.talvafen.lib.basic.app.MartianApp
import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseManager : AttributionManagerBase() {

    private val analytics by lazy {
        FirebaseAnalytics.getInstance(MartianApp.getInstance())
    }

    fun logEvent(eventKey: String?, vararg data: Pair<String, String>) {
        // Both a non-empty key and at least one pair are required, so a hook whose eventParams()
        // yields no pairs logs nothing.
        if(!eventKey.isNullOrEmpty() && data.isNotEmpty()) {
            analytics.logEvent(eventKey, bundleOf(*data))
        }
    }

    fun setDefaultEventParameters(vararg data: Pair<String, String>) {
        // An empty vararg returns before bundleOf, leaving analytics untouched.
        if(data.isEmpty()){
            return
        }
        val defaultParameters = bundleOf(*data)
        analytics.setDefaultEventParameters(defaultParameters)
    }

    fun setUserId(id: String?) {
        if(id.isNullOrEmpty()) {
            return
        }
        analytics.setUserId(id)
    }

    fun setUserProperty(name: String?, value: String?) {
        // A null value never reaches setUserProperty.
        if(name.isNullOrEmpty() || value.isNullOrEmpty()){
            return
        }
        analytics.setUserProperty(name, value)
    }

    override fun onUserNextDayOpen() {
        logEvent("adjust_device_nextdayopen", *AttributionUtils.toPairs(eventParams()))
    }

    override fun onUserRegister(registerFromType: RegisterFromType) {
        // registerFromType is not used, so the event carries only eventParams().
        logEvent("adjust_complete_registration", *AttributionUtils.toPairs(eventParams()))
    }

    override fun onUserSecondDayOpen() {
        logEvent("adjust_user_seconddayopen", *AttributionUtils.toPairs(eventParams()))
    }

    override fun onUserSevenDayOpen() {
        logEvent("adjust_user_seventhdayopen", *AttributionUtils.toPairs(eventParams()))
    }
    override fun channelName(): String {
        return ""
    }
}
