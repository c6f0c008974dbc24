package com.cynevel.android.entity.business

/**
 * 支持的业务支付渠道店面
 */
object BusinessStoreType {
    //谷歌店面
    const val GOOGLE: String = "Google"
    //华为店面
    const val HUAWEI: String = "Huawei"
}
