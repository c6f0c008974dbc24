package app.permission

import android.Manifest

/**
 * The runtime permissions that a feature asks for together.
 */
object PermissionGroup {
    /** Reading and writing shared storage (saving images to the gallery). */
    val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
