/*
 * Wraps Firebase Crashlytics calls as static methods that Java can call. It sets the user ID,
 * records exceptions, turns collection on or off, and reports whether automatic collection is on.
 */
package app.sdk.setup

import app.avatar.DataCenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter

/**
 * Firebase Crashlytics helper.
 */
object CrashlyticsHelper {

    @JvmStatic
    fun syncUserId() {
        val userId = DataCenter.getUserId()
        // An empty ID is skipped, so any ID set earlier stays in place.
        if (userId.isNotEmpty()) {
            FirebaseCrashlytics.getInstance().setUserId(userId)
        }
    }

    @JvmStatic
    fun isDataCollectionEnabled(): Boolean {
        // Reads the private core and dataCollectionArbiter fields by reflection. If a field name
        // is missing or a cast fails, the exception is printed and false is returned. So false can
        // mean either that collection is disabled or that the state could not be read.
        return try {
            // Use reflection to access internal dataCollectionArbiter
            val crashlytics = FirebaseCrashlytics.getInstance()
            val coreField = crashlytics.javaClass.getDeclaredField("core")
            coreField.isAccessible = true
            val core = coreField.get(crashlytics) as CrashlyticsCore
            val arbiterField = core.javaClass.getDeclaredField("dataCollectionArbiter")
            arbiterField.isAccessible = true
            val arbiter = arbiterField.get(core) as DataCollectionArbiter
            arbiter.isAutomaticDataCollectionEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    @JvmStatic
    fun setCollectionEnabled(enabled: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
    }
}
