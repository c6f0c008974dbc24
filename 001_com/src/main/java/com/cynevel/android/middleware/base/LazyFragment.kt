package com.cynevel.android.middleware.base

import app.base.BaseMvpFragment
import cn.talvafen.lib.basic.mvp.IPresenter

/**
 * A fragment whose loading waits for the page to be seen: onLazyLoad runs the first time it
 * resumes and onUserVisible each later time.
 */
abstract class LazyFragment<TP : IPresenter?> : BaseMvpFragment<TP>() {

    /** Set once the first look has loaded the page. */
    @JvmField
    protected var loaded = false

    override fun onFirstVisible() {
        onLazyLoad()
        loaded = true
    }

    override fun onPause() {
        super.onPause()
        onFragmentPause()
    }

    override fun onStop() {
        super.onStop()
        onFragmentStop()
    }

    open fun onFragmentPause() {}

    open fun onFragmentStop() {}

    /** The first time the page is seen: the page's data is fetched then. */
    open fun onLazyLoad() {
        requestData()
        loadData()
        lazyLoad()
    }

    open fun lazyLoad() {}

    open fun requestData() {}

    open fun loadData() {}

    /** A host that slides its own controls away while a page scrolls down and back when it scrolls up. */
    interface AnimationController {
        fun showAnimation()
        fun hideAnimation()
    }
}
