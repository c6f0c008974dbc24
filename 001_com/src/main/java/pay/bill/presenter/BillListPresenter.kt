/*
 * Loads one page of bills from BillModel and passes them to PayBillView, with the subscription
 * tied to the presenter's lifecycle. On error the view gets null instead of a list, so
 * fetchBillList has to accept null as a failed load.
 */
package pay.bill.presenter

import app.data.bill.model.BillModel
import app.mvp.BasePresenter
import app.rx.consumer.ConsumerObserver
import com.cynevel.android.business.bean.SoulBill
import com.cynevel.android.business.page.bill.view.PayBillView

class BillListPresenter(view: PayBillView, model: BillModel) :
    BasePresenter<PayBillView, BillModel>(view, model) {
    fun loadBills(page: Int) {
        subscribeWithLifecycle(
            model.loadBills(page),
            object : ConsumerObserver<List<SoulBill>>() {
                override fun onNext(soulBills: List<SoulBill>) {
                    super.onNext(soulBills)
                    view!!.fetchBillList(soulBills)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Null marks a failure, as distinct from an empty list, which is a page with
                    // no bills.
                    view!!.fetchBillList(null)
                }
            })
    }
}
