/*
 * Implements IPayClient by forwarding payment to PayManager's Huawei payment path.
 */
package com.cynevel.android.business.page.coin

import com.cynevel.android.pay.IPayClient
import com.cynevel.android.pay.hwpay.HuaweiPayParam
import payment.PayManager

class HuaweiPayClient : IPayClient {
    override fun pay(
        sku: String,
        orderId: String,
        userId: String,
    ) {
        // HuaweiPayParam takes the order id first and the sku second.
        PayManager.payWithHuawei(HuaweiPayParam(orderId, sku), 0)
    }
}
