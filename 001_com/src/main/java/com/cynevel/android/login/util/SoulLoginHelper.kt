/*
 * Keeps session state in step with the rest of the app. logout tears down chat, stored credentials
 * and the analytics uid. saveLoginInfo stores a server user or diverts a blocked one, and
 * onRegisterSuccess records attribution and the registration day. dispatchLoginModule reads the
 * stored token and profile to decide which onboarding step comes next, reporting each state
 * through one callback.
 */
package com.cynevel.android.login.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.annotation.MainThread

import cn.talvafen.android.lib.analyticsV2.SoulAnalyticsV2
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.utils.log.SOLogUtil

import com.cynevel.android.entity.login.LoginUserInfo
import com.cynevel.android.entity.login.UserLoginState
import com.cynevel.android.login.R
import com.cynevel.android.login.page.phone.WelcomeActivity
import com.cynevel.android.middleware.config.ConfigHelper
import com.cynevel.android.middleware.demand.attribution.AttributionHelper
import com.cynevel.android.middleware.demand.attribution.RegisterFromType
import com.cynevel.android.middleware.demand.user.UserCache
import com.cynevel.android.middleware.demand.user.UserManager
import app.common.DeviceUtils
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.middleware.utils.sp.UserSpUtils

import app.permission.PermissionChecker

import app.service.chat.ChatServiceProvider
import io.reactivex.disposables.Disposable

import app.service.planet.PlanetServiceProvider
import app.splash.push.SplashPreferences

import java.util.Calendar

import android.Manifest
import app.util.ResourceUtils
import app.util.PreferenceUtils

object SoulLoginHelper {
    /**
     * Bound to the main looper, so logoutOnMainThread can be called from any thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 退出登录（登出 im 和 清除 token、用户信息）
     */
    @JvmStatic
    fun logout() {
        SplashPreferences.clearDraft()
        ChatServiceProvider.getChatService()?.let {
            // runCatching keeps a failing chat logout from stopping the clearing of login info and
            // config below.
            runCatching {
                it.imLogout(null)
            }
        }
        UserManager.clearLoginInfo()
        // 免密登录标志
        PreferenceUtils.putString("password_free_flag", "")
        SoulAnalyticsV2.getInstance().setUid("")

        ConfigHelper.onLogout()
        WelcomeActivity.launchWelcome()
    }

    fun logoutOnMainThread() {
        // Posting instead of calling directly means logout runs after the current main-thread
        // task, even when the caller is already on the main thread.
        mainHandler.post {
            logout()
        }
    }

    /**
     * 请求权限
     *
     * @param activity
     * @param action
     * @return
     */
    fun requestPermissions(activity: Activity, action: (success: Boolean) -> Unit): Disposable {
        val checker = PermissionChecker(activity)
        // The request yields a Boolean. action always receives it first; on false, a confirm
        // dialog also appears whose positive button opens the app settings page. The caller owns
        // the returned Disposable.
        return checker.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe { success ->
                    action(success)
                    if (!success) {
                        DialogUtils.showConfirmDialog(activity, ResourceUtils.getString(R.string.login_permission_dialog_title),
                                ResourceUtils.getString(R.string.common_cancel),
                                ResourceUtils.getString(R.string.common_setting),
                                ResourceUtils.getString(R.string.login_permission_dialog_content),
                                object : DialogUtils.DialogCallback() {
                                    override fun sure() {
                                        DeviceUtils.openAppSettings(activity)
                                    }
                                })
                    }
                }
    }

    /**
     * 保存用户信息
     *
     * @param user
     */
    fun saveLoginInfo(user: LoginUserInfo?) {
        val userInfo = user ?: return

        // A user with state 2 is passed to AccountStateHandler with the top activity, and nothing
        // is saved, so UserManager keeps no token for it.
        if (userInfo.state == 2) {
            BlockAccountTipsDialog.show(MartianApp.getInstance().topActivity, userInfo.id)
            return
        }

        // A null token is stored as empty, which isUserLogin in dispatchLoginModule treats as not
        // logged in.
        val token = userInfo.token ?: ""
        val ownerUser = userInfo.transformToMine()
        val region = userInfo.region
        UserManager.saveUser(ownerUser, token)
        UserManager.saveRegion(region)
        ConfigHelper.onLogin()
    }

    /**
     * 注册成功
     *
     * @param user
     */
    fun onRegisterSuccess(user: LoginUserInfo?, registerType: RegisterFromType) {
        AttributionHelper.onUserRegister(registerType)
        SOLogUtil.i("register day = " + Calendar.getInstance().get(Calendar.YEAR) + "," + Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
        // Stored as year, day of year and a trailing 0, joined by commas.
        PreferenceUtils.putString("sp_register_day", Calendar.getInstance().get(Calendar.YEAR).toString() + "," + Calendar.getInstance().get(Calendar.DAY_OF_YEAR).toString() + ",0")
        ConfigHelper.onRegister()

    }

    /**
     * @param targetPage 分发登录流程，区分用户的登录状态
     */
    @MainThread
    fun dispatchLoginModule(targetPage: (UserLoginState) -> Unit) {
        // Besides answering, this restores the cached user into UserManager when a token exists,
        // so the checks below see it through getMine.
        val isUserLogin = {
            val token = UserManager.getToken()
            if (TextUtils.isEmpty(token)) {
                false
            } else {
                val mine = UserCache.getCachedMine()
                if (mine == null) {
                    false
                } else {
                    UserManager.saveUser(mine, token)
                    true
                }
            }
        }

        val isRegionCompleted = {
            val region = UserManager.getRegion()
            region.isNotEmpty() && region != "UNK_EMAIL" && region != "UNKNOWN"
        }

        val isUserInfoCompleted = {
            val user = UserManager.getMine()
            if (user == null) {
                false
            } else {
                val signature = user.signature
                !(signature == null || signature.isEmpty())
            }
        }
        // 检测测试题完成情况
        val isTestCompleted = { done: () -> Unit ->
            PlanetServiceProvider.getPlanetService()?.isMeasureRequired { measured, _ ->
                if (!measured) {
                    done.invoke()
                } else {
                    targetPage(UserLoginState.WRITE_TEST_QUESTIONS)
                }
            } ?: run { done.invoke() }
        }
        val isSoulMatchCompleted = {
            UserSpUtils.getBoolean("SP_PLANET_REGISTER_MATCH_COMPLETED", true)
        }
        when {
            !isUserLogin() -> targetPage(UserLoginState.NOT_LOGIN)
            else -> {
                // targetPage can fire twice per dispatch: HAS_TOKEN first, then one follow-up
                // state. For example, a missing region gives HAS_TOKEN and then INPUT_REGION.
                targetPage(UserLoginState.HAS_TOKEN)
                when {
                    !isRegionCompleted() -> {
                        targetPage(UserLoginState.INPUT_REGION)
                    }
                    !isUserInfoCompleted() -> {
                        targetPage(UserLoginState.INPUT_USER_INFO)
                    }
                    else -> {
                        isTestCompleted {
                            if (!isSoulMatchCompleted()) {
                                targetPage(UserLoginState.MATCH_SOUL_USER)
                            } else {
                                targetPage(UserLoginState.TO_MAIN)
                            }
                        }
                    }
                }
            }
        }
    }

}
