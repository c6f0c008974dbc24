/*
 * The region step of sign-up: the description of the region picked so far, and the binding of a
 * region to the account, which the server allows once. A bound region is saved as the user's.
 */
package com.cynevel.android.login.page.region

import androidx.lifecycle.MutableLiveData
import app.login.api.LoginRequest
import app.util.ResourceUtils
import com.cynevel.android.login.R
import com.cynevel.android.middleware.base.viewmodel.BaseKotlinViewModel
import com.cynevel.android.middleware.demand.user.UserManager
import com.talnodor.rxretrofit.interfaces.IHttpCallback

class RegionViewModel : BaseKotlinViewModel() {
    private val regionDesc = MutableLiveData<String?>()
    private val bindResult = MutableLiveData<Pair<Boolean, String>>()

    fun regionDesc() = regionDesc

    /** Whether the region was bound, and the message to show. */
    fun bindResult() = bindResult

    fun bindRegion(region: String) {
        LoginRequest.bindRegion(region, object : IHttpCallback<Any> {
            override fun onNext(t: Any?) {
                UserManager.saveRegion(region)
                bindResult.postValue(true to ResourceUtils.getString(R.string.register_page_choose_region_success_toast))
            }

            override fun onError(errorCode: Int, msg: String?) {
                bindResult.postValue(false to (if (msg.isNullOrEmpty()) ResourceUtils.getString(R.string.common_toast_net_error) else msg))
            }
        })
    }
}
