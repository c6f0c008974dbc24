/*
 * Hosts a web page inside a fragment, using a bridge web view that gets JS handlers, settings,
 * title and url tracking, long-press image saving and download handling. initViewsAndEvents binds
 * the views, calls the subclass's initParams and then provideUrl, configures the web view, and
 * then either shows a network error view or loads the url. The url field is shared state: it is
 * seeded by provideUrl, replaced when an http page finishes, and reused when the user reloads from
 * the error view. Resume and pause send show and hide actions to the page, and onDestroy tears the
 * web view down.
 */
package app.h5.web

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import cn.talvafen.android.lib.common.utils.ImageUtil
import cn.talvafen.lib.basic.mvp.IPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.cynevel.android.h5.R
import com.cynevel.android.h5.module.handler.action.IJsBridgeAction
import com.cynevel.android.middleware.dialog.dialog.listener.OnOperItemClickL
import com.cynevel.android.middleware.view.NetErrorView
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.talnodor.jsbridge.BridgeWebView
import app.base.BaseMvpFragment
import app.camera.dictionary.MediaPaths
import app.common.DeviceUtils
import app.jsbridge.BridgeHandlers
import app.jsbridge.WebViewUtils
import app.log.Logger
import app.ui.dialog.ios.IosBottomDialog
import app.util.DownloadUtils2
import app.util.NetworkUtils
import app.jsbridge.JsWebViewClient
import com.bumptech.glide.request.target.SimpleTarget
import java.io.File

/**
 * Subclasses supply initParams and provideUrl; provideUrl is read once, right after initParams, so
 * parameters set in initParams can shape the url.
 */
abstract class BaseWebFragment<TP : IPresenter> : BaseMvpFragment<TP>(), IJsBridgeAction {
    companion object {
        // 监听右侧点击事件
        const val ACTION_NAVIGATION_RIGHT_CLICK = "action_page_navigationRightClick"

        // 监听页面展示
        const val ACTION_PAGE_SHOW = "action_page_show"

        // 监听页面隐藏
        const val ACTION_PAGE_HIDE = "action_page_hide"
    }

    /**
     * Assigned in initViewsAndEvents; onDestroy checks isInitialized, but onPause and onResume use
     * it directly.
     */
    lateinit var webView: BridgeWebView
    lateinit var contentLayout: ViewGroup
    private lateinit var webLoading: View

    /**
     * Starts empty, and reloadUrl loads nothing while it stays empty.
     */
    private var url = ""
    /**
     * Written only by onReceivedTitle, with the last title that is non-empty and contains no
     * "http".
     */
    private var title = ""

    abstract fun initParams()
    abstract fun provideUrl(): String

    override fun getRootLayoutRes(): Int {
        return R.layout.h5_frag_h5
    }

    override fun dismissLoading() {
        webLoading.visibility = View.GONE
    }

    /**
     * Must run after url is set, because the file-access flags below depend on its prefix.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        BridgeHandlers.registerHandlers(webView, this)
        val webSettings: WebSettings = webView.settings
        // The wide viewport and narrow-column layout settings apply only on API 26 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            webSettings.useWideViewPort = true
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            webSettings.loadWithOverviewMode = true
        }
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.minimumFontSize = 1
        webSettings.minimumLogicalFontSize = 1
        webSettings.textZoom = 100
        webSettings.javaScriptEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        val isLocalPage = url.startsWith("file://")
        webSettings.allowFileAccessFromFileURLs = isLocalPage
        webSettings.allowUniversalAccessFromFileURLs = isLocalPage

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Adds a client tag, the device id and a fixed suffix, separated by slashes, to the
        // default agent string.
        webSettings.userAgentString =
                webSettings.userAgentString + " ExampleClient/2.32.0/" + DeviceUtils.getDeviceId() + "/06102212"

        webSettings.domStorageEnabled = true
        webSettings.setAppCacheEnabled(true)

        // The cache is wiped every time the fragment sets up its web view.
        webView.clearCache(true)
        webView.webChromeClient = object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // 部分H5容器title会返回url，过滤一下
                if (!TextUtils.isEmpty(title) && !title.contains("http")) {
                    this@BaseWebFragment.title = title
                }
            }
        }
        webView.webViewClient = object :JsWebViewClient(webView){


            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Logger.log("------------onPageFinished-----------")
                if (url.startsWith("http")) {
                    this@BaseWebFragment.url = url
                }
                // Hides the loading view after every page finish, including redirects and
                // sub-pages.
                dismissLoading()
            }
        }

        // 长按保存图片到本地
        webView.setOnLongClickListener(WebViewLongClickListener())

        // h5下载文件
        webView.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                // A null download url is ignored.
                url?.let {
                    DownloadUtils2.download(this@BaseWebFragment.context, it)
                }
            }
        });

        if (!url.startsWith("file://")) {
            webSettings.allowFileAccess = false
        }
        webSettings.savePassword = false
    }

    inner class WebViewLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            val webView = (v as? WebView) ?: return false
            val hitTestResult = webView.hitTestResult ?: return false
            // Unknown results and type 9 return false, so the default long-press handling runs.
            // Every other type is consumed, but only images open the save dialog.
            if (hitTestResult.type != WebView.HitTestResult.UNKNOWN_TYPE && hitTestResult.type != 9) {
                when (hitTestResult.type) {
                    WebView.HitTestResult.IMAGE_TYPE -> {// 只处理长按图片的事件
                        val dialog = IosBottomDialog(context,
                                arrayOf(getString(R.string.common_save)), null)
                        dialog.setCancelTextRes(R.string.common_cancel_upper)
                        dialog.setItemClickListener(
                                ImageSaveClickListener(dialog, hitTestResult))
                        dialog.show()
                        return true
                    }
                    WebView.HitTestResult.UNKNOWN_TYPE -> return false
                    9 -> return false
                    else -> return true
                }
            }
            return false
        }

        inner class ImageSaveClickListener(private val dialog: IosBottomDialog, private val result: WebView.HitTestResult) : OnOperItemClickL {
            override fun onOperItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // For IMAGE_TYPE, extra holds the image url. The bitmap loads asynchronously, and
                // the dialog is dismissed at once, before the image arrives.
                Glide.with(this@BaseWebFragment).asBitmap().load(result.extra).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The file name is the current time in milliseconds, for example
                        // 1700000000000.jpg, inside the media directory.
                        val dir = MediaPaths.getMediaDir() + "/" + System.currentTimeMillis() + ".jpg"
                        ImageUtil.saveBitmap(resource, File(dir))
                        // Asks the media scanner to index the new file. If the fragment is no
                        // longer attached, activity is null and the scan is skipped.
                        activity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(dir))))
                    }
                })
                dialog.dismiss()
            }
        }
    }

    private fun reloadUrl() {
        // The loading view is shown before the load; onPageFinished is what hides it again.
        showLoading()
        Logger.log("Fragment: INPUT URL = $url")
        if (url.isNotEmpty()) {
            webView.loadUrl(url);
        }
    }

    /**
     * The loading view is hidden even when there is no context; the error view is stacked on top
     * of contentLayout.
     */
    private fun showNetError() {
        dismissLoading()
        // 显示网络错误视图
        val netErrorView = context?.let { NetErrorView(it) }
        if (netErrorView != null) {
            netErrorView.setOnReloadListener(ReloadClickListener(netErrorView))
            contentLayout.addView(netErrorView)
        }
    }

    fun dispatchRightClick() {
        // Sends the event only while the fragment is resumed, with a fixed text payload.
        if (isResumed) {
            webView.dispatch(ACTION_NAVIGATION_RIGHT_CLICK, "右侧点击测试", null)
        }
    }

    inner class ReloadClickListener(private val errorView: NetErrorView) : NetErrorView.OnReloadListener {
        override fun onReload() {
            // With no network the tap does nothing, and the error view stays in place.
            if (!NetworkUtils.isNetworkConnected()) {
                return
            }
            // Removes this particular error view before reloading; a later failure adds a new one.
            contentLayout.removeView(errorView)
            reloadUrl()
        }
    }

    /**
     * The order matters here: views are bound first, then initParams, then provideUrl, then
     * initWebView, which reads url.
     */
    override fun initViewsAndEvents() {
        webView = viewHolder.getView(R.id.webView)
        contentLayout = viewHolder.getView(R.id.contentLayout)
        webLoading = viewHolder.getView(R.id.webLoading)
        initParams()
        url = provideUrl()
        initWebView()
        if (!NetworkUtils.isNetworkConnected()) {
            showNetError()
        } else {
            reloadUrl()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the locale is set before the fragment builds its views.
        WebViewUtils.applyLocale()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            // Child views are removed before destroy; the guard covers a fragment whose views were
            // never bound.
            webView.removeAllViews()
            webView.destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        Logger.log("H5 fragment onPause")
        // Tells the page it is hidden, with payload "0"; onResume sends the matching show action.
        webView.dispatch(ACTION_PAGE_HIDE, "0", null)
    }

    override fun onResume() {
        super.onResume()
        Logger.log("H5 fragment onResume")
        webView.dispatch(ACTION_PAGE_SHOW, "0", null)
    }

    override fun showLoading() {
        webLoading.visibility = View.VISIBLE
    }
}
