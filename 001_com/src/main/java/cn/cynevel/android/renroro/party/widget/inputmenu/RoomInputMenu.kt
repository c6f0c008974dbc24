package cn.cynevel.android.renroro.party.widget.inputmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.party.room.roomMessageManager
import app.util.ActivityUtils2
import cn.cynevel.android.renroro.databinding.RenroRoRoomInputMenuBinding
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.android.lib.common.view.SimplePagerAdapter

/**
 * The room's input menu (virtual_party_room_input_menu): the input bar, and below it the function
 * pager with the emoji board, open while the bar's emoji switch is on. A sent text goes to the
 * room's messages.
 */
class RoomInputMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RoomInputBar.OnInputBarAreaListener {

    private val binding = RenroRoRoomInputMenuBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.roomInputBar.listener = this
        // the board's emoji lock opens the purchase on the activity, which the dialog's themed context wraps
        binding.vpFunction.adapter = SimplePagerAdapter(listOf<View>(BoardEmoji(ActivityUtils2.findActivity(context) ?: context)))
        binding.vpFunction.visibility = View.GONE
    }

    /** Opens the emoji board (true) or the keyboard (false) once the menu is laid out. */
    fun setFirstOperate(isEmojiClick: Boolean) {
        binding.roomInputBar.setFirstOperate(isEmojiClick)
    }

    override fun onInputEmojiClick() {
        val emoji = binding.roomInputBar.isEmojiSelected
        binding.vpFunction.visibility = if (emoji) View.VISIBLE else View.GONE
        if (emoji) binding.roomInputBar.hideKeyboard() else binding.roomInputBar.showKeyboard()
    }

    override fun onSendClick(content: String?) {
        content?.let { RenroRoHelper.roomMessageManager?.sendText(it) }
    }

    override fun onHeightChanged(changedHeight: Int) {}
}
