/*
 * Runnable that finishes the given password page when run later.
 */
package com.cynevel.android.user.page.setting.account

class FinishRunnable(private val activity: SettingPhonePwdSetActivity) : Runnable {
    override fun run() {
        activity.finish()
    }
}
