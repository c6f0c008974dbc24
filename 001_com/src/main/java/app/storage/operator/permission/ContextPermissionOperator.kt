/*
 * Reports whether the app holds WRITE_EXTERNAL_STORAGE for the given Context. It does not prompt
 * the user, and StorageRequest uses it as the default permission operator.
 */
package app.storage.operator.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat.checkSelfPermission
import cn.talvafen.lib.storage.operator.permission.IPermissionOperator

/**
 * 基于[checkSelfPermission]的系统权限检查
 */
class ContextPermissionOperator(val context: Context) :IPermissionOperator {
    /**
     * The callback is invoked directly on the caller's thread, once, with true only when the check
     * returns PERMISSION_GRANTED.
     */
    override fun applyPermissions(callback: (Boolean) -> Unit) {
        callback.invoke(
            checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        )
    }


}
