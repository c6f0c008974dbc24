/*
 * Activity helpers that give the screen height below the status bar, check whether an activity is
 * gone, build a proxy whose calls do nothing, and launch an activity with the main activity
 * stacked beneath it.
 */
@file:JvmName("ActivityUtils2")

package app.util.activity

import android.app.Activity
import android.content.Intent
import app.common.AppForegroundTracker
import app.log.Logger
import app.service.main.MainServiceProvider
import app.util.ScreenUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

fun getUsableHeight(activity: Activity?): Int {
    return ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight(activity)
}

/**
 * this method check the activity's state and return the status is gone
 */
fun isActivityGone(activity: Activity?): Boolean {
    return activity == null || activity.isFinishing || activity.isDestroyed
}

// Creates a proxy of T whose methods do nothing
inline fun <reified T> createNoOpProxy(): T {
    // The proxy implements only T, so T must be an interface, because Proxy.newProxyInstance
    // rejects a class.
    val proxy = Proxy.newProxyInstance(
        T::class.java.classLoader,
        arrayOf(T::class.java),
        NoOpInvocationHandler
    )

    return proxy as T
}

object NoOpInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {
        // No-op implementation
    }
}

fun Activity.startActivityWithMain(intent: Intent?, mainTab: Int = 0) {
    Logger.d("startActivity: ${intent?.component} ,main tab: $mainTab")
    // Start the main activity beneath the target activity
    val service = MainServiceProvider.getMainService()
    if (intent != null && intent.component != null && service != null) {
        // The main intent comes first, so it sits under the target in the back stack. With no
        // intent, component or main service, nothing starts.
        val taskIntent = arrayOf(service.getMainActivityIntent(mainTab, true), intent)
        this.startActivities(taskIntent)
    }
}

fun <T : Activity?> runIfActive(activity: T?, action: (T & Any) -> Unit) {
    // Also skips the action while AppForegroundTracker reports the app in the background.
    if (
        activity == null
        ||
        activity.isFinishing
        ||
        activity.isDestroyed
        ||
        AppForegroundTracker.inBackground
    ) return
    action(activity)
}
