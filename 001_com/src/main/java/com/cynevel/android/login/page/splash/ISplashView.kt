/*
 * The splash screen as its presenter routes it.
 */
package com.cynevel.android.login.page.splash

import cn.talvafen.lib.basic.mvp.IView
import com.cynevel.android.login.ad.IOperateView

interface ISplashView : IView, IOperateView {
    fun toLoginPage()

    fun toUserChoicePage()

    fun toUserInfoPage()

    fun toMeasureGuidePage()

    fun toMeasureResultPage()

    fun dispatchPageWithLogged()
}
