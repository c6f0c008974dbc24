package com.cynevel.android.business.page.bill.view

import cn.talvafen.lib.basic.mvp.IView
import com.cynevel.android.business.bean.SoulBill

/** The coin bill screen as BillListPresenter sees it. */
interface PayBillView : IView {
    /** One page of the bill; null when the page failed to load. */
    fun fetchBillList(bills: List<SoulBill>?)
}
