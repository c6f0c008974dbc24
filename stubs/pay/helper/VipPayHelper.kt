/*
 * Stand-in for the VIP purchase of the billing service (not rebuilt here): it answers unpaid, so
 * a purchase never completes and no VIP gift effect is shown.
 */
package helper

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.cynevel.android.business.bean.gift.VipGift
import com.cynevel.android.entity.business.GiftEffect
import com.cynevel.android.entity.user.User

class VipPayHelper(private val activity: Activity) {

    fun purchase(targetUserId: String, itemIdentity: String?, onPaid: (Boolean) -> Unit) {
    }

    fun showGiftEffect(fragmentManager: FragmentManager?, gift: VipGift, user: User): GiftEffect? = null
}
