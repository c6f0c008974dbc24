/*
 * Builds a BaseGift from a Commodity by copying display, dynamic effect, corner and description
 * fields, then pricing when present.
 */
package com.cynevel.android.business.bean.gift

import com.cynevel.android.middleware.demand.business.Commodity

class VipGift(commodity: Commodity) : BaseGift() {
    init {
        this.commodity = commodity
        this.imageUrl = commodity.imageUrl
        this.itemName = commodity.itemName
        this.itemIdentity = commodity.itemIdentity
        this.commodityDynamicUrl = commodity.commodityDynamicUrl
        this.commodityDynamicType = commodity.commodityDynamicType
        // The commodity's remark becomes the gift description.
        this.giftDesc = commodity.remark
        this.cornerContent = commodity.cornerContent
        this.cornerBackgroundUrl = commodity.cornerBackgroundUrl
        // When itemPriceModel is null, the three price fields keep whatever BaseGift already
        // holds.
        val itemPriceModel = commodity.itemPriceModel
        itemPriceModel?.run {
            // Inside run, this is the price model, so the labelled receiver is needed to write the
            // gift's fields.
            this@VipGift.originalPrice = this.originPrice
            this@VipGift.payPrice = this.payPrice
            this@VipGift.currencyUi = this.currencyUi
        }
    }
}
