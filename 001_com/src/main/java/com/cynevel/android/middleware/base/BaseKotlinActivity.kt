package com.cynevel.android.middleware.base

import android.os.Bundle
import cn.talvafen.lib.basic.mvp.IPresenter

/**
 * A screen with no presenter: init sets the layout of getLayoutId, runs onCreate2, then initView,
 * initEvent and initData, in that order.
 */
abstract class BaseKotlinActivity : BaseActivity<IPresenter?>() {

    abstract fun getLayoutId(): Int

    override fun createPresenter(): IPresenter? = null

    override fun init(savedInstanceState: Bundle?) {
        setContentView(getLayoutId())
        onCreate2(savedInstanceState)
        initContent(savedInstanceState)
        initView()
        initEvent()
        initData()
    }

    /** Runs once the layout is set, before initView. */
    open fun onCreate2(savedInstanceState: Bundle?) {}

    /** initView runs from init here, between onCreate2 and initEvent. */
    override fun bindEvent() {}

    open fun initEvent() {}

    /** Screens that set their content and wire it themselves do so here, after onCreate2. */
    open fun initContent(savedInstanceState: Bundle?) {}

    open fun initEvents() {}

    open fun initData() {}
}
