/*
 * Sends a local file to object storage under the key of an upload token: each upload gets a client for
 * the token's end point, hands it the token's credentials, and reports the outcome through
 * OnUploadCallback.
 */
package com.cynevel.android.middleware.upload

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
        client.uploadObject(uploadToken.bucketName, key, filePath, callback)
    }

    companion object {
        @JvmStatic
        val instance: UploadManager by lazy { UploadManager() }

        val api: UploadManager
            get() = instance
    }
}
