/*
 * Base activity for screens that offer third-party sign-in. It watches its view model's login
 * results and opens the matching next step. It also forwards activity results to
 * LoginPlatformManager so the SDK can finish authorization. Subclasses supply a view model
 * extending ThirdLoginViewModel.
 */
package com.cynevel.android.login.page.phone

import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import com.cynevel.android.entity.login.ThirdLoginError
import com.cynevel.android.entity.login.ThirdLoginMain
import com.cynevel.android.entity.login.ThirdLoginMatch
import com.cynevel.android.entity.login.ThirdLoginRegion
import com.cynevel.android.entity.login.ThirdLoginTest
import com.cynevel.android.entity.login.ThirdLoginUserInfo
import com.cynevel.android.login.page.MeasureGuideActivity
import com.cynevel.android.login.page.region.SetRegionActivity
import com.cynevel.android.login.page.userinfo.UserInfoActivity
import com.cynevel.android.middleware.base.viewmodel.BaseViewModelActivity
import com.cynevel.android.middleware.exts.ActivityExts
import app.service.main.MainServiceProvider
import app.service.planet.PlanetServiceProvider
import com.cynevel.android.third.login.LoginPlatformManager

abstract class ThirdLoginActivity<VM : ThirdLoginViewModel> : BaseViewModelActivity<VM>() {

    /**
     * Only the main target finishes this activity; the other targets open a screen on top and
     * leave this one in the back stack. Observation is tied to this activity's lifecycle.
     */
    private fun observeLoginResult(){
        viewModel.loginResultLiveData.observe(ActivityExts.asLifecycleOwner(this)) {
            if (it is ThirdLoginError) {
                showOtherError(it.message)
            } else if (it is ThirdLoginRegion) {
                SetRegionActivity.start()
            } else if (it is ThirdLoginUserInfo) {
                UserInfoActivity.start(true)
            } else if (it is ThirdLoginTest) {
                MeasureGuideActivity.launch(false, 1)
            } else if (it is ThirdLoginMatch) {
                PlanetServiceProvider.getPlanetService()?.launchMeasureResultFromSplash()
            } else if (it is ThirdLoginMain) {
                MainServiceProvider.getMainService()?.toMainActivity(0, true, false)
                finish()
            }
        }
    }

    /**
     * The observer is registered once per creation, after the base setup has run.
     */
    override fun onCreate2(savedInstanceState: Bundle?) {
        super.onCreate2(savedInstanceState)
        observeLoginResult()
    }

    /**
     *  结果回调处理
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data intent
     */
    @CallSuper
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on without filtering by request code. Because of CallSuper,
        // subclasses that override this method must call it, or the manager never receives the
        // results.
        LoginPlatformManager.onActivityResult(requestCode, resultCode, data)
    }
}
