/*
 * Stand-in for the VIP subscription store (a billing service, not rebuilt here): no
 * subscription can be bought, so opening the subscribe page shows nothing and the user stays
 * unsubscribed.
 */
package vip

import com.cynevel.android.middleware.constant.VipSubBannerPos
import com.cynevel.android.middleware.constant.VipSubFrom

object VipRouter {

    fun launchVipSubscribe(bannerPos: VipSubBannerPos, from: VipSubFrom) {
    }
}
