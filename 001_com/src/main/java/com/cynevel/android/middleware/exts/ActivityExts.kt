package com.cynevel.android.middleware.exts

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.LifecycleOwner

/** Runs block with the activity only while it is there and neither finishing nor destroyed. */
inline fun <T : Activity> T?.withActivity(block: (T) -> Unit) {
    if (this != null && !isFinishing && !isDestroyed) block(this)
}

/** withActivity under the names its callers use. */
inline fun <T : Activity> T?.runWithActivity(block: (T) -> Unit) = withActivity(block)

inline fun <T : Activity> T?.runIfValid(block: (T) -> Unit) = withActivity(block)

inline fun <T : Activity> T?.onActivity(block: (T) -> Unit) = withActivity(block)

inline infix fun <T : Activity> T?.runIfAlive(block: (T) -> Unit) = withActivity(block)

inline fun <T : Activity> T?.ifActive(block: (T) -> Unit) = withActivity(block)

inline fun <T : Activity> T?.withMartianActivity(block: (T) -> Unit) = withActivity(block)

inline fun <T : Activity> T?.runOnActivity(block: (T) -> Unit) = withActivity(block)

inline fun <T : Activity> ifActivityAlive(activity: T?, block: (T) -> Unit) = activity.withActivity(block)

/** The activity as the owner that its LiveData observers are tied to. */
fun ComponentActivity.lifecycleOwner(): LifecycleOwner = this

val ComponentActivity.lifecycleOwner: LifecycleOwner get() = this

fun ComponentActivity.toLifecycleOwner(): LifecycleOwner = this

/** The navigation of the NavHostFragment that the container id holds. */
fun FragmentActivity.getNavController(containerId: Int): NavController =
    (supportFragmentManager.findFragmentById(containerId) as NavHostFragment).navController

object ActivityExts {
    @JvmStatic
    fun lifecycleOwner(activity: ComponentActivity): LifecycleOwner = activity

    @JvmStatic
    fun asLifecycleOwner(activity: ComponentActivity): LifecycleOwner = activity

    /** The context a screen's dialogs show on. */
    @JvmStatic
    fun dialogHost(activity: ComponentActivity): ComponentActivity = activity
}
