package labeledit

import app.mvp.BasePresenter
import app.net.util.ToastUtils
import com.cynevel.android.entity.user.AttractLabelCategoryInfo
import com.cynevel.android.entity.user.AttractLabelInfo
import com.cynevel.android.user.page.ILabelEditActivityView
import com.talnodor.rxretrofit.interfaces.IHttpCallback

/**
 * Loads the label categories for InterestLabelEditActivity and saves the chosen label ids.
 * selectedLabels is the current choice by label id: the labels the server marks selected, then each
 * selection the page's adapter reports.
 */
class InterestLabelEditPresenter(view: ILabelEditActivityView, model: InterestLabelEditModel) :
    BasePresenter<ILabelEditActivityView, InterestLabelEditModel>(view, model) {

    var selectedLabels: HashMap<Int, AttractLabelInfo>? = null

    fun loadLabels() {
        model.loadLabels(object : IHttpCallback<ArrayList<AttractLabelCategoryInfo?>> {
            override fun onNext(list: ArrayList<AttractLabelCategoryInfo?>?) {
                val selected = HashMap<Int, AttractLabelInfo>()
                list?.forEach { category -> category?.tagList?.filter { it.selected }?.forEach { selected[it.interestTagId] = it } }
                selectedLabels = selected
                view.loadAttractLabelListSucc(list)
            }

            override fun onError(code: Int, msg: String?) {
                view.loadAttractLabelFail(msg ?: "")
            }
        })
    }

    fun updateLabels(labels: HashMap<Int, AttractLabelInfo>) {
        selectedLabels = labels
    }

    fun saveLabelIds(ids: List<Int>) {
        model.saveLabelIds(ids, object : IHttpCallback<Any> {
            override fun onNext(result: Any?) {
                view.saveInterestLabelSucc()
            }

            override fun onError(code: Int, msg: String?) {
                ToastUtils.showText(msg)
            }
        })
    }
}
