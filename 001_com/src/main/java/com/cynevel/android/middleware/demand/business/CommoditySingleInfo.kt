package com.cynevel.android.middleware.demand.business

/**
 * One commodity's price, as the shop answers for a single item.
 */
data class CommoditySingleInfo(val itemPriceModel: ItemPrice)
