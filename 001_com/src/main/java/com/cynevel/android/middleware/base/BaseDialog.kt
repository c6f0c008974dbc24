package com.cynevel.android.middleware.base

import android.os.Bundle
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

    /** Dialogs that set their views up once the view exists override this. */
    open fun onViewCreated(view: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    /** A view of the dialog by id; dialogs that keep their lookups override this and clearViews. */
    open fun findViewCached(id: Int): View? = view?.findViewById(id)

    open fun clearViews() {}

    /** The same lookup under the name that the user part's dialogs override. */
    open fun findViewById(id: Int): View? = findViewCached(id)

    open fun findCachedView(id: Int): View? = findViewCached(id)

    open fun clearCache() = clearViews()

    override fun id(): String? = javaClass.simpleName

    override fun params(): Map<String, Any>? = null
}
