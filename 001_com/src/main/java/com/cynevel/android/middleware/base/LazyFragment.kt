package com.cynevel.android.middleware.base

import android.os.Bundle
import android.view.View
import app.base.BaseMvpFragment
import cn.talvafen.lib.basic.mvp.IPresenter

/**
 * A fragment whose loading waits for the page to be seen: onLazyLoad runs the first time it
 * resumes and onUserVisible each later time.
 */
abstract class LazyFragment<TP : IPresenter?> : BaseMvpFragment<TP>() {

    private var lazyLoaded = false

    /** The layout; pages that name it getRootLayoutRes override that instead. */
    open fun getLayoutId(): Int = 0

    override fun getRootLayoutRes(): Int = getLayoutId()

    /** Runs once the view is made, before initViewsAndEvents. */
    open fun initView() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    /** The first time the page is seen: the page's data is fetched then. */
    open fun onLazyLoad() {
        requestData()
        loadData()
    }

    open fun requestData() {}

    open fun loadData() {}

    /** Each later time the page is seen again. */
    open fun onUserVisible() {}

    override fun onResume() {
        super.onResume()
        if (lazyLoaded) {
            onUserVisible()
        } else {
            lazyLoaded = true
            onLazyLoad()
        }
    }
}
