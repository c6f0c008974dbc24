/*
 * Reports the same user milestones to AppsFlyer as in-app events with literal event names.
 * Registration and the second- and seventh-day opens attach the region and language parameters.
 * init stores the context, then initialises AppsFlyer with the app id and a new AppsFlyerListener,
 * then starts it. Both logEvent and getAttributionId read that stored context.
 */
package i.x.a.k.i.attribution

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.cynevel.android.middleware.config.AppKeyConstant

class AppsFlyerAttribution : AttributionBase() {

    override fun onUserRegister() {
        logEvent("af_complete_registration", getLocaleParams())
    }

    override fun onUserNextDayOpen() {
        logEvent("NextDayOpen")
    }

    override fun onUserSecondDayOpen() {
        logEvent("af_user_seconddayopen", getLocaleParams())
    }

    override fun onUserSevenDayOpen() {
        logEvent("af_user_seventhdayopen", getLocaleParams())
    }

    override fun onUserSign() {
        logEvent("af_sign_visit")
    }

    override fun getAttributionId(): String {
        // A null UID becomes an empty string.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(getContext()) ?: ""
    }

    override fun init(context: Application) {
        super.init(context)
        AppsFlyerLib.getInstance().run {
            init(AppKeyConstant.getAppsFlyerId(), AppsFlyerListener(), context)
            start(context)
        }
    }

    private fun logEvent(eventName: String, map: Map<String, String>? = null) {
        // Events logged before init has set the context are dropped without any error.
        getContext()?.let {
            AppsFlyerLib.getInstance().logEvent(it, eventName, map)
        }
    }
}
