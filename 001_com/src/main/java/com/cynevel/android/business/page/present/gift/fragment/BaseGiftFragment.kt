package com.cynevel.android.business.page.present.gift.fragment

import cn.talvafen.lib.basic.mvp.IPresenter
import com.cynevel.android.middleware.base.LazyFragment

/**
 * A page of a gift panel: it loads its gifts as soon as its view is set up, so that the panel
 * shows them without waiting for the page to be seen.
 */
abstract class BaseGiftFragment<TP : IPresenter?> : LazyFragment<TP>() {

    override fun onLoadData() = loadData()
}
