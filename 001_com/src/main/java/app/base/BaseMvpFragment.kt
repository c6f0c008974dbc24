package app.base

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.annotation2.Register
import cn.talvafen.android.lib.analyticsV2.IPageParams
import app.holder.ViewHolderHelper
import cn.talvafen.lib.basic.mvp.ILoadingView
import cn.talvafen.lib.basic.mvp.IPresenter
import cn.talvafen.lib.basic.mvp.MartianActivity
import cn.talvafen.lib.basic.vh.IViewHolder
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A fragment with a presenter: its view is the layout of getRootLayoutRes, set up by
 * initViewsAndEvents and then initData; the presenter is detached in onDestroy. Loading and toasts
 * go to the host screen. A page marked @Register with subscriber methods is on the EventBus from
 * onCreate to onDestroy.
 */
abstract class BaseMvpFragment<TP : IPresenter?> : Fragment(), ILoadingView, IPageParams {

    @JvmField
    protected var presenter: TP? = null

    lateinit var rootView: View

    /** rootView, under the name some pages give it. */
    protected lateinit var mRootView: View

    /** Finds and sets the views of rootView. */
    protected lateinit var viewHolder: IViewHolder

    /** viewHolder, under the names the pages give it. */
    protected lateinit var vh: IViewHolder
    protected lateinit var viewHelper: IViewHolder
    protected lateinit var helper: IViewHolder
    protected lateinit var holder: IViewHolder
    protected lateinit var finder: IViewHolder

    /** True once the page is destroyed: late callbacks check it before they touch the page. */
    @JvmField
    protected var destroyed = false

    private var loadingShowing = false

    private val destroyEvents = BehaviorSubject.create<Boolean>()

    abstract fun createPresenter(): TP?

    /** The page's analytics id and extra parameters, as BaseActivity gives them. */
    override fun id(): String? = javaClass.simpleName

    override fun params(): Map<String, Any>? = null

    /** The layout; pages that name it getRootLayoutRes override that instead. */
    open fun getLayoutId(): Int = 0

    open fun getRootLayoutRes(): Int = getLayoutId()

    /** These set the views up once they are made, under the names the pages give them; initData follows. */
    open fun initView() {}

    open fun initViews() {}

    open fun initViewsAndEvents() {}

    open fun bindClickListeners() {}

    open fun initData() {}

    open fun setup() {}

    /** Loads the page's data, after the views are set up. */
    open fun onLoadData() {}

    /** The screen that holds the page. */
    val hostActivity: Activity?
        get() = activity

    private var registeredOnEventBus = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        val register = javaClass.getAnnotation(Register::class.java)
        if (register != null && register.isRegister && javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
            EventBus.getDefault().register(this)
            registeredOnEventBus = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(getRootLayoutRes(), container, false)
        mRootView = rootView
        viewHolder = ViewHolderHelper(rootView)
        vh = viewHolder
        viewHelper = viewHolder
        helper = viewHolder
        holder = viewHolder
        finder = viewHolder
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViews()
        initViewsAndEvents()
        bindClickListeners()
        setup()
        initData()
        onLoadData()
    }

    private var seen = false

    /** The first time the page is seen (it resumes). */
    open fun onFirstVisible() {}

    /** The first time the page is seen, after onFirstVisible: pages that load lazily ask for their first page here. */
    open fun loadFirstPage() {}

    /** Each later time the page is seen again. */
    open fun onUserVisible() {}

    /** Each time the page is seen, after onFirstVisible or onUserVisible. */
    open fun onVisible() {}

    /** Each time the page leaves the screen. */
    open fun onUserInvisible() {}

    override fun onResume() {
        super.onResume()
        if (seen) {
            onUserVisible()
        } else {
            seen = true
            onFirstVisible()
            loadFirstPage()
        }
        onVisible()
    }

    override fun onPause() {
        super.onPause()
        onUserInvisible()
    }

    override fun onDestroy() {
        if (registeredOnEventBus) {
            EventBus.getDefault().unregister(this)
        }
        destroyed = true
        destroyEvents.onNext(true)
        super.onDestroy()
        presenter?.detachView()
    }

    override fun <T> getLifecycleTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream -> upstream.takeUntil(destroyEvents) }

    override fun finish() {
        activity?.finish()
    }

    override fun showLoading() {
        loadingShowing = true
        (activity as? MartianActivity)?.showLoading()
    }

    override fun dismissLoading() {
        loadingShowing = false
        (activity as? MartianActivity)?.dismissLoading()
    }

    /** True between showLoading and dismissLoading. */
    fun isLoadingShowing() = loadingShowing

    fun showOtherError(message: String?) {
        (activity as? MartianActivity)?.showOtherError(message)
    }

    /** A click on the view calls consumer, at most once a second. */
    fun bindClick(id: Int, consumer: Consumer<Any>) {
        var last = 0L
        rootView.findViewById<View>(id)?.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= CLICK_WINDOW_MS) {
                last = now
                consumer.accept(v)
            }
        }
    }

    fun showSoulToast(type: Int, message: String?) {
        (activity as? MartianActivity)?.showSoulToast(type, message)
    }

    private companion object {
        const val CLICK_WINDOW_MS = 1000L
    }
}
