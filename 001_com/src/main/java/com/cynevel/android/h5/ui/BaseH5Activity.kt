/*
 * Hosts a web page inside a bridge-enabled WebView under a title bar, for subclasses that give the
 * start address through getInitUrl and set up their own views in initView. init inflates the
 * layout, binds the views and click handlers, calls initView, reads the start URL, configures the
 * WebView, and then either loads the URL or shows a reload view when offline. The url field is
 * replaced by onPageFinished and read by the long-press listener. filePathCallback is held from
 * onShowFileChooser until the picker result comes back in onActivityResult under request code 402.
 * Lifecycle callbacks send page show and hide events into the page and keep the activity
 * registered in H5StackHelper.
 */
package com.cynevel.android.h5.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import cn.talvafen.android.lib.common.utils.ImageUtil
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.mvp.IPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.cynevel.android.h5.R
import com.cynevel.android.h5.module.handler.action.ActivityAction
import com.cynevel.android.h5.ui.picker.H5PickerActivity
import com.cynevel.android.h5.utils.H5StackHelper
import com.cynevel.android.mediagallery.bean.PhotoList
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.dialog.dialog.listener.OnOperItemClickL
import com.cynevel.android.middleware.view.NetErrorView
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.talnodor.jsbridge.BridgeWebView
import app.util.ActivityUtils2
import app.util.DownloadUtils2
import app.util.NetworkUtils
import app.util.ResourceUtils
import app.rx.consumer.RxUtils
import app.media.storage.StorageDirs
import app.camera.dictionary.MediaPaths
import app.jsbridge.BridgeHandlers
import app.jsbridge.WebViewUtils
import app.common.DeviceUtils
import app.sdk.constants.H5Urls
import app.ui.dialog.ios.IosBottomDialog
import app.service.share.ShareServiceProvider
import app.log.Logger
import app.jsbridge.JsWebViewClient
import com.bumptech.glide.request.target.SimpleTarget
import io.reactivex.functions.Consumer
import java.io.File

/**
 * Implements ActivityAction so that BridgeHandlers.registerHandlers can take this activity
 * together with the WebView.
 */
abstract class BaseH5Activity<TP : IPresenter> : BaseActivity<TP>(), ActivityAction {

    /**
     * Event names sent to the page through webView.dispatch. The show and hide events carry the
     * data "0", and the right-click event carries a fixed text.
     */
    companion object {
        /**
         * 页面显示
         */
        const val ACTION_PAGE_SHOW: String = "action_page_show"

        /**
         * 页面隐藏
         */
        const val ACTION_PAGE_HIDE: String = "action_page_hide"

        const val ACTION_NAVIGATION_RIGHT_CLICK: String = "action_page_navigationRightClick"
    }

    protected lateinit var clRoot: View
    protected lateinit var rlTitle: View
    protected lateinit var contentLayout: ViewGroup
    protected lateinit var viewBar: View
    protected lateinit var webView: BridgeWebView
    protected lateinit var ivBack: ImageView
    protected lateinit var tvTitle: TextView
    protected lateinit var ivShare: ImageView
    protected lateinit var tvRight: TextView
    /**
     * Starts empty and is set from getInitUrl during init. After that, each finished page whose
     * address begins with http replaces it. loadUrl loads nothing while it is empty.
     */
    private var url: String = ""
    /**
     * Chooser callback still waiting for the page's file input. At most one is held at a time, and
     * each one must get a value or null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    abstract fun getInitUrl(): String

    abstract override fun initView()

    /**
     * Views are bound before initView so subclasses can use them. url is read before initWebView
     * because the file-access rule at the end of initWebView checks it.
     */
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_h5)
        webView = findViewById(R.id.webView)!!
        clRoot = findViewById(R.id.clRoot)!!
        rlTitle = findViewById(R.id.rlTitle)!!
        ivBack = findViewById(R.id.ivBack)!!
        tvTitle = findViewById(R.id.tvTitle)!!
        ivShare = findViewById(R.id.ivShare)!!
        tvRight = findViewById(R.id.tvRight)!!
        viewBar = findViewById(R.id.viewBar)!!
        contentLayout = findViewById(R.id.contentLayout)!!

        //默认隐藏右侧，需要里面定制
        viewFinder.setVisible(R.id.ivShare, false)
        viewFinder.setVisible(R.id.tvRight, false)
        // The back icon goes through onBackPressed, so it steps back in web history before it
        // closes the activity.
        RxUtils.bindClick(Consumer<Any> { onBackPressed() }, ivBack)

        //提供默认的绑定
        RxUtils.bindThrottledClick(
            Consumer<Any> {
                webView.dispatch(ACTION_NAVIGATION_RIGHT_CLICK, "右侧点击测试", null)
            },
            500,
            ivShare, tvRight
        )

        initView()
        url = getInitUrl()
        initWebView()
        // With no network, no load is tried and the reload view takes its place.
        if (!NetworkUtils.isNetworkConnected()) {
            showNetErrorView()
        } else {
            loadUrl()
        }
    }

    private fun initWebView() {
        BridgeHandlers.registerHandlers(webView, this)
        val webSettings = webView.settings
        // On API 26 and below, the page is laid out at wide viewport width and scaled to fit the
        // screen. Newer versions keep the WebView defaults.
        if (Build.VERSION.SDK_INT <= 26) {
            //自适应将内容
            webSettings.useWideViewPort = true
            //缩放至屏幕大小
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            webSettings.loadWithOverviewMode = true
        }
        webSettings.mediaPlaybackRequiresUserGesture = false
        // A minimum font size of 1 and a text zoom of 100 keep the system font scale from resizing
        // the page text.
        webSettings.minimumFontSize = 1 // 适配
        webSettings.minimumLogicalFontSize = 1 // 适配
        webSettings.textZoom = 100 // 适配
        webSettings.javaScriptEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.allowFileAccess = true // 适配
        webSettings.allowContentAccess = true // 适配
        webSettings.allowFileAccessFromFileURLs = false // 适配
        webSettings.allowUniversalAccessFromFileURLs = false // 适配
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Extends the default user agent rather than replacing it, appending fixed tokens and
        // DeviceUtils.getDeviceInfo() separated by slashes.
        webSettings.userAgentString = "${webSettings.userAgentString} ExampleApp/2.32.0/${DeviceUtils.getDeviceInfo()}/06102212"
        webSettings.domStorageEnabled = true
        webSettings.setAppCacheEnabled(true)

        webView.webChromeClient = object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                title?.let {
                    // Only a non-empty title that contains "example" and does not contain "http"
                    // is shown, so an address reported as the title leaves the previous title in
                    // place. The specific page-error title is swapped for a localized string.
                    if (!it.contains("http") && it.isNotEmpty() && it.contains("example")) {
                        Logger.log("onReceivedTitle ---- $title")
                        tvTitle.text = if ("网页无法打开" == title) ResourceUtils.getString(R.string.h5_can_not_open) else title
                    }
                }
            }

            override fun onShowFileChooser(
                view: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                params: FileChooserParams?
            ): Boolean {
                // Any earlier callback is answered with null before the new one is stored. The
                // picker opens with request code 402, and returning true means the activity will
                // deliver the result itself.
                this@BaseH5Activity.filePathCallback?.onReceiveValue(null)
                this@BaseH5Activity.filePathCallback = filePathCallback
                H5PickerActivity.start(this@BaseH5Activity, 402)
                return true
            }
        }


        webView.webViewClient = object : JsWebViewClient(webView) {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Only addresses starting with http are recorded, so a file or custom-scheme load
                // keeps the last web address. The loading indicator is dismissed for every
                // finished page.
                if (url.startsWith("http")) {
                    Logger.log("BaseH5Activity current url = $url")
                    this@BaseH5Activity.url = url
                }
                dismissLoading()
            }
        }

        webView.setOnLongClickListener(WebViewLongClickListener(this@BaseH5Activity))
        // Each download link is passed to DownloadUtils2 rather than opened in the WebView. A null
        // link is ignored.
        webView.setDownloadListener { downloadUrl, _, _, _, _ ->
            if (downloadUrl != null) {
                DownloadUtils2.download(this@BaseH5Activity, downloadUrl)
            }
        }

        if (!url.startsWith("file://")) {
            // 如果不是本地文件协议的Url禁止File协议
            webSettings.allowFileAccess = false
        }
        webSettings.savePassword = false
    }

    /**
     * Shows the loading indicator, which onPageFinished dismisses. With an empty url nothing is
     * loaded.
     */
    private fun loadUrl() {
        showLoading()
        Logger.log("INPUT URL = $url")
        if (url.isNotEmpty()) {
            webView.loadUrl(url)
        }
    }

    private fun showNetErrorView() {
        dismissLoading()
        val view = NetErrorView(this)
        view.setOnReloadListener(object : NetErrorView.OnReloadListener {
            // A tap while still offline does nothing. Once connected, the error view removes
            // itself from contentLayout and loadUrl runs again.
            override fun onReload() {
                if (!NetworkUtils.isNetworkConnected()) {
                    return
                }
                contentLayout.removeView(view)
                loadUrl()
            }
        })
        contentLayout.addView(view)
    }

    /**
     * 设置无title加载
     */
    fun showNoTitleContentLayout() {
        // Swipe-back is disabled 200 ms later through a post on the title bar. The title bar and
        // the bar view are hidden at once.
        setTitleBarVisible(false)
        rlTitle.postDelayed({ setSwipeBackEnable(false) }, 200)
        rlTitle.visibility = View.GONE
        viewBar.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share service sees every result before the picker code is checked.
        ShareServiceProvider.getShareService()?.onActivityResult(this, requestCode, resultCode, data)
        if (requestCode == 402) {
            if (filePathCallback == null) return
            // With no result Intent, the page's file input gets null and the callback is cleared.
            if (data == null) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
                return
            }

            val photoList = data.getSerializableExtra("picker_result") as? PhotoList
            photoList?.let {
                if (it.list != null && it.list.size > 0) {
                    // Each picked path becomes a Uri from StorageDirs.resolveUri, or a file Uri
                    // when that returns null. For example, two photos give a two-element array
                    // handed to the page.
                    val resultList = Array(it.list.size) { index ->
                        val path = it.list[index].path

                        StorageDirs.resolveUri(path, MartianApp.getInstance()) ?: Uri.fromFile(File(it.list[index].path))
                    }
                    filePathCallback?.onReceiveValue(resultList)
                    filePathCallback = null
                }
            }

        }
    }

    override fun onBackPressed() {
        // Back first steps through web history and only closes the activity when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The WebView locale is applied before super.onCreate runs, and the activity is then added to
     * H5StackHelper until onDestroy removes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        WebViewUtils.applyLocale()
        super.onCreate(savedInstanceState)
        //记录当前h5标签
        H5StackHelper.add(this)
    }

    override fun onDestroy() {
        // The guard covers the case where init never assigned webView. Child views are removed
        // before the WebView is destroyed.
        if (this::webView.isInitialized) {
            webView.removeAllViews()
            webView.destroy()
        }
        super.onDestroy()
        //移除当前h5标签
        H5StackHelper.remove(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key follows the same history-first rule as onBackPressed and reports
        // the key as handled when it goes back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Resets the status bar to non-light style and tells the page it is hidden.
        ActivityUtils2.setStatusBarLight(this, false)
        webView.dispatch(ACTION_PAGE_HIDE, "0", null)
    }

    override fun onResume() {
        super.onResume()
        // The page-show event is posted 100 ms after resume through the WebView.
        webView.postDelayed({
            webView.dispatch(ACTION_PAGE_SHOW, "0", null)
        }, 100)
    }

    /**
     * 长按图片保存至相册
     */
    private class WebViewLongClickListener(private val activity: BaseH5Activity<*>) : View.OnLongClickListener {
        /**
         * Unknown and edit-text hits return false and leave the press to default handling. Every
         * other hit type consumes the long press.
         */
        override fun onLongClick(v: View): Boolean {
            var isConsume = false
            if (v is android.webkit.WebView) {
                v.hitTestResult?.let {
                    when (it.type) {
                        WebView.HitTestResult.UNKNOWN_TYPE, //未知类型
                        WebView.HitTestResult.EDIT_TEXT_TYPE //输入框类型
                        -> {
                        }

                        WebView.HitTestResult.IMAGE_TYPE -> {// 判断被点击的类型为图片
                            // No save menu appears while the current url contains
                            // H5Urls.destroyAccountUrl, but the press is still consumed.
                            if (!activity.url.contains(H5Urls.destroyAccountUrl)) {
                                IosBottomDialog(activity, arrayOf(ResourceUtils.getString(R.string.common_save)), null).apply {
                                    setCancelTextRes(R.string.common_cancel_upper)
                                    setItemClickListener(SaveImageClickListener(this, this@WebViewLongClickListener, it))
                                    show()
                                }
                            }
                            isConsume = true
                        }

                        else -> {
                            isConsume = true
                        }
                    }
                }
            }
            return isConsume
        }

        /**
         * 保存图片至相册
         */
        private class SaveImageClickListener(private val dialog: IosBottomDialog, private val listener: WebViewLongClickListener, private val result: android.webkit.WebView.HitTestResult) : OnOperItemClickL {
            override fun onOperItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Loads the hit result's extra, which holds the image URL for IMAGE_TYPE, as a
                // bitmap. It writes the bitmap to a file named by the current time in milliseconds
                // with a .jpg ending under MediaPaths.getSoulDir(), then broadcasts a media scan
                // for that file. The dialog closes at once, without waiting for the load.
                Glide.with(listener.activity)
                    .asBitmap()
                    .load(result.extra)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val filePath = "${MediaPaths.getSoulDir()}/${System.currentTimeMillis()}.jpg"
                            ImageUtil.saveBitmap(resource, File(filePath))
                            listener.activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(filePath))))
                        }
                    })
                dialog.dismiss()
            }
        }

    }
}
