/*
 * Sends link text or an image file to another app through ACTION_SEND intents. Callers set
 * packageName before sharing. The value "More" sends the intent through a system chooser, and any
 * other value limits the intent to that package. For images, the file is turned into a content Uri
 * or file Uri and kept in contentUri. Read and write access to it is granted to every activity
 * that matches the intent, and then startShare launches it for result with CODE_SHARE.
 */
package app.share.platform

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.media.storage.StorageDirs
import app.net.util.ToastUtils
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.share.R
import com.cynevel.android.share.base.ShareInterface
import com.cynevel.android.share.bean.SoulShareLinkContentInfo
import com.cynevel.android.share.bean.SoulSharePhotoContentInfo
import java.io.File

open class PlatformShare : ShareInterface {
    /**
     * Must be assigned before either share method runs, because reading an unassigned lateinit
     * property throws.
     */
    lateinit var packageName: String
    /**
     * Assigned by sharePhotoContent to the Uri of the image being shared.
     */
    lateinit var contentUri: Uri

    override fun shareLinkContent(contentInfo: SoulShareLinkContentInfo) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, contentInfo.soulShareLink)
            type = "text/plain"
        }
        startShare(intent, contentInfo.activity, packageName)
    }

    /**
     * packSharedIntent lets a caller pass a chooser it has already built; if none is given, a
     * chooser is created here for "More".
     */
    private fun startShare(intent: Intent, activity: Activity, shareName: String, packSharedIntent: Intent? = null) {
        if (shareName == SHARE_MORE_NAME) {
            val morePacking = packSharedIntent ?: Intent.createChooser(intent, null)
            activity.startActivityForResult(morePacking, CODE_SHARE)
        } else {
            intent.setPackage(shareName)

            // For a specific package, the intent starts only if an activity in that package
            // resolves it; otherwise nothing is launched.
            if (intent.resolveActivity(MartianApp.getInstance().packageManager) != null) {
                activity.startActivityForResult(intent, CODE_SHARE)
            }
        }

        // The success toast appears for LINE and for the chooser as soon as the launch call
        // returns, without waiting for a result.
        if (LINE_PACKGE == shareName || SHARE_MORE_NAME == shareName) {
            ToastUtils.showToast(R.string.share_share_suc)
        }
    }

    override fun sharePhotoContent(contentInfo: SoulSharePhotoContentInfo) {
        val file = File(contentInfo.shareImagePath)
        // If the file is missing, the method does nothing.
        if (file.exists()) {
            var uri: Uri? = null
            val filePath = contentInfo.shareImagePath
            val resvUri = StorageDirs.resolveUri(filePath, MartianApp.getInstance())
            val intent = Intent(Intent.ACTION_SEND)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 优先使用解析出的Uri，否则通过FileProvider生成
                uri = resvUri ?: FileProvider.getUriForFile(contentInfo.activity, "com.cynevel.android.international.fileprovider", file)

                contentUri = uri
                intent.putExtra(Intent.EXTRA_STREAM, contentUri)
                intent.putExtra(Intent.EXTRA_TEXT, contentInfo.photoContentText)
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, contentInfo.photoContentText)
                // Before N, a plain file Uri is passed directly.
                contentUri = Uri.fromFile(file)
                intent.putExtra(Intent.EXTRA_STREAM, contentUri)
            }

            intent.type = "image/*"

            var packSharedIntent: Intent? = null
            // This chooser is passed to startShare, which uses it instead of wrapping the intent a
            // second time.
            if (packageName == SHARE_MORE_NAME) {
                packSharedIntent = Intent.createChooser(intent, null)
            } else {
                intent.setPackage(packageName)
            }

            // 为所有对分享可以处理的app授权
            val resInfoList = contentInfo.activity.packageManager.queryIntentActivities((if (packageName == SHARE_MORE_NAME) packSharedIntent else intent)!!,
                    PackageManager.MATCH_DEFAULT_ONLY)

            // Each matching package gets both read and write access to contentUri; the local
            // packageName here hides the property of the same name.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                contentInfo.activity.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startShare(intent, contentInfo.activity, packageName, packSharedIntent)
        }
    }

    companion object {
        const val SHARE_MORE_NAME = "More"
        /**
         * Both launches in startShare use this request code, so the result comes back to the
         * activity's onActivityResult with it.
         */
        const val CODE_SHARE = 15623
        const val LINE_PACKGE = "jp.naver.line.android"
    }
}
