package com.cynevel.android.business.page.present.vpgift.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynevel.android.middleware.demand.business.Commodity
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import i.x.a.business.pay.PayRepository

/**
 * The room gift panel's for-all page: loads the commodities sent to the whole room and hands each
 * list to the page through getCommodityList.
 */
class VpForAllPresenter : ViewModel() {
    private val commodityList = MutableLiveData<List<Commodity>>()

    fun getCommodityList(): LiveData<List<Commodity>> = commodityList

    fun loadCommodityList() {
        PayRepository.loadCommodityList(FOR_ALL_TYPE, "", object : SimpleHttpCallback<List<Commodity>>() {
            override fun onNext(t: List<Commodity>) {
                commodityList.value = t
            }
        })
    }

    companion object {
        /** The commodity type of the for-all gifts on the back end. */
        const val FOR_ALL_TYPE = 930
    }
}
