/*
 * STAND-IN for the object-storage SDK that the upload client wraps (not served by any registry): sends
 * the file with an HTTP PUT to <endPoint>/<bucket>?key=<key>, the security token in a header, on a
 * background thread, and reports success for a 2xx answer, failure otherwise.
 */
package com.cynevel.android.middleware.upload.storage

import com.cynevel.android.middleware.upload.IUploadClient
import com.cynevel.android.middleware.upload.UploadManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

class ObjectStorageClient(private val endPoint: String?) : IUploadClient {
    private var securityToken: String? = null

    override fun refreshSecurityToken(accessKeyId: String?, accessKeySecret: String?, securityToken: String?) {
        this.securityToken = securityToken
    }

    override fun uploadObject(bucketName: String?, fileFolder: String?, uploadFilePath: String?, callback: UploadManager.OnUploadCallback) {
        val file = uploadFilePath?.let { File(it) }
        val url = "${endPoint.orEmpty().trimEnd('/')}/${bucketName.orEmpty()}".toHttpUrlOrNull()
        if (file == null || !file.isFile || url == null) {
            callback.onUploadFailed()
            return
        }
        val request = Request.Builder()
            .url(url.newBuilder().addQueryParameter("key", fileFolder.orEmpty()).build())
            .header("x-security-token", securityToken.orEmpty())
            .put(file.asRequestBody(null))
            .build()
        CLIENT.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onUploadFailed()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { if (it.isSuccessful) callback.onUploadSuccess() else callback.onUploadFailed() }
            }
        })
    }

    private companion object {
        val CLIENT = OkHttpClient()
    }
}
