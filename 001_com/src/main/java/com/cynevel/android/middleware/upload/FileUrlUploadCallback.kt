/*
 * Adapts an upload result to NetCallback and reports the token's fileUrl as the url, whether the
 * upload succeeded or failed.
 */
package com.cynevel.android.middleware.upload

import com.cynevel.android.middleware.bean.UploadToken
import com.cynevel.android.middleware.upload.UploadHelper.NetCallback

/**
 * 上传结果回调，返回文件url
 */
class FileUrlUploadCallback(private val callback: NetCallback, private val uploadToken: UploadToken) : UploadManager.OnUploadCallback {
    override fun onUploadSuccess() {
        callback.onCallback(true, uploadToken.fileUrl, null, 0)
    }

    override fun onUploadFailed() {
        // Failure still passes fileUrl, but with a null message and code 10005.
        callback.onCallback(false, uploadToken.fileUrl, null, 10005)
    }
}
