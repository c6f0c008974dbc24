/*
 * Builds the app's startup task graph and hands it to LaunchPipeline. execute first registers
 * three header tasks, then declares each named BootTask with its block, the process and thread
 * mode it runs in, and the tasks it must wait for. The private init methods are the task bodies.
 * Most of them read keys from AppKeyConstant, which is why the utility, analytics, third-party
 * SDK, network and main-UI tasks depend on the app-key task. The companion's Rx error logger is
 * reached only through the handler that initRxErrorHandler installs.
 */
package com.cynevel.android.international

import android.app.Application
import androidx.annotation.MainThread
import apiclient.ApiClient
import appinit.UiInitializer
import cn.cynevel.insight.launchpipeline.core.LaunchPipeline
import cn.cynevel.insight.launchpipeline.core.task.Task
import cn.talvafen.android.cache.WebViewCacheInterceptor
import cn.talvafen.android.cache.WebViewCacheInterceptorInst
import cn.talvafen.android.lib.analyticsV2.SoulAnalyticsV2
import cn.talvafen.baseutility.Utility
import cn.talvafen.imlib.ImClient
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.facebook.FacebookSdk
import com.cynevel.android.chat.helper.ChatHelper
import com.cynevel.android.chat.helper.ImListener
import com.cynevel.android.flutter.basic.SAFlutterKit
import com.cynevel.android.h5.utils.H5Helper
import com.cynevel.android.h5.utils.WebViewDirHelper
import com.cynevel.android.middleware.config.AppConfig
import com.cynevel.android.middleware.config.AppKeyConstant
import com.cynevel.android.middleware.config.ConfigHelper
import com.cynevel.android.middleware.demand.attribution.AttributionHelper
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.utils.ActivityLifecycleHelper
import com.cynevel.android.middleware.utils.DeviceInfo2
import com.cynevel.android.middleware.levitatewindow.LevitateWindow
import com.cynevel.component.componentlib.router.ARouterHelper
import com.vanniktech.emoji.EmojiManager
import com.talnodor.jsbridge.BridgeWebView
import component.ComponentManager
import emoji.AppEmojiProvider
import netconfig.NetConfig
import netconfig.NetConfigManager
import rx.RxHooks
import skin.support.SkinCompatManager
import skinlayouts.LayoutSkinInflater
import skinviews.BaseViewSkinInflater
import skinviews.ExtraViewSkinInflater
import skinwidgets.WidgetSkinInflater
import storage.SharedPrefs
import app.sdk.constants.H5Urls

/**
 * Holds only the application and the main-process flag. Task blocks are closures, so they read
 * these fields when the pipeline runs them, not when execute declares them.
 */
class StartupManager(
    private val application: Application,
    private val mainProcess: Boolean
) {
    companion object Factory {
        @JvmStatic
        fun create(application: Application, isMainProcess: Boolean): StartupManager =
            StartupManager(application, isMainProcess)

        /**
         * A null throwable is dropped. Otherwise the same throwable is logged with a fixed message
         * and then passed to AppConfig.reportError, so each Rx error reaches both the log and the
         * error report.
         */
        private fun logRxError(throwable: Throwable?) {
            throwable?.let {
                SOLogUtil.errorWithThrowable(
                    it,
                    "RxJava has error."
                )
                AppConfig.reportError(it)
            }
        }
    }

    /**
     * Makes a fixed set of H5 page URLs the pre-whitelist of the shared WebView cache interceptor,
     * then initialises that singleton and forces it on.
     */
    private fun initWebViewCache() {
        val normalUrls = listOf(
            H5Urls.homeUrl(),
            H5Urls.profileUrl(),
            H5Urls.MESSAGE_URL,
            H5Urls.taskUrl(),
            H5Urls.shopUrl(),
            H5Urls.vipUrl,
            H5Urls.RECHARGE_URL,
            H5Urls.EVENT_URL
        )

        val builder: WebViewCacheInterceptor.Builder =
            WebViewCacheInterceptor.Builder(application)
        // A BridgeWebView is built here only to be handed to setPreWhitelist. Android requires
        // WebViews to be created on the UI thread, and the main-UI task that calls this method
        // runs in UI mode.
        builder.setPreWhitelist(BridgeWebView(application), normalUrls)
        WebViewCacheInterceptorInst.getInstance().init(builder)
        // Force mode is switched on only after init has configured the same singleton from the
        // builder.
        WebViewCacheInterceptorInst.getInstance().enableForce(true)
    }

    @MainThread
    fun execute() {
        // The block only declares tasks under the name Startup. The pipeline decides when and on
        // which thread each setBlock body runs, ordered by addDependencies.
        LaunchPipeline.bootTaskStart(application, false, true, "Startup") {
            // Header tasks are registered before any named task is declared.
            handleHeaderTask()

            // This is the root of the graph: five other tasks list it as a dependency, and it is
            // declared for all processes.
            taskOf(BootTask.appKeyTask()) {
                setBlock { AppKeyConstant.init(application) }
                processMode = Task.ProcessMode.All
                enabledValue = false
            }

            taskOf(BootTask.routerTask()) {
                // The login check is passed as a lambda, so UserManager.isLogin() is evaluated
                // whenever the router calls it, not once at init.
                setBlock { ARouterHelper.initRouter(application, false) { UserManager.isLogin() } }
                enabledValue = false
            }

            // Runs on the UI thread in every process, after the app key, because initUtility reads
            // AppKeyConstant.appKey().
            taskOf(BootTask.utilityTask()) {
                setBlock { initUtility() }
                processMode = Task.ProcessMode.All
                runMode = Task.RunMode.UI
                addDependencies(BootTask.appKeyTask())
            }

            taskOf(BootTask.analyticsTask()) {
                setBlock { initAnalytics() }
                processMode = Task.ProcessMode.All
                // Waits for both the key and the utility task, since initAnalytics also reads the
                // key.
                addDependencies(BootTask.appKeyTask(), BootTask.utilityTask())
            }

            taskOf(BootTask.thirdPartySdkTask()) {
                setBlock { initThirdPartySdk() }
                // Same ordering as analytics; the API client receives the app key and a new
                // ApiConfig.
                addDependencies(BootTask.appKeyTask(), BootTask.utilityTask())
            }

            taskOf(BootTask.imTask()) {
                setBlock { initImLib() }
                enabledValue = false
            }

            taskOf(BootTask.networkConfigTask()) {
                setBlock { initNetworkConfig() }
                enabledValue = false
                addDependencies(BootTask.appKeyTask())
            }

            taskOf(BootTask.rxErrorTask()) {
                setBlock { initRxErrorHandler() }
                enabledValue = false
            }

            taskOf(BootTask.emojiTask()) {
                setBlock { EmojiManager.install(AppEmojiProvider()) }
                enabledValue = false
            }

            taskOf(BootTask.facebookTask()) {
                setBlock { initFacebook() }
                enabledValue = false
            }

            taskOf(BootTask.componentTask()) {
                setBlock { initComponent() }
                enabledValue = false
            }

            // Declared for the UI thread and ordered after the third-party SDK task, so
            // SharedPrefs.init follows ApiClient.init.
            taskOf(BootTask.prefsTask()) {
                setBlock { SharedPrefs.init() }
                runMode = Task.RunMode.UI
                enabledValue = false
                addDependencies(BootTask.thirdPartySdkTask())
            }

            taskOf(BootTask.mainUiTask()) {
                // These steps run in sequence on the UI thread: H5 helper, WebView cache, skin,
                // floating window, attribution, UI initializer, Flutter and config. An exception
                // thrown by one step skips every step after it.
                setBlock {
                    H5Helper.init(application)
                    initWebViewCache()
                    initSkin()
                    LevitateWindow.getInstance().setAppContext(application)
                    AttributionHelper.init(application)
                    UiInitializer.init(application)
                    SAFlutterKit.initFlutter()
                    ConfigHelper.init()
                }
                runMode = Task.RunMode.UI
                enabledValue = false
                addDependencies(BootTask.appKeyTask())
            }
        }
    }

    /**
     * Registers three named header tasks; the WebView directory and activity lifecycle helpers
     * both receive the main-process flag.
     */
    private fun handleHeaderTask() {
        BootTask.registerHeaderTask("app_log") {
            SOLogUtil.init("ExampleApp", false)
        }

        BootTask.registerHeaderTask("app_webviewdir") {
            WebViewDirHelper.init(application, mainProcess)
        }

        BootTask.registerHeaderTask("app_activitylifecycle") {
            ActivityLifecycleHelper.register(application, mainProcess)
        }
    }

    private fun initComponent() {
        ComponentManager.init(application)
    }

    private fun initUtility() {
        // Any Exception is only printed, so the block returns normally and tasks that depend on it
        // still see it finish.
        try {
            Utility.getInstance()
                .init(
                    application,
                    AppKeyConstant.appKey(),
                    "2.65.1",
                    UserManager.channel(),
                    UserManager.token()
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initAnalytics() {
        val instance = SoulAnalyticsV2.getInstance()
        // runCatching catches every Throwable, not only Exception. A failure in any call prints
        // its stack trace and skips the calls after it, for example setUid when initialize throws.
        runCatching {
            instance.initialize(
                application,
                AppKeyConstant.appKey(),
                "2.65.1",
                "231114000",
                DeviceInfo2.deviceId(),
                UserManager.channel(),
                false,
                mainProcess
            )
            // The user id is set after initialize; setting it earlier would target an
            // uninitialised instance.
            instance.setUid(UserManager.userId())
            instance.onAppStart()
            // The callback decides whether heartbeats continue while the app is in the background.
            instance.setHeartBeatSwichCallBack(HeartBeatCallback())
        }.exceptionOrNull()?.printStackTrace()
    }

    /**
     * Init Facebook SDK; failures are ignored.
     */
    private fun initFacebook() {
        try {
            FacebookSdk.sdkInitialize(application)
        } catch (e: Exception) {
        }
    }

    private fun initImLib() {
        // No catching here, so an exception from init skips the listener, the environment handler
        // and ChatHelper setup.
        ImClient.getInstance().init(application, UserManager.userId(), DeviceInfo2.deviceUuid())
        ImClient.getInstance().setListener(ImListener())
        // DomainEnvironment supplies the default IM server address.
        ImClient.getInstance().setEnvironmentHandler(DomainEnvironment())
        ChatHelper.getInstance().init()
    }

    private fun initThirdPartySdk() {
        ApiClient.init(
            application,
            AppKeyConstant.appKey(),
            DeviceInfo2.deviceUuid(),
            "2.65.1",
            UserManager.channel(),
            ApiConfig()
        )
    }

    private fun initRxErrorHandler() {
        // Every error the hook receives goes to logRxError, which ignores nulls.
        RxHooks.setErrorHandler { throwable: Throwable? -> logRxError(throwable) }
    }

    private fun initSkin() {
        // Starts from the application, then passes four inflater objects through the chained calls
        // in a fixed order: base views, widgets, layouts and extra views.
        SkinCompatManager.L(application)
            .J(true)
            .K(true)
            .l(BaseViewSkinInflater())
            .l(WidgetSkinInflater())
            .l(LayoutSkinInflater())
            .l(ExtraViewSkinInflater())
            .B()
    }

    private fun initNetworkConfig() {
        // Builds NetConfig from three values in AppKeyConstant, which is why the task waits for
        // the app-key task.
        NetConfigManager.init(
            application,
            NetConfig(AppKeyConstant.networkAppId(), AppKeyConstant.networkAppKey(), AppKeyConstant.networkAppSecret()),
            false
        )
    }
}
