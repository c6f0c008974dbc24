/*
 * Stand-in for the VIP purchase step of the billing service (not rebuilt here) that the room gift
 * panel runs before a VIP gift is sent: it answers unpaid, so no send token is ever handed on.
 */
package helper

import android.app.Activity

class GiftSender(private val activity: Activity) {

    fun requestSendToken(targetUserId: String, itemIdentity: String?, onToken: (String?) -> Unit) {
    }
}
