package com.cynevel.android.login.page.userinfo

import android.view.View
import cn.talvafen.lib.basic.mvp.ILoadingView
import com.cynevel.android.login.bean.RandomAvatar

/**
 * 完善资料页
 */
interface UserInfoView : ILoadingView {

    /** type is one of BaseActivity.ToastType's kinds. */
    fun showSoulToast(type: Int, message: String?)

    fun hideLoading()

    /** nextView is the button that sent the signature; the page moves on only on success. */
    fun onSignatureUpdated(nextView: View, isSuccess: Boolean, errorMessage: String?)

    fun showCustomAvatar(avatarUrl: String)

    fun refreshRandomAvatar(randomAvatar: List<RandomAvatar>)

    fun toCustomAvatar(params: MutableMap<String, String>)

    fun toMeasureGuide()
}
