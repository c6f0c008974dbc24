package com.cynevel.android.middleware.base

import android.view.View
import app.base.BaseDialogFragment
import cn.talvafen.android.lib.analyticsV2.IPageParams

/**
 * A dialog page whose layout is getLayoutId, set up by initView.
 */
abstract class BaseDialog : BaseDialogFragment(), IPageParams {

    abstract fun getLayoutId(): Int

    override val layoutRes: Int
        get() = getLayoutId()

    /** Dialogs that set their views up in onViewCreated leave this empty. */
    override fun initView(rootView: View) {}

    override fun id(): String? = javaClass.simpleName

    override fun params(): Map<String, Any>? = null
}
