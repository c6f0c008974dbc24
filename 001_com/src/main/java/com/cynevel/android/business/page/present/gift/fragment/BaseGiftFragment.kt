package com.cynevel.android.business.page.present.gift.fragment

import cn.talvafen.lib.basic.mvp.IPresenter
import com.cynevel.android.business.page.present.gift.IGiftBottomLayout
import com.cynevel.android.middleware.base.LazyFragment

/**
 * A page of a gift panel: it loads its gifts as soon as its view is set up, so that the panel
 * shows them without waiting for the page to be seen (and not again when it is seen).
 */
abstract class BaseGiftFragment<TP : IPresenter?> : LazyFragment<TP>() {

    /** The panel's bottom bar, when the panel holding the page has one. */
    val bottomLayout: IGiftBottomLayout?
        get() = parentFragment as? IGiftBottomLayout

    override fun onLoadData() = loadData()

    /** Already loaded with the view: seeing the page loads nothing more. */
    override fun onFirstVisible() {}
}
