/*
 * Prompts the user, at most once per process, to enable notifications when the system reports them
 * off. showPermissionDialog checks the top activity and the enabled state, then shows a confirm
 * dialog. Its confirm callback routes either to a permission request or to the system settings
 * screen.
 */
package com.cynevel.android.chat.notification

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import cn.talvafen.lib.basic.app.MartianApp

import com.cynevel.android.chat.R
import com.cynevel.android.middleware.utils.DialogUtils

import notify.NotifyPermissionHelper

import app.util.ResourceUtils

object NotificationHelper {

    /**
     * Process-wide flag kept in this object; it is never reset, so a declined prompt is not shown
     * again until restart.
     */
    private var promptShown = false
    fun showPermissionDialog() {
        // With no usable activity it returns before touching the flag, so a later call can still
        // prompt.
        val activity = getCurrentActivity() ?: return
        if (!isNotificationEnabled() && !promptShown) {
            // Set before the dialog opens, so repeated calls while it is visible do not stack
            // dialogs.
            promptShown = true
            DialogUtils.showConfirmDialog(
                activity,
                ResourceUtils.getString(R.string.activity_allow_notifications_popup_content),
                SureCallback()
            )
        }
    }
    private class SureCallback : DialogUtils.DialogCallback() {
        override fun sure() {
            enableNotify()
        }
    }

    private fun enableNotify() {
        // From TIRAMISU on, it asks for the permission first and opens settings only if it is
        // refused; older versions have no such request and go straight to settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotifyPermissionHelper.requestPermission { permission ->
                if (!permission.granted) {
                    NotifyPermissionHelper.openNotificationSettings()
                }
            }
        } else {
            NotifyPermissionHelper.openNotificationSettings()
        }
    }

    private fun getCurrentActivity(): Activity? {
        val activity = MartianApp.getInstance().getTopActivity()
        // A finishing or destroyed activity cannot host a dialog, so it counts as none.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return null
        return activity
    }

    private fun isNotificationEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val notificationManager = MartianApp.getInstance().getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as? NotificationManager
            // A missing manager, like a version below N, counts as enabled, so no prompt is shown.
            notificationManager?.areNotificationsEnabled() ?: true
        } else {
            true
        }
    }
}
