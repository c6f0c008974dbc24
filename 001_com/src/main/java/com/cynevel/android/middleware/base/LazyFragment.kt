package com.cynevel.android.middleware.base

import app.base.BaseMvpFragment
import cn.talvafen.lib.basic.mvp.IPresenter

/**
 * A fragment whose loading waits for the page to be seen: onLazyLoad runs the first time it
 * resumes and onUserVisible each later time. Its layout is getLayoutId.
 */
abstract class LazyFragment<TP : IPresenter?> : BaseMvpFragment<TP>() {

    private var lazyLoaded = false

    abstract fun getLayoutId(): Int

    final override fun getRootLayoutRes(): Int = getLayoutId()

    /** The first time the page is seen. */
    open fun onLazyLoad() {}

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
