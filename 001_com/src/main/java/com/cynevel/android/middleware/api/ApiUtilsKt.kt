/*
 * Adapts network callbacks to the ResultCallback interface, treating a server code of 10001 as
 * success and any other code as failure. One adapter reads a raw OkHttp response body as JSON for
 * INetCallBack. The other unwraps an HttpResult for IHttpCallback and sends every failure through
 * one lazily created CodeVerify, which checks the code and then formats the message.
 */
package com.cynevel.android.middleware.api

import cn.talvafen.android.net.HttpResult
import cn.talvafen.android.net.winter.api.INetCallBack
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.exception.SoulException
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import callback.ResultCallback
import errors.ErrorCodes
import okhttp3.Response
import org.json.JSONObject
import app.util.ResourceUtils

val codeVerifyLazy = lazy { CodeVerify() }

internal fun INetCallBack.toResultCallback() = object: ResultCallback<Response>{
    override fun onError(code: Int, errorCode: String?, throwable: Throwable?) {
        failed(code, errorCode ?: "")
    }

    override fun onSuccess(response: Response?) {
        try {
            val result = response?.body?.string()
            if (result.isNullOrEmpty()) {
                // A null or empty body is reported as code -101 with the shared connection-error
                // text.
                failed(-101, ResourceUtils.getString(R.string.common_connection_error))
            } else {
                val jObj = JSONObject(result)
                val code = jObj.getInt("code")
                if (10001 == code) {
                    // success
                    this@toResultCallback.success(jObj)
                } else {
                    failed(code, jObj.getString("message"))
                }
            }
        } catch (t: Throwable) {
            // Failures while reading the body or parsing JSON land here, including a missing
            // "code" or a missing "message" field; ErrorCodes.codeOf picks the reported code.
            failed(ErrorCodes.codeOf(t), t.message)
        }
    }

}

private fun getCodeVerify(): CodeVerify = codeVerifyLazy.value

internal fun <T> IHttpCallback<T>.toHttpResultCallback() = object: ResultCallback<HttpResult<T>>{

    override fun onError(code: Int, errorCode: String?, throwable: Throwable?) {
        // checkValid runs before the message is formatted, and both calls use the same lazily
        // created CodeVerify instance.
        getCodeVerify().checkValid(code)
        this@toHttpResultCallback.onError(code, getCodeVerify().formatCodeMessage(code, errorCode))
    }

    override fun onSuccess(httpResult: HttpResult<T>) {
        if (httpResult.code != 10001) {
            // A non-10001 result is routed through this object's own onError, so it also passes
            // through checkValid and message formatting before reaching the caller.
            onError(httpResult.code, httpResult.msg, SoulException(httpResult.code, httpResult.msg))
            return
        }
        onNext(httpResult.data)
    }
}
