package com.cynevel.android.user.bean.request

/**
 * The VIP benefit that the server offers on this device (user/benefit/dialog/state): its length in days.
 */
class BenefitInfo {
    var day: Long = 0
}
