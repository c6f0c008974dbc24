/*
 * Reports user milestones to Adjust as events: registration, next-day, second-day and seventh-day
 * opens, and sign. Registration and the second- and seventh-day opens also carry region and
 * language as callback parameters. init must run first. It stores the context through
 * AttributionBase, configures and starts Adjust, and registers the callbacks that forward resume
 * and pause. handleOpenUrl depends on that stored context.
 */
package i.x.a.k.i.attribution

import android.app.Application
import android.content.Intent
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.cynevel.android.middleware.config.AppKeyConstant

class AdjustAttribution : AttributionBase() {
    override fun onUserRegister() {
        trackEvent("", getLocaleParams())
    }

    override fun onUserNextDayOpen() {
        trackEvent("frijuk")
    }

    override fun onUserSecondDayOpen() {
        trackEvent("", getLocaleParams())
    }

    override fun onUserSevenDayOpen() {
        trackEvent("", getLocaleParams())
    }

    override fun onUserSign() {
        trackEvent("")
    }

    override fun getAttributionId(): String {
        // A null adid is reported as an empty string, so callers always get a non-null value.
        return Adjust.getAdid() ?: ""
    }

    override fun init(context: Application) {
        super.init(context)
        // isSandbox in AttributionBase always returns false, so this always picks the production
        // environment.
        val config = AdjustConfig(
            context,
            AppKeyConstant.getAdjustToken(),
            if (isSandbox()) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        config.setLogLevel(LogLevel.VERBOSE)
        config.setSendInBackground(true)
        Adjust.onCreate(config)
        // This comes after Adjust.onCreate so that resume and pause events only ever reach a
        // configured SDK.
        context.registerActivityLifecycleCallbacks(AdjustActivityCallbacks())
    }

    private fun trackEvent(eventToken: String, map: Map<String, String>? = null) {
        val trackEvent = AdjustEvent(eventToken)
        // A null or empty map adds no parameters. Otherwise each entry becomes one callback
        // parameter, for example region and language from getLocaleParams.
        map?.run {
            if (isNotEmpty()) {
                for ((k, v) in entries) {
                    trackEvent.addCallbackParameter(k, v)
                }
            }
        }
        Adjust.trackEvent(trackEvent)
    }

    fun handleOpenUrl(intent: Intent?) {
        // Does nothing until init has stored a context. A null intent passes a null URI to Adjust.
        getContext()?.applicationContext?.let {
            Adjust.appWillOpenUrl(intent?.data, it)
        }
    }
}
