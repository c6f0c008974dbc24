package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.holder.ViewHolderHelper
import cn.talvafen.lib.basic.mvp.ILoadingView
import cn.talvafen.lib.basic.mvp.IPresenter
import cn.talvafen.lib.basic.mvp.MartianActivity
import cn.talvafen.lib.basic.vh.IViewHolder
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.BehaviorSubject

/**
 * A fragment with a presenter: its view is the layout of getRootLayoutRes, set up by
 * initViewsAndEvents and then initData; the presenter is detached in onDestroy. Loading and toasts
 * go to the host screen.
 */
abstract class BaseMvpFragment<TP : IPresenter?> : Fragment(), ILoadingView {

    @JvmField
    protected var presenter: TP? = null

    protected lateinit var rootView: View

    /** Finds and sets the views of rootView. */
    protected lateinit var viewHolder: IViewHolder

    private val destroyed = BehaviorSubject.create<Boolean>()

    abstract fun createPresenter(): TP?

    /** The layout; pages that name it getRootLayoutRes override that instead. */
    open fun getLayoutId(): Int = 0

    open fun getRootLayoutRes(): Int = getLayoutId()

    /** These set the views up once they are made, under the names the pages give them; initData follows. */
    open fun initView() {}

    open fun initViews() {}

    open fun initViewsAndEvents() {}

    open fun bindClickListeners() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(getRootLayoutRes(), container, false)
        viewHolder = ViewHolderHelper(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViews()
        initViewsAndEvents()
        bindClickListeners()
        initData()
    }

    private var seen = false

    /** The first time the page is seen (it resumes). */
    open fun onFirstVisible() {}

    /** Each later time the page is seen again. */
    open fun onUserVisible() {}

    override fun onResume() {
        super.onResume()
        if (seen) {
            onUserVisible()
        } else {
            seen = true
            onFirstVisible()
        }
    }

    override fun onDestroy() {
        destroyed.onNext(true)
        super.onDestroy()
        presenter?.detachView()
    }

    override fun <T> getLifecycleTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream -> upstream.takeUntil(destroyed) }

    override fun finish() {
        activity?.finish()
    }

    override fun showLoading() {
        (activity as? MartianActivity)?.showLoading()
    }

    override fun dismissLoading() {
        (activity as? MartianActivity)?.dismissLoading()
    }

    fun showSoulToast(type: Int, message: String?) {
        (activity as? MartianActivity)?.showSoulToast(type, message)
    }
}
