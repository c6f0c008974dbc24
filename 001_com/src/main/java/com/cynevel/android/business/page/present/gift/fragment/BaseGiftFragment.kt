package com.cynevel.android.business.page.present.gift.fragment

import cn.talvafen.lib.basic.mvp.IPresenter
import com.cynevel.android.business.page.present.gift.IGiftBottomLayout
import com.cynevel.android.middleware.base.LazyFragment

/**
 * A page of a gift panel: it loads its gifts the first time it is seen (its pages resume only when
 * shown), so a page not yet opened, such as the pocket, whose load picks its first gift, leaves
 * the panel's pick alone.
 */
abstract class BaseGiftFragment<TP : IPresenter?> : LazyFragment<TP>() {

    /** The panel's bottom bar, when the panel holding the page has one. */
    val bottomLayout: IGiftBottomLayout?
        get() = parentFragment as? IGiftBottomLayout

    override fun loadFirstPage() = loadData()

    /** The first look loads through loadFirstPage, which pages that override this keep. */
    override fun onFirstVisible() {}
}
