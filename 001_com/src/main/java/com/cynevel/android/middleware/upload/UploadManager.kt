/*
 * Sends a local file to object storage under the key of an upload token: each upload gets a client for
 * the token's end point, hands it the token's credentials, and reports the outcome through
 * OnUploadCallback on the main thread, since its callers touch views.
 */
package com.cynevel.android.middleware.upload

import android.os.Handler
import android.os.Looper
import com.cynevel.android.middleware.bean.UploadToken
import com.cynevel.android.middleware.upload.storage.ObjectStorageClient

class UploadManager private constructor() {

    interface OnUploadCallback {
        fun onUploadSuccess()

        fun onUploadFailed()
    }

    fun upload(uploadToken: UploadToken, key: String?, filePath: String?, callback: OnUploadCallback) {
        val client: IUploadClient = ObjectStorageClient(uploadToken.publicEndPoint)
        client.refreshSecurityToken(uploadToken.accessKeyId, uploadToken.accessKeySecret, uploadToken.securityToken)
        val main = Handler(Looper.getMainLooper())
        client.uploadObject(uploadToken.bucketName, key, filePath, object : OnUploadCallback {
            override fun onUploadSuccess() {
                main.post(callback::onUploadSuccess)
            }

            override fun onUploadFailed() {
                main.post(callback::onUploadFailed)
            }
        })
    }

    companion object {
        @JvmStatic
        val instance: UploadManager by lazy { UploadManager() }

        val api: UploadManager
            get() = instance
    }
}
