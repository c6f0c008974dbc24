/*
 * Binds messages of item type 1002 to a text layout and, when the content view is tapped, opens a
 * popup menu built for that message. Taps on tvCommonContent are routed through onChildClick to
 * showContentMenu. That menu always offers copy and adds a bubble action only when the message's
 * roomMap carries a non-empty "bubble" value. One lazily created popup is shared by every row, and
 * each menu action dismisses it after running.
 */
package cn.cynevel.android.renroro.party.provider

import android.view.View
import android.widget.TextView
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomDisplayMessage
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.party.roomControl
import cn.cynevel.android.renroro.party.widget.MessageMenuPopup
import cn.talvafen.lib.basic.app.MartianApp
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.middleware.demand.user.UserManager
import app.util.ClipboardUtils
import app.util.ResourceUtils

class RoomTextProvider : RoomMessageProvider() {

    private val pop by lazy {
        MessageMenuPopup()
    }

    init {
        // Registering this id routes taps on the content view to onChildClick, where the menu is
        // opened.
        addChildClickViewIds(R.id.tvCommonContent)
    }

    override val layoutId: Int get() {
        return R.layout.view_block_message_text
    }

    override fun getItemType(): Int {
        return 1002
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: RoomDisplayMessage,
        position: Int
    ) {
        when (view.id) {
            R.id.tvCommonContent -> {
                showContentMenu(helper, view, data)
                // Returning here skips the base handling for this view.
                return
            }
            else -> {
                return super.onChildClick(helper, view, data, position)
            }
        }
    }

    private fun showContentMenu(
        holder: BaseViewHolder,
        view: View,
        message: RoomDisplayMessage
    ) {
        val commonMap = message.msg.roomMsg?.roomMap
        val bubbleBaseUrl = commonMap?.get("bubble")
        val menuList = mutableListOf<Pair<String, () -> Unit>>().apply {
            // Copy reads the text currently shown in the row rather than the message data; if the
            // view is absent, an empty string is copied.
            add(ResourceUtils.getString(R.string.common_copy) to {
                ClipboardUtils.copyText(
                    MartianApp.getInstance(),
                    holder.getViewOrNull<TextView>(R.id.tvCommonContent)?.text?.toString().orEmpty()
                )
                pop.dismiss()
            })

            if (!bubbleBaseUrl.isNullOrEmpty()) {
                // Both labels share this action: it applies the bubble URL through roomControl,
                // which is skipped when roomControl is null, and then closes the popup.
                val handleBubble = {
                    RenroRoHelper.roomControl?.applyBubble(bubbleBaseUrl)
                    pop.dismiss()
                }

                // Only the label depends on authorship: it offers replacing the bubble when
                // roomMap's userId equals the current user, and getting the same bubble otherwise.
                if (UserManager.currentUserId() == message.msg.roomMsg?.roomMap?.get("userId")) {
                    add(
                        ResourceUtils.getString(R.string.virtual_party_message_option_replace_bubble) to handleBubble
                    )
                } else {
                    add(
                        ResourceUtils.getString(R.string.virtual_party_message_option_get_same_bubble) to handleBubble
                    )
                }
            }
        }

        pop.show(view, menuList)
    }
}
