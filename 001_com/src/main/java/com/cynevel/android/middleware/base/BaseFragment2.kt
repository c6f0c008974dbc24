package com.cynevel.android.middleware.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import cn.talvafen.android.lib.analyticsV2.IPageParams
import cn.talvafen.lib.basic.mvp.MartianActivity

/**
 * A page fragment: its view is the layout of getLayoutId, handed to bindView, then set up by
 * initView, initEvent and initData, in that order.
 */
abstract class BaseFragment2 : Fragment(), IPageParams {

    abstract fun getLayoutId(): Int

    /** Binds the layout's generated binding to the view, when the page uses one. */
    open fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding? = null

    /** Observes the page's LiveData; runs right after bindView, so the bound views are set. */
    open fun bindObservers() {}

    open fun initView() {}

    /** Pages that name their view set-up initViews override this; it runs right after initView. */
    open fun initViews() {}

    open fun initEvent() {}

    open fun initData() {}

    override fun id(): String? = javaClass.simpleName

    override fun params(): Map<String, Any>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView(view, savedInstanceState)
        bindObservers()
        initView()
        initViews()
        initEvent()
        initData()
        loadInitialData()
    }

    /** The first load, once the views and their observers are set up. */
    open fun loadInitialData() {}

    fun showLoading() {
        (activity as? MartianActivity)?.showLoading()
    }

    fun dismissLoading() {
        (activity as? MartianActivity)?.dismissLoading()
    }

    fun showSoulToast(type: Int, message: String?) {
        (activity as? MartianActivity)?.showSoulToast(type, message)
    }
}
