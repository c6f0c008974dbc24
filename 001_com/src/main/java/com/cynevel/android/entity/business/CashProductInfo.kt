package com.cynevel.android.entity.business

/**
 * 商品信息
 */
data class CashProductInfo(
    //商品订单号
    val orderNo: String?,
    //商品唯一标识降价后台返回的
    val storeIdentity: String?
)
