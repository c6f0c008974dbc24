/*
 * Fetches an upload token from the upload API in one of two ways. The caller can subscribe to the
 * returned Observable, or use ApiManager.requestWithCallback, which runs the same request and
 * reports to the given callback.
 */
package app.upload

import app.api.ApiManager
import cn.talvafen.android.net.HttpResult
import com.cynevel.android.middleware.bean.UploadToken
import com.cynevel.android.middleware.upload.IUploadApi
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable

object UploadRepository {
    fun getUploadToken(auth: String?, prefix: Int, fileType: Int): Observable<HttpResult<UploadToken>> {
        return ApiManager.createService(IUploadApi::class.java).getUploadToken(auth, prefix, fileType)
    }

    fun uploadWithCallback(auth: String?, prefix: Int, fileType: Int, callback: SimpleHttpCallback<UploadToken>?) {
        ApiManager.requestWithCallback(getUploadToken(auth, prefix, fileType), callback)
    }
}
