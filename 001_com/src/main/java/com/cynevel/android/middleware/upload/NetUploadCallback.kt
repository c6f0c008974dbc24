/*
 * Adapts an upload result to NetCallback and passes the token's key, not a URL, as the url
 * argument in both outcomes.
 */
package com.cynevel.android.middleware.upload

import com.cynevel.android.middleware.bean.UploadToken
import com.cynevel.android.middleware.upload.UploadHelper.NetCallback

/**
 * 上传结果回调，返回文件key
 */
class NetUploadCallback(private val callback: NetCallback, private val uploadToken: UploadToken) : UploadManager.OnUploadCallback {
    override fun onUploadSuccess() {
        callback.onCallback(true, uploadToken.key, null, 0)
    }

    override fun onUploadFailed() {
        // On failure msg stays null and the code is 10005, the same as FileUrlUploadCallback.
        callback.onCallback(false, uploadToken.key, null, 10005)
    }
}
