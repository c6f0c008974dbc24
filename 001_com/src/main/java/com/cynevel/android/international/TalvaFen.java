/*
 * Application class that wires up the app's shared services at startup. onCreate runs the base
 * class, then creates and starts each feature module's application-like object in a fixed
 * sequence. initApp sets the locale, online flag and app keys in every process and gives non-main
 * processes their own WebView data directory. Only in the main process does it set up, in order,
 * analytics, IM, logging, networking, skins, emoji, RxJava error handling, WebView caching,
 * routing and configuration. The foreground and background hooks forward to the voice engine.
 */
package com.cynevel.android.international;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.talvafen.android.cache.WebViewCacheInterceptor;
import cn.talvafen.android.cache.WebViewCacheInterceptorInst;
import cn.talvafen.android.lib.analyticsV2.SoulAnalyticsV2;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.android.net.winter.dns.Domain;
import cn.talvafen.imlib.config.EnvironmentHanlder;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.sensetime.StAppLike;

import com.cynevel.android.middleware.config.AppKeyConstant;
import com.cynevel.android.middleware.config.ConfigHelper;
import com.cynevel.android.middleware.demand.attribution.AttributionHelper;
import com.cynevel.android.middleware.demand.user.UserManager;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;
import com.cynevel.android.middleware.levitatewindow.LevitateWindow;
import com.cynevel.component.componentlib.router.ARouterHelper;
import com.talnodor.jsbridge.BridgeWebView;

import app.im.IMClient;
import app.util.PreferenceUtils;
import app.util.DownloadUtils2;

import app.log.LogAdapter;
import app.log.Logger;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import com.vanniktech.emoji.EmojiManager;
import emoji.AppEmojiProvider;
import app.log.LoggerConfig;
import app.chat.conversation.ImNotifier;
import app.chat.conversation.MessageDigestHandler;
import app.postdetail.DetailApplicationLike;
import app.api.ApiHosts;
import app.api.ResponseCodeVerifier;
import app.sdk.constants.H5Urls;
import app.avatar.DataCenter;
import app.common.AppForegroundTracker;
import app.common.LocaleUtil;
import app.common.DeviceUtils;
import app.publish.PublishApplicationLike;
import i.x.a.business.BusinessApplicationLike;
import i.x.a.chat.ChatApplicationLike;
import app.sdk.setup.CrashlyticsHelper;
import app.expression.ExpressionAppLike;
import app.config2.FlutterApplicationLike;
import app.flutter.bridge.FlutterRouter;
import app.jsbridge.WebViewUtils;
import app.buildconfig.login.LoginApplicationLike;
import app.party.config.RenroRoApplicationLike;
import app.planet.PlanetAppLike;
import app.share.ShareApplicationLike;
import app.skin.design.SkinDesignInflater;
import app.skin.inflater.SkinBaseInflater;
import app.skin.inflater.SkinWidgetInflater;
import i.x.a.k.cache.file.ExternalCacheDir;
import app.skin.mapping.StPlaneSkinMapping;
import app.square.SquareApplicationLike;
import app.net.util.ToastUtils;
import app.toast.style.CustomToast;
import app.me.UserApplicationLike;
import app.h5.H5ApplicationLike;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Arrays;
import java.util.List;

import skin.support.SkinCompatManager;

public class TalvaFen extends MartianApp {


    @Override
    public void initApp() {
        locale = LocaleUtil.getLocale();
        DataCenter.setOnline(true);
        AppKeyConstant.initAppKeyInfo(this);
        // The process check splits startup: the lines above run in every process, while the block
        // below runs only in the main process.
        boolean isMainProcess = DownloadUtils2.isMainProcess(this);
        // non-main processes need their own WebView data directory
        if (Build.VERSION.SDK_INT >= 28 && !isMainProcess) {
            String processName = DownloadUtils2.getProcessName(this);
            // Since Android 9 (API 28), two processes may not share one WebView data directory, so
            // each non-main process gets a suffix from its name. If the name is empty, a timestamp
            // is used, which gives a new directory on each start.
            WebView.setDataDirectorySuffix(TextUtils.isEmpty(processName) ? String.valueOf(System.currentTimeMillis()) : processName);
        }

        if (isMainProcess) {
            WebViewUtils.releaseWebView(this);
            initAnalytics();
            AppForegroundTracker.registerLifecycleCallbacks(this, true);
            ToastUtils.init(new CustomToast());
            // init IMM
            initEnvironment();
            initLogger();
            initNetworkSdk();
            initSkin();
            EmojiManager.install(new AppEmojiProvider());
            initRxErrorHandler();
            initWebViewCache();
            // The login check is passed as a method reference, not as its current value.
            ARouterHelper.INSTANCE.initRouter(this, false, UserManager.INSTANCE::isLogin);
            LevitateWindow.getInstance().setAppContext(this);
            AttributionHelper.INSTANCE.init(this);
            FlutterRouter.INSTANCE.initFlutterBoost();
            //初始化配置
            ConfigHelper.init();
        }
    }



    /**
     * Any exception from analytics start is printed and startup continues. The user id is set only
     * when a current user record exists.
     */
    private void initAnalytics() {
        try {
            SoulAnalyticsV2.initialize(this,AppKeyConstant.getTalvaFenId(),"2.32.0", String.valueOf(210610000), DeviceUtils.getDeviceId(), DataCenter.getAppName(), false);
            if (DataCenter.getMine() != null) SoulAnalyticsV2.getInstance().setUid(DataCenter.getMine().userId);
            SoulAnalyticsV2.getInstance().onAppStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEnvironment() {
        // Starts the IM client for the current user id, then installs the digest and environment
        // handlers before the notifier is initialized.
        IMClient.getInstance().init(this, DataCenter.getUserId());
        IMClient.getInstance().setDigestHandler(new MessageDigestHandler());
        IMClient.getInstance().setEnvironmentHandler(new EnvironmentHanlder() {
            @Override
            public Domain getDefaultAddress() {
                Domain defaultDomain = new Domain();
                // Network environment 0 selects the first fixed address and port; any other value
                // selects the second pair.
                if (DataCenter.getNetEnv() == 0) {
                    defaultDomain.setIp("203.0.113.10");
                    defaultDomain.setPort("8393");
                } else {
                    defaultDomain.setIp("172.16.32.235");
                    defaultDomain.setPort("8080");
                }

                return defaultDomain;
            }

            @Override
            public boolean isOnline() {
                // Reports online to the IM client unconditionally.
                return true;
            }
        });
        ImNotifier.getInstance().init();
    }

    private void initLogger() {
        SOLogUtil.INSTANCE.init("ExampleApp", false);
        LoggerConfig loggerConfig = LoggerConfig.builder().showThreadInfo(false).methodCount(0).methodOffset(7).tag("TalvaFen").build();
        // isLoggable returns false for every priority and tag, so messages passed to this adapter
        // are not logged.
        Logger.addAdapter(new LogAdapter(loggerConfig) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    private void initNetworkSdk() {
        // The base utility gets the same app id, app name and token before the network SDK is
        // initialized.
        cn.talvafen.baseutility.Utility.getInstance().init(this, AppKeyConstant.getTalvaFenId(), "2.32.0", DataCenter.getAppName(), DataCenter.getToken());
        SoulNetworkSDK.getInstance().init(this, 0, false, AppKeyConstant.getTalvaFenId(), "2.32.0", DeviceUtils.getSystemInfo(), DataCenter.getAppName(), DataCenter.getToken(), new ResponseCodeVerifier());
        // The retry count of 15 is set here and again after the host settings below; both calls
        // use the same value.
        SoulNetworkSDK.getInstance().setRetryCount(15);
        SoulNetworkSDK.getInstance().setAppId(DataCenter.getUserId());
        // A saved "language" preference picks the backup host, lowercased, so "EN" becomes "en",
        // and is also passed to DownloadUtils2. With none saved, the current locale's language
        // code is used.
        String language = PreferenceUtils.getStringByKey("language");
        //国际化

        if(TextUtils.isEmpty(language)){
            SoulNetworkSDK.getInstance().setBackupHost(LocaleUtil.getLanguageCode());
        }else {
            SoulNetworkSDK.getInstance().setBackupHost(language.toLowerCase());
            DownloadUtils2.setLanguage(language);
        }



        // The gateway comes from the stored region, and the API hosts from the same environment
        // value that picks the IM default address.
        SoulNetworkSDK.getInstance().setGatewayUrl(DataCenter.getRegion());
        SoulNetworkSDK.getInstance().setRetryCount(15);
        ApiHosts.initApi(DataCenter.getNetEnv());
    }

    private void initRxErrorHandler() {
        // Installs a process-wide RxJava error handler. Without one, RxJava rethrows errors it
        // cannot deliver to a subscriber, which crashes the app; here each non-null error is
        // logged and passed to CrashlyticsHelper instead.
        RxJavaPlugins.setErrorHandler(throwable -> {
            if (throwable != null) {
                Logger.error(throwable, "RxJava has error.");
                CrashlyticsHelper.recordException(throwable);
            }
        });
    }

    private void initSkin() {
        // Skin setup runs on the application without an activity and enables skinning of the
        // status bar color and window background. It registers the view inflaters in the order
        // added and adds the external cache directory loading strategy. Finally, loadSkin with no
        // argument restores the previously selected skin.
        SkinCompatManager.withoutActivity(this)
                .setSkinStatusBarColorEnable(true)
                .setSkinWindowBackgroundEnable(true)
                .addInflater(new SkinBaseInflater())
                .addInflater(new StPlaneSkinMapping())
                .addInflater(new SkinDesignInflater())
                .addInflater(new SkinWidgetInflater())
                .addStrategy(new ExternalCacheDir())
                .loadSkin();
    }

    private void initWebViewCache() {
        // Pages handed to the cache interceptor as its pre-whitelist, together with a fresh
        // BridgeWebView; six come from H5Urls.Companion getters and two from static fields.
        List<String> whiteList = Arrays.asList(H5Urls.Companion.getDestroyAccountUrl(),
                H5Urls.Companion.getAvatarCreateUrl(),
                H5Urls.Companion.getGiftUrl(),
                H5Urls.Companion.getVipBubbleUrl(),
                H5Urls.Companion.getFeedbackUrl(),
                H5Urls.Companion.getReportUrl(),

                H5Urls.vipUrl,
                H5Urls.vipSubscribeUrl
        );
        WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(this);
        builder.setPreWhitelist(new BridgeWebView(this), whiteList);
        WebViewCacheInterceptorInst.getInstance().init(builder);
        WebViewCacheInterceptorInst.getInstance().enableForce(true);
    }

    /**
     * Foreground and background transitions are forwarded to the voice RTC engine singleton.
     */
    @Override
    public void onAppForeground() {
        VoiceRtcEngine.getInstance().onForeground();
    }

    @Override
    public void onAppBackground() {
        VoiceRtcEngine.getInstance().onBackground();
    }

    @Override
    public void onCreate() {
        // The base class onCreate runs first. Each module's application-like object is then
        // created and started in turn, so each module runs after those listed above it have
        // finished onCreate.
        super.onCreate();
        new LoginApplicationLike().onCreate();
        new app.main.MainApplicationLike().onCreate();
        new PlanetAppLike().onCreate();
        new SquareApplicationLike().onCreate();
        new ChatApplicationLike().onCreate();
        new UserApplicationLike().onCreate();
        new DetailApplicationLike().onCreate();
        new H5ApplicationLike().onCreate();
        new PublishApplicationLike().onCreate();
        new StAppLike().onCreate();
        new ExpressionAppLike().onCreate();
        new ShareApplicationLike().onCreate();
        new BusinessApplicationLike().onCreate();
        new RenroRoApplicationLike().onCreate();
        new FlutterApplicationLike().onCreate();
    }
}
