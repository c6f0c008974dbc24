/*
 * Adapts an upload result to TokenCallback and returns the same UploadToken it was built with,
 * whether the upload succeeded or failed.
 */
package com.cynevel.android.middleware.upload

import com.cynevel.android.middleware.bean.UploadToken
import com.cynevel.android.middleware.upload.UploadHelper.TokenCallback

/**
 * 上传结果回调，返回上传Token
 */
class TokenUploadCallback(private val callback: TokenCallback, private val uploadToken: UploadToken) : UploadManager.OnUploadCallback {
    override fun onUploadSuccess() {
        callback.onCallback(true, uploadToken)
    }

    override fun onUploadFailed() {
        callback.onCallback(false, uploadToken)
    }
}
