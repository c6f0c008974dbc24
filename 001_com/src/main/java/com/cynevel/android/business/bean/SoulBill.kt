package com.cynevel.android.business.bean

/**
 * One line of the coin bill: the signed coin change ("-10", "+60"), what it was for, and when
 * (epoch seconds).
 */
data class SoulBill(val deductionCount: String, val consumerType: String, val createTime: Long)
