/*
 * Board contract for the host: resetState must be implemented, while refreshMyFrame does nothing
 * by default.
 */
package com.cynevel.android.business.page.present.gift.fragment

import com.cynevel.android.business.bean.Coupon

interface IBoardController {

    fun resetState()

    fun refreshMyFrame(){

    }

    fun onCouponSelected(coupon: Coupon?) {
    }

}
