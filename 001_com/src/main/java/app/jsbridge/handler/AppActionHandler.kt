/*
 * Carries out app-level actions requested through the H5 JS bridge: switching the theme, closing
 * or leaving the current activity, logging out, and opening chat, gift, post, tag, planet card and
 * user pages. Each method looks up the matching service provider and calls it with the activity
 * that the bridge action currently reports. Most lookups go through ?., so a missing service makes
 * the action do nothing.
 */
package app.jsbridge.handler

import androidx.fragment.app.FragmentActivity
import com.cynevel.android.entity.business.GiftSource
import com.cynevel.android.entity.user.User
import com.cynevel.android.h5.module.handler.action.IJsBridgeAction
import app.avatar.DataCenter
import app.camera.dictionary.NumberUtils
import app.model.event.CommonEventBus
import app.service.business.BusinessServiceProvider
import app.service.chat.ChatServiceProvider
import app.service.detail.DetailServiceProvider
import app.service.main.MainServiceProvider
import app.service.planet.PlanetServiceProvider
import app.service.square.SquareServiceProvider
import app.service.user.UserServiceProvider
import app.service.virtualparty.VirtualPartyServiceProvider
import app.util.PreferenceUtils
import skin.support.SkinCompatManager

class AppActionHandler(action: IJsBridgeAction) : BaseJsBridgeHandler(action) {
  fun applyTheme(theme: String?) {
    // Only the exact string "dark" selects dark mode; "Dark", null or any other value selects
    // light.
    val isDarkMode = "dark" == theme
    // The flag is stored first so the value MessageChannelHandler reads back matches the skin
    // loaded next. The event posted after the switch tells listeners the new theme.
    PreferenceUtils.putBoolean("sp_night_mode", isDarkMode)
    if (isDarkMode) {
      SkinCompatManager.getInstance().loadSkin(SKIN_DARK_FILE, 0)
    } else {
      SkinCompatManager.getInstance().restoreDefaultTheme()
    }
    CommonEventBus.post("soul.event.common.user_theme_changed", mapOf("theme" to if (isDarkMode) "dark" else "light"))
  }

  fun finishActivity() {
    activity.finish()
  }

  fun logout() {
    UserServiceProvider.getUserService()?.logout(activity)
  }

  fun updateBubbleUrl(bubbleUrl: String?) {
    ChatServiceProvider.getChatService()?.updateMineBubbleUrl(bubbleUrl)
  }

  fun showGiftDialog(user: User, items: String?) {
    activity.let {
      // Gift dialogs need a FragmentManager, so on any other Activity type the call does nothing.
      if (it is FragmentActivity) {
        BusinessServiceProvider.getBusinessService()?.showGiftDialog(
          it.supportFragmentManager,
          user, items,
          GiftSource.SELF_HOME
        )
      }
    }
  }

  fun toMainActivity() {
    MainServiceProvider.getMainService()?.toMainActivity(0, true, true)
  }

  fun toRenroRoRoomList() {
    VirtualPartyServiceProvider.getRenroRoService()
      ?.toRenroRoRoomList(6)
  }

  fun toPlanetCard(cardType: Int) {
    PlanetServiceProvider.getPlanetService()?.toPlanetCard(activity, cardType)
  }

  fun toPostDetail(postId: String?, topicType: String?) {
    // Both ids must be non-empty; postId is converted to a Long with parseLongSafe before the
    // detail page opens.
    if (postId.isNullOrEmpty() || topicType.isNullOrEmpty()) {
      return
    }
    DetailServiceProvider.getDetailService()
      ?.toPostDetail(NumberUtils.parseLongSafe(postId), topicType)
  }

  fun toConversation(userId: String?) {
    ChatServiceProvider.getChatService()?.toConversation(userId)
  }

  fun toTagSquare(tagName: String?, tagId: String?) {
    if (tagName.isNullOrEmpty() || tagId.isNullOrEmpty()) {
      return
    }
    SquareServiceProvider.getSquareService()?.toTagSquare(tagName, NumberUtils.parseLongSafe(tagId))
  }

  fun launchUserHome(userId: String) {
    // When the id is the signed-in user's own, the main activity opens instead of the user home
    // page.
    if (userId == DataCenter.getUserId()) {
      MainServiceProvider.getMainService().toMainActivity(3, true, false)
    } else {
      UserServiceProvider.getUserService().launchUserHome(activity, userId, "")
    }
  }

  companion object {
    private const val SKIN_DARK_FILE = "soul_dark.skin"
  }
}
