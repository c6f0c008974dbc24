package labeledit

import app.api.ApiManager
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.entity.user.AttractLabelCategoryInfo
import com.cynevel.android.user.api.IUserApi
import com.talnodor.rxretrofit.interfaces.IHttpCallback

/**
 * The interest label requests of InterestLabelEditActivity: the label categories, each label marked
 * selected when the user holds it, and the save of the chosen label ids.
 */
class InterestLabelEditModel : IModel {

    fun loadLabels(callback: IHttpCallback<ArrayList<AttractLabelCategoryInfo?>>) {
        ApiManager.requestWithCallback(ApiManager.createService(IUserApi::class.java).getInterestLabels(), callback)
    }

    fun saveLabelIds(ids: List<Int>, callback: IHttpCallback<Any>) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi::class.java).saveInterestLabels(mapOf("interestTagIds" to ids)), callback
        )
    }
}
