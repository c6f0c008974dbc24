package notify

import android.Manifest
import android.content.Intent
import android.provider.Settings
import app.permission.PermissionCallback
import app.permission.PermissionManager
import cn.talvafen.lib.basic.app.MartianApp

/**
 * The notification permission (asked from Android 13 on) and the system's notification settings of this app.
 */
object NotifyPermissionHelper {
    class Permission(val granted: Boolean)

    /** Asks for the permission on the screen on top; callback gets whether it was granted. */
    fun requestPermission(callback: (Permission) -> Unit) {
        PermissionManager.getInstance().requestPermissions(MartianApp.getInstance().getTopActivity(),
            arrayOf(Manifest.permission.POST_NOTIFICATIONS), object : PermissionCallback() {
                override fun onAllGranted() = callback(Permission(true))

                override fun onDenied(permission: String) = callback(Permission(false))
            })
    }

    fun openNotificationSettings() {
        val context = MartianApp.getInstance()
        context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
