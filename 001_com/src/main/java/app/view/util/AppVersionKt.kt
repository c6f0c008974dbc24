/*
 * Returns the app's versionCode from PackageManager, or 1 when the package lookup throws
 * NameNotFoundException.
 */
package app.view.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

fun Context.getAppVersion(): Int {
    try {
        val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        return packageInfo.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return 1
}
