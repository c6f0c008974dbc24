/*
 * Attaches one tagged, headless fragment to an activity, through the support fragment manager for
 * a FragmentActivity and the platform one for a plain Activity, and follows ContextWrapper chains
 * to reach such an activity. Each new fragment is parked in a map keyed by its manager. A message
 * posted to a main-looper Handler in the same call removes that entry later, when handleMessage
 * runs. Application contexts are ignored.
 */
package app.pay.google.lifecycle

import android.app.Activity
import android.app.Application
import android.app.Fragment
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.cynevel.android.pay.internal.google.ConnectManagerFragment

internal object ConnectManagerRegistry : android.os.Handler.Callback {

    const val tag : String = "LifecycleRegistry"
    const val fragmentTag : String = "com.cynevel.android.pay.internal.google.LifecycleRegistry"

    // Fragments whose add transaction has not been processed yet, so findFragmentByTag cannot see them
    @JvmField
    val supportFragments : HashMap<FragmentManager, BillingCleanupFragment> = hashMapOf()
    @JvmField
    val platformFragments : HashMap<android.app.FragmentManager, ConnectManagerFragment> = hashMapOf()

    const val MSG_REMOVE_PLATFORM: Int = 1
    const val MSG_REMOVE_SUPPORT: Int = 2

    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper(), this)

    private fun addPlatformFragment(activity: Activity) {
        val manager = activity.fragmentManager
        val pending: Fragment? = manager.findFragmentByTag(fragmentTag)
        // A fragment is added only when neither the tag lookup nor the pending map shows one, so
        // repeated register calls before the removal message runs add at most one fragment per
        // manager.
        if ((pending !is ConnectManagerFragment) && (platformFragments[manager] == null)) {
            val fragment = ConnectManagerFragment().also {
                platformFragments[manager] = it
            }
            manager.beginTransaction()
                .add(fragment, fragmentTag)
                .commitAllowingStateLoss()
            // The manager travels as the message object so handleMessage can remove exactly this
            // entry.
            handler.obtainMessage(MSG_REMOVE_PLATFORM, manager).sendToTarget()
        }
    }

    private fun addSupportFragment(activity: FragmentActivity) {
        val manager = activity.supportFragmentManager
        val pending = manager.findFragmentByTag(fragmentTag)
        if (pending !is BillingCleanupFragment && (supportFragments[manager] == null)) {
            val fragment = BillingCleanupFragment().also { supportFragments[manager] = it }
            // Unlike the platform path, plain commit is used here, which throws if the activity's
            // state has already been saved.
            manager.beginTransaction().add(fragment, fragmentTag).commit()
            handler.obtainMessage(MSG_REMOVE_SUPPORT, manager).sendToTarget()
        }
    }

    fun register(context: Context) {
        if (context is Application) return
        if (context is FragmentActivity) {
            addSupportFragment(context)
        } else if (context is Activity) {
            addPlatformFragment(context)
        } else if (context is ContextWrapper && context.baseContext.applicationContext != null) {
            register(context.baseContext)
        }
        return
    }

    /**
     * Returns true for both removal messages so the Handler treats them as handled; any other what
     * value returns false.
     */
    override fun handleMessage(msg: Message): Boolean {
        var result: Any? = null
        val removed: Boolean
        val key: Any?
        when (msg.what) {
            MSG_REMOVE_PLATFORM -> {
                key = (msg.obj as android.app.FragmentManager).also {
                    result = platformFragments.remove(it)
                }
                removed = true
            }
            MSG_REMOVE_SUPPORT -> {
                key = (msg.obj as FragmentManager).also {
                    result = supportFragments.remove(it)
                }
                removed = true
            }
            else -> {
                removed = false
                key = null
            }
        }
        if (removed && result == null && Log.isLoggable(tag, Log.WARN)) {
            val message = "Failed to remove expected request manager fragment, manager: $key"
        }
        return removed
    }
}
