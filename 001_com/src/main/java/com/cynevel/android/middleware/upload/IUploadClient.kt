/*
 * Declares an upload client: refreshSecurityToken takes a new key id, secret and token, and
 * uploadObject sends a local file to a bucket, reporting through a callback.
 */
package com.cynevel.android.middleware.upload

interface IUploadClient {
    fun refreshSecurityToken(accessKeyId: String?, accessKeySecret: String?, securityToken: String?)

    /**
     * 上传文件
     *
     * @param bucketName     存储空间名称
     * @param fileFolder     上传到服务器根目录（可选）
     * @param uploadFilePath 上传文件的本地路径
     * @param callback       结果回调
     */
    fun uploadObject(bucketName: String?, fileFolder: String?, uploadFilePath: String?, callback: UploadManager.OnUploadCallback)
}
