/*
 * STAND-IN for the object-storage SDK that the upload client wraps (not served by any registry): sends
 * the file (a path, or a content:// Uri read through the ContentResolver) with an HTTP PUT to <endPoint>/<bucket>?key=<key>, the security token in a header, on a
 * background thread, and reports success for a 2xx answer, failure otherwise.
 */
package com.cynevel.android.middleware.upload.storage

import android.net.Uri
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.middleware.upload.IUploadClient
import com.cynevel.android.middleware.upload.UploadManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

class ObjectStorageClient(private val endPoint: String?) : IUploadClient {
    private var securityToken: String? = null

    override fun refreshSecurityToken(accessKeyId: String?, accessKeySecret: String?, securityToken: String?) {
        this.securityToken = securityToken
    }

    override fun uploadObject(bucketName: String?, fileFolder: String?, uploadFilePath: String?, callback: UploadManager.OnUploadCallback) {
        val body = uploadFilePath?.let { read(it) }
        val url = "${endPoint.orEmpty().trimEnd('/')}/${bucketName.orEmpty()}".toHttpUrlOrNull()
        if (body == null || url == null) {
            callback.onUploadFailed()
            return
        }
        val request = Request.Builder()
            .url(url.newBuilder().addQueryParameter("key", fileFolder.orEmpty()).build())
            .header("x-security-token", securityToken.orEmpty())
            .put(body)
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

    /** The file at a path, or the content behind a content:// Uri; null when there is none. */
    private fun read(path: String): RequestBody? {
        if (path.startsWith("content://")) {
            return try {
                MartianApp.getContext().contentResolver.openInputStream(Uri.parse(path))?.use { it.readBytes().toRequestBody() }
            } catch (e: IOException) {
                null
            }
        }
        return File(path).takeIf { it.isFile }?.asRequestBody(null)
    }

    private companion object {
        val CLIENT = OkHttpClient()
    }
}
