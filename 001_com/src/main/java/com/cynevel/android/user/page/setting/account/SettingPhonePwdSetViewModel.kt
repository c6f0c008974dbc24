/*
 * Backs the phone password page: sets the password of the account of an area code and number
 * (sent as its MD5 digest, as the sign-in pages send it) and reports the request's start and
 * finish, or its failure.
 */
package com.cynevel.android.user.page.setting.account

import androidx.lifecycle.MutableLiveData
import app.login.api.LoginRequest
import app.util.HexUtils
import com.cynevel.android.entity.login.NetworkRequestState
import com.cynevel.android.entity.user.NetworkRequestFail
import com.cynevel.android.login.bean.ResetPwdRequestInfo
import com.cynevel.android.login.util.MD5Utils
import com.cynevel.android.middleware.base.viewmodel.BaseKotlinViewModel
import com.talnodor.rxretrofit.interfaces.IHttpCallback

class SettingPhonePwdSetViewModel : BaseKotlinViewModel() {

    val networkState = MutableLiveData<NetworkRequestState>()

    val networkFail = MutableLiveData<NetworkRequestFail>()

    fun resetPassword(password: String, area: String, phone: String) {
        networkState.postValue(NetworkRequestState.START)
        val info = ResetPwdRequestInfo(area = area, phone = phone, passwordDigest = HexUtils.encodeHexString(MD5Utils.md5(password)))
        LoginRequest.resetPassword(info, object : IHttpCallback<Any?> {
            override fun onNext(t: Any?) {
                networkState.postValue(NetworkRequestState.FINISHED)
            }

            override fun onError(code: Int, errorMessage: String?) {
                networkFail.postValue(NetworkRequestFail(code, errorMessage ?: ""))
            }
        })
    }
}
