package com.cynevel.android.middleware.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.talvafen.lib.basic.mvp.ILoadingView
import cn.talvafen.lib.basic.mvp.IPresenter
import cn.talvafen.lib.basic.mvp.MartianActivity
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.BehaviorSubject

/**
 * A fragment with a presenter whose loading waits for the page to be seen: the layout of
 * getLayoutId is set up by initViewsAndEvents and initData when the view is made; onLazyLoad runs
 * the first time the fragment resumes and onUserVisible each later time.
 */
abstract class LazyFragment<TP : IPresenter?> : Fragment(), ILoadingView {

    @JvmField
    protected var presenter: TP? = null

    protected lateinit var rootView: View

    private var lazyLoaded = false

    private val destroyed = BehaviorSubject.create<Boolean>()

    abstract fun createPresenter(): TP?

    abstract fun getLayoutId(): Int

    open fun initViewsAndEvents() {}

    open fun initData() {}

    /** The first time the page is seen. */
    open fun onLazyLoad() {}

    /** Each later time the page is seen again. */
    open fun onUserVisible() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewsAndEvents()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (lazyLoaded) {
            onUserVisible()
        } else {
            lazyLoaded = true
            onLazyLoad()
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
