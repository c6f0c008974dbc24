/*
 * Requests an UploadToken through UploadRepository. Once onNext gets a non-null token, it uploads
 * a file through UploadManager's api with an adapter callback that reports the outcome. The temp
 * path is used only for the token request and the real path is the file uploaded, so a failure can
 * come from either stage.
 */
package com.cynevel.android.middleware.upload

import app.upload.UploadRepository
import app.util.ResourceUtils
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.bean.UploadToken
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

object UploadHelper {

    /**
     * Both NetCallback entry points pass this as source; the TokenCallback variant takes source
     * from its caller.
     */
    const val UPLOAD_SOURCE_OTHER = 2  //其它上传
    const val UPLOAD_SOURCE_CHAT = 1  //聊天上传

    /**
     * 获取上传Token并上传文件，通过回调返回结果
     *
     * @param tempPath 用于获取Token，临时文件路径
     * @param realPath 真实文件路径
     * @param callback 回调
     */
    @JvmStatic
    fun getUploadToken(tempPath: String, realPath: String, type: Int, callback: NetCallback) {
        UploadRepository.uploadWithCallback(tempPath, type, UPLOAD_SOURCE_OTHER, object : SimpleHttpCallback<UploadToken>() {
            override fun onNext(uploadToken: UploadToken?) {
                // A null token ends the flow without an upload, and the caller gets failure with
                // an empty message and code -100.
                uploadToken?.let {
                    uploadToOss(it, realPath, callback)
                } ?: callback.onCallback(false, null, "", -100)
            }

            override fun onError(what: Int, message: String) {
                super.onError(what, message)
                // A token request error reports its what value as code, with a localized failure
                // string, after the base class's onError has run.
                callback.onCallback(false, null, ResourceUtils.getString(R.string.common_upload_fail), what)
            }
        })
    }

    /**
     * Same flow as getUploadToken, except the success url is the token's fileUrl instead of its
     * key.
     */
    @JvmStatic
    fun getUploadTokenForH5(tempPath: String, realPath: String, type: Int, callback: NetCallback) {
        UploadRepository.uploadWithCallback(tempPath, type, UPLOAD_SOURCE_OTHER, object : SimpleHttpCallback<UploadToken>() {
            override fun onNext(uploadToken: UploadToken?) {
                uploadToken?.let {
                    uploadToOssForH5(it, realPath, callback)
                } ?: callback.onCallback(false, null, "", -100)
            }

            override fun onError(what: Int, message: String) {
                super.onError(what, message)
                callback.onCallback(false, null, ResourceUtils.getString(R.string.common_upload_fail), what)
            }
        })
    }

    @JvmStatic
    fun getUploadToken(tempPath: String, uploadFilePath: String, type: Int, source: Int, callback: TokenCallback) {
        // Here source comes from the caller, e.g. UPLOAD_SOURCE_CHAT, instead of always being
        // UPLOAD_SOURCE_OTHER.
        UploadRepository.uploadWithCallback(tempPath, type, source, object : SimpleHttpCallback<UploadToken>() {
            override fun onNext(uploadToken: UploadToken?) {
                uploadToken?.let {
                    uploadToOss(it, uploadFilePath, callback)
                } ?: callback.onCallback(false, null)
            }

            override fun onError(what: Int, message: String) {
                super.onError(what, message)
                // A null token and a request error both reach the caller as false with a null
                // token, so the caller cannot tell the two apart.
                callback.onCallback(false, null)
            }
        })
    }

    /** The name most callers use for [getUploadToken] with a source. */
    @JvmStatic
    fun uploadFilePath(tempPath: String, uploadFilePath: String, type: Int, source: Int, callback: TokenCallback) =
        getUploadToken(tempPath, uploadFilePath, type, source, callback)

    private fun uploadToOss(uploadToken: UploadToken, filePath: String, callback: NetCallback) {
        UploadManager.Companion.api.upload(uploadToken, uploadToken.key, filePath, NetUploadCallback(callback, uploadToken))
    }

    private fun uploadToOss(uploadToken: UploadToken, filePath: String, callback: TokenCallback) {
        UploadManager.Companion.api.upload(uploadToken, uploadToken.key, filePath, TokenUploadCallback(callback, uploadToken))
    }

    private fun uploadToOssForH5(uploadToken: UploadToken, filePath: String, callback: NetCallback) {
        UploadManager.Companion.api.upload(uploadToken, uploadToken.key, filePath, FileUrlUploadCallback(callback, uploadToken))
    }

    /**
     * The url argument holds a key or a fileUrl, depending on the entry point, and is null when
     * the token request failed.
     */
    interface NetCallback {
        /**
         * 回调
         *
         * @param isSuccess 是否成功
         * @param url       上传成功后的url地址
         * @param msg       返回的消息
         * @param code      返回码
         */
        fun onCallback(isSuccess: Boolean, url: String?, msg: String?, code: Int)
    }

    /**
     * The token is null only when no token was obtained; after an upload attempt, it is the token
     * that was used.
     */
    interface TokenCallback {
        /**
         * 回调
         *
         * @param isSuccess 是否成功
         */
        fun onCallback(isSuccess: Boolean, token: UploadToken?)
    }
}
