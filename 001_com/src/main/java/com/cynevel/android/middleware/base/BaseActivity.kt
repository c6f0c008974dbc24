package com.cynevel.android.middleware.base

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.annotation2.Register
import app.annotation2.Shared
import app.annotation2.StatusBarStyle
import app.holder.ViewHolderHelper
import cn.talvafen.android.lib.analyticsV2.IPageParams
import cn.talvafen.lib.basic.mvp.IPresenter
import cn.talvafen.lib.basic.mvp.MartianActivity
import cn.talvafen.lib.basic.vh.IViewHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import cn.talvafen.lib.basic.annotation.RegisterEventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The screen base with a presenter. onCreate makes the presenter, applies the class's status-bar
 * annotations, registers it on the EventBus when it carries @Register or @RegisterEventBus, then
 * runs init (which sets the layout) and bindEvent. The presenter is detached and the EventBus registration dropped in
 * onDestroy.
 */
abstract class BaseActivity<TP : IPresenter?> : MartianActivity(), IPageParams {

    @JvmField
    protected var presenter: TP? = null

    /** Finds and sets the views of the screen's content, from init on. */
    protected lateinit var viewFinder: IViewHolder

    /** viewFinder, under the short name most screens use. */
    protected lateinit var vh: IViewHolder

    /** viewFinder, under the name the capture previews use. */
    protected lateinit var viewHelper: IViewHolder

    /** Subscriptions that end with the screen. */
    protected val disposables = CompositeDisposable()

    private var registeredOnEventBus = false

    private val touchListeners = ArrayList<(MotionEvent) -> Unit>()

    /** The screen's presenter; screens that name it getPresenter override that instead. */
    protected open fun createPresenter(): TP? = getPresenter()

    open fun getPresenter(): TP? = null

    /**
     * Sets the layout and the views up; runs once, from onCreate. Screens that split their set-up
     * into the hooks below override those instead, and they run in this order.
     */
    protected open fun init(savedInstanceState: Bundle?) {
        onInitialize(savedInstanceState)
        initContentView(savedInstanceState)
        initView(savedInstanceState)
        initViews(savedInstanceState)
        initData(savedInstanceState)
    }

    open fun onInitialize(savedInstanceState: Bundle?) {}

    open fun initContentView(savedInstanceState: Bundle?) {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}

    /** Joins the views to their actions once init has run; by default the hooks below, in order. */
    protected open fun bindEvent() {
        findViews()
        bindViews()
        initView()
        initViewsAndEvents()
        initListeners()
    }

    open fun findViews() {}

    open fun bindViews() {}

    open fun initView() {}

    open fun initViewsAndEvents() {}

    open fun initListeners() {}

    /** The page id reported for this screen. */
    override fun id(): String? = javaClass.simpleName

    override fun params(): Map<String, Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        applyStatusBar()
        val register = javaClass.getAnnotation(Register::class.java)
        val registerEventBus = javaClass.getAnnotation(RegisterEventBus::class.java)
        if ((register?.isRegister == true || registerEventBus?.isRegister == true) && javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
            EventBus.getDefault().register(this)
            registeredOnEventBus = true
        }
        viewFinder = ViewHolderHelper(window.decorView)
        vh = viewFinder
        viewHelper = viewFinder
        init(savedInstanceState)
        bindEvent()
    }

    private fun applyStatusBar() {
        val style = javaClass.getAnnotation(StatusBarStyle::class.java)
        val shared = javaClass.getAnnotation(Shared::class.java)
        var flags = window.decorView.systemUiVisibility
        if (style != null && !style.show) {
            flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN
        } else if (shared != null && shared.isSame) {
            // The content reaches under a transparent status bar, which so takes its colour, unless the page names one.
            window.statusBarColor = if (getSameColorResId() != 0) getColor(getSameColorResId()) else Color.TRANSPARENT
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            window.statusBarColor = if (style == null || style.color == -1) Color.WHITE else style.color
        }
        // Dark icons on a light bar, unless the style asks for light ones.
        flags = if (style == null || style.dark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        window.decorView.systemUiVisibility = flags
    }

    /** The status bar colour of a @Shared(isSame = true) page; 0 leaves it transparent. */
    open fun getSameColorResId(): Int = 0

    /** Lets the content reach under a transparent status bar, with dark icons or light ones. */
    fun setTransparentStatusBar(darkIcons: Boolean) {
        window.statusBarColor = Color.TRANSPARENT
        val flags = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.systemUiVisibility = if (darkIcons) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** A click on the view calls consumer, at most once a second. */
    fun bindClick(id: Int, consumer: Consumer<Any>) {
        var last = 0L
        findViewById<View>(id)?.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= CLICK_WINDOW_MS) {
                last = now
                consumer.accept(v)
            }
        }
    }

    fun setClickListener(id: Int, listener: View.OnClickListener) {
        findViewById<View>(id)?.setOnClickListener(listener)
    }

    fun setOnClick(id: Int, listener: View.OnClickListener) = setClickListener(id, listener)

    fun setOnClickListener(id: Int, listener: View.OnClickListener) = setClickListener(id, listener)

    /** Shows or hides the screen's action bar, where its theme gives it one. */
    fun setTitleBarVisible(visible: Boolean) {
        if (visible) supportActionBar?.show() else supportActionBar?.hide()
    }

    /** listener sees every touch that reaches the screen, before its views do. */
    fun addTouchListener(listener: (MotionEvent) -> Unit) {
        touchListeners.add(listener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchListeners.forEach { it(ev) }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        if (registeredOnEventBus) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
        disposables.clear()
        presenter?.detachView()
    }

    /** The kinds of note that showSoulToast draws apart. */
    object ToastType {
        const val NORMAL = 0
        const val SUCCESS = 1
        const val FAILURE = 2

        @JvmStatic
        fun normal() = NORMAL

        @JvmStatic
        fun success() = SUCCESS

        @JvmStatic
        fun failure() = FAILURE
    }

    companion object {
        private const val CLICK_WINDOW_MS = 1000L

        /** True while the main screen exists. */
        var mainAlive = false
    }
}
