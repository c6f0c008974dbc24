package com.cynevel.android.middleware.base

import app.base.BaseMvpFragment
import cn.talvafen.lib.basic.mvp.IPresenter

/**
 * A fragment whose loading waits for the page to be seen: onLazyLoad runs the first time it
 * resumes and onUserVisible each later time.
 */
abstract class LazyFragment<TP : IPresenter?> : BaseMvpFragment<TP>() {

    override fun onFirstVisible() = onLazyLoad()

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
