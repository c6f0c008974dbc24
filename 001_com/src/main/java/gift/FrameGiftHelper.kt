package gift

import androidx.fragment.app.FragmentActivity
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.business.page.present.gift.SoulGiftDialog
import com.cynevel.android.entity.business.GiftSource
import com.cynevel.android.entity.user.User
import com.cynevel.android.middleware.demand.user.UserManager

/** Frame gifts that the signed-in user gives to themselves. */
object FrameGiftHelper {

    /** Opens the gift panel on its frame page with the signed-in user as the receiver. */
    fun giveToSelf(source: GiftSource?) {
        val activity = MartianApp.getInstance().currentActivity as? FragmentActivity ?: return
        val mine = UserManager.getMine() ?: return
        val self = User().apply {
            userId = mine.userId
            signature = mine.signature
            avatarUrl = mine.avatarUrl
            garlandUrl = mine.garlandUrl
        }
        SoulGiftDialog.show(activity.supportFragmentManager, self, mine.userId, source ?: GiftSource.UNKNOWN, 1)
    }
}
