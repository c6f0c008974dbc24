/*
 * Splash screen that implements the ISplashView callbacks and routes the user either to a push
 * target, a splash ad or one of several destination pages. onCreate sets the theme, runs the base
 * setup (which calls init), then asks the SplashPresenter built by createPresenter to start. Each
 * navigation callback first calls isSplashDestroy, which skips navigation when the activity is
 * already closing and otherwise schedules its own finish 150 ms later. Destinations come from
 * service providers or direct activity launches, with startActivityWithMain used for intent-based
 * targets.
 */
package com.cynevel.android.login.page.splash

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.annotation.ViewPolicy
import app.annotation2.StatusBarStyle
import app.camera.dictionary.JsonUtils
import app.avatar.DataCenter
import app.login.splash.SplashAdManager
import app.service.detail.DetailServiceProvider
import app.service.h5.H5ServiceProvider
import app.service.main.MainServiceProvider
import app.service.planet.PlanetServiceProvider
import app.service.square.SquareServiceProvider
import app.service.user.UserServiceProvider
import app.splash.push.PushDispatcher
import app.util.activity.startActivityWithMain
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.SplashParam
import com.cynevel.android.login.page.MeasureGuideActivity
import com.cynevel.android.login.page.phone.LoginActivity
import com.cynevel.android.login.page.userinfo.UserInfoActivity
import com.cynevel.android.middleware.base.BaseActivity
import app.service.virtualparty.VirtualPartyServiceProvider
import i.x.a.h.h.splash.SplashPresenter
import i.x.a.h.h.splash.UserStatusModel
import kotlinx.android.synthetic.main.login_act_splash.*

@ViewPolicy
@StatusBarStyle(show = false)
class SplashActivity : BaseActivity<SplashPresenter>(), ISplashView {
    companion object {
        const val PARAMS_KEY = "params"
        const val TRACK_ID_KEY = "trackId"
    }

    private fun recoverTheme() {
        setTheme(R.style.LoginSplashTheme)

        //9.0以上开启全屏显示
        if (Build.VERSION.SDK_INT >= 28) {
            // Layout params are copied out, changed and assigned back, because the window only
            // applies attributes when they are set again; short-edges mode lets content extend
            // into the display cutout on API 28 and above.
            val lp: WindowManager.LayoutParams = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
    }

    override fun createPresenter(): SplashPresenter {
        return SplashPresenter(this, UserStatusModel())
    }

    override fun dispatchPageWithLogged() {
        val paramsStr: String? = intent.getStringExtra(PARAMS_KEY)
        val trackId = intent.getStringExtra(TRACK_ID_KEY)
        var splashParam: SplashParam? = null
        // A missing or empty params extra leaves splashParam null, so the splash ad is shown.
        paramsStr?.let {
            if (paramsStr.isNotEmpty()) {
                splashParam = JsonUtils.parseObject(
                    paramsStr,
                    SplashParam::class.java
                )
            }
        }
        // Without a track id extra the push is dispatched with a fixed fallback id.
        val pushId = trackId ?: "-100"
        // A parsed param with a non-empty type goes to PushDispatcher; for example, params
        // {"type":""} still falls through to the splash ad inside flRoot.
        splashParam?.let {
            if (it.type.isNotEmpty()) {
                PushDispatcher.dispatchPush(it, pushId, this)
            } else {
                SplashAdManager.showSplashAdView(flRoot, this)
            }
        } ?: let {
            SplashAdManager.showSplashAdView(flRoot, this)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Set before the task-root check, so the flag is raised even when this activity closes at
        // once.
        MartianApp.getInstance().initialized = true
        // When the splash is not the root of its task, it finishes without inflating its layout,
        // and the return skips setContentView.
        if (!isTaskRoot) {
            //不是任务栈根页面时直接关闭
            finish()
            return
        }
        setContentView(R.layout.login_act_splash)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is in place before the base class sets
        // up the window.
        recoverTheme()
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        // startSplash also runs after init has finished a non-root splash; isSplashDestroy then
        // blocks navigation, because the activity is already finishing.
        presenter?.startSplash()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The flags are reapplied each time the window regains focus, so the bars are hidden again
        // after focus returns.
        if (hasFocus) {
            //隐藏导航栏
            val uiOptions: Int = (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
            window.decorView.systemUiVisibility = uiOptions
        }
    }


    override fun id(): String {
        return "LaunchOpen_Page"
    }

    private fun isSplashDestroy(): Boolean {
        // Returns true when the activity is finishing or destroyed, which makes callers skip
        // navigation. Otherwise the finish is posted to flRoot, so it runs after the caller has
        // started the next page; if flRoot is null, no finish is scheduled.
        val isDestroy = isFinishing() || isDestroyed()
        if (!isDestroy) {
            //页面未销毁时，延时150ms关闭
            flRoot?.postDelayed({ finish() }, 150)
        }
        return isDestroy
    }

    override fun toH5Activity(url: String) {
        if (isSplashDestroy()) return
        startActivityWithMain(
            H5ServiceProvider.getH5Service()?.getH5ActivityIntent(url)
        )
    }

    override fun toLoginPage() {
        if (isSplashDestroy()) return
        LoginActivity.startWithDefault()
    }

    override fun toMeasureGuidePage() {
        if (isSplashDestroy()) return
        MeasureGuideActivity.launch(false, 1)
    }

    override fun toMeasureResultPage() {
        if (isSplashDestroy()) return
        PlanetServiceProvider.getPlanetService()?.launchMeasureResultFromSplash()
    }

    override fun toPostDetail(postId: Long, authorId: String) {
        if (isSplashDestroy()) return
        startActivityWithMain(
            DetailServiceProvider.getDetailService()?.getPostDetailIntent(postId, authorId),
            1
        )
    }

    override fun toTagSquare(tagId: Long, tagName: String) {
        if (isSplashDestroy()) return
        startActivityWithMain(
            SquareServiceProvider.getSquareService()?.getTagSquareIntent(tagId, tagName),
            1
        )
    }

    override fun toUnknownPage() {
        if (isSplashDestroy()) return
        MainServiceProvider.getMainService()?.toMainActivity(0, false, false)
        // Replaces the default transition of the main activity just started with the zoom
        // animations.
        overridePendingTransition(R.anim.login_zoom_in, R.anim.login_zoom_out)
    }

    override fun toUserChoicePage() {
        if (isSplashDestroy()) return
        ActivityUtils.startActivity(UserChoiceActivity::class.java)
    }

    override fun toUserHome(userId: String) {
        if (isSplashDestroy()) return
        // When the id matches the logged-in user, the main activity opens instead of the user-home
        // intent.
        if (DataCenter.getUserId() == userId) {
            MainServiceProvider.getMainService()?.toMainActivity(3, false, false)
            overridePendingTransition(R.anim.login_zoom_in, R.anim.login_zoom_out)
        } else {
            startActivityWithMain(
                UserServiceProvider.getUserService()?.getUserHomeIntent(userId),
                1
            )
        }
    }

    override fun toUserInfoPage() {
        if (isSplashDestroy()) return
        UserInfoActivity.start(false)
    }

    override fun bindEvent() {
    }


    override fun params(): Map<String, String> {
        // Reports the current splash ad id under the task_id key.
        return mapOf(Pair("task_id", SplashAdManager.currentSplashId))
    }

    override fun toRenroRoList() {
        if (isSplashDestroy()) return
        startActivityWithMain(
            VirtualPartyServiceProvider.getRenroRoService()?.geRoomListIntent(5)
        )
    }
}
