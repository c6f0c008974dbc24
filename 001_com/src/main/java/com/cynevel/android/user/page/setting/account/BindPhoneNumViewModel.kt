/*
 * Backs a phone-binding screen. It reads the stored region, area code and number, checks a number
 * against a length rule, and asks the server whether the number is already registered.
 * bindPhoneNum posts START on requestState and calls checkRegister. When the call succeeds, it
 * posts FINISHED and then a result holding the registration flag, area and number to
 * bindResultLiveData. When the call fails, only FINISHED is posted. It can also highlight a
 * keyword in any TextView with a single shared highlighter.
 */
package com.cynevel.android.user.page.setting.account

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.login.api.LoginRequest
import cn.talvafen.android.lib.common.utils.TextHighLightUtil
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.entity.login.BindPhoneNumResult
import com.cynevel.android.entity.login.LoginPostBean
import com.cynevel.android.entity.login.NetworkRequestState
import com.cynevel.android.middleware.base.viewmodel.BaseKotlinViewModel
import com.cynevel.android.user.R
import com.cynevel.android.login.util.LoginHelper
import skin.support.content.res.SkinCompatResources
import app.util.ResourceUtils

class BindPhoneNumViewModel : BaseKotlinViewModel() {

    var bindResult: BindPhoneNumResult = BindPhoneNumResult.UNKNOWN

    val requestState = MutableLiveData<NetworkRequestState>()

    val bindResultLiveData = MutableLiveData<PhoneBindState>()

    /**
     * Built once on first use, with its color read through the skin-aware resources. Every
     * highlightKeyword call reuses this instance, so each call rebinds it to the TextView it is
     * given.
     */
    private val textHighLightUtil: TextHighLightUtil by lazy {
        TextHighLightUtil().apply {
            setHighlightColor(
                SkinCompatResources.getColor(
                    MartianApp.getInstance(),
                    R.color.color_s_14
                )
            )
        }
    }

    /**
     * 读取国家区号和地区信息
     */
    fun readPhoneInfo(resultData: (region: String, areaCode: String, tvLoginPhone: String) -> Unit) {
        val phoneInfo = LoginHelper.getPhoneInfo()
        // Missing fields become empty strings, so the callback always gets non-null text.
        val region = phoneInfo.region ?: ""
        val areaCode = phoneInfo.area ?: ""
        val tvLoginPhone = phoneInfo.phoneNumber ?: ""
        resultData(region, areaCode, tvLoginPhone)
    }

    /**
     * 检查手机号是否注册
     */
    private fun isRegister(loginPostBean: LoginPostBean, function: (isRegister: Boolean) -> Unit) {
        // A null success body counts as not registered. On error the callback is never invoked, so
        // observers see FINISHED with no bind result.
        LoginRequest.checkRegistered(
            loginPostBean, createHttpCallbackWithFailure(
                onSuccess = {
                    function.invoke(it ?: false)
                },
                onFailed = { _, _ ->
                    requestState.postValue(NetworkRequestState.FINISHED)
                }
            )
        )
    }

    fun bindPhoneNum(phoneArea: String, phoneNumber: String) {
        // START is posted before the request so observers can show a loading state. FINISHED is
        // posted before the result, so loading ends before the result is handled.
        requestState.postValue(NetworkRequestState.START)
        isRegister(LoginPostBean(phoneArea, phoneNumber)) {
            requestState.postValue(NetworkRequestState.FINISHED)
            bindResultLiveData.postValue(BindPhoneCheckResult(it, phoneArea, phoneNumber))
        }
    }

    /**
     * 检查手机号是否有效
     */
    fun isValidPhone(content: String, area: String): Boolean {
        // The area is trimmed first, so " 86" counts as "86". For "86" at least 11 characters are
        // needed: "1380013800" (10) fails and "13800138000" (11) passes. Any other area accepts
        // any non-empty text.
        return when (area.trim()) {
            "86" -> content.length >= 11
            else -> {
                content.isNotEmpty()
            }
        }
    }

    /**
     * 高亮相应关键字
     */
    fun highlightKeyword(originalTextView: TextView, keyWord: String) {
        textHighLightUtil.bind(originalTextView)
        originalTextView.isClickable = true
        textHighLightUtil.setHighlightColor(ResourceUtils.getColor(R.color.color_s_14))
        textHighLightUtil.highlight(keyWord)
    }
}
