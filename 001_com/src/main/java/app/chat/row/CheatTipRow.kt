/*
 * Provides received and sent variants of a cheat tip chat row, which differ only in the layout
 * they inflate. Both use a plain MessageViewHolder. bindContent is empty, so the inflated layout
 * is shown unchanged for every message.
 */
package app.chat.row

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.row.BaseMessageItem.MessageViewHolder
import cn.talvafen.imlib.msg.ImMessage
import com.cynevel.android.chat.R
import com.cynevel.android.chat.bean.IMUser

abstract class CheatTipRow(user: IMUser) :
    BaseMessageItem<MessageViewHolder?>(user) {


    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): MessageViewHolder {
        val view = inflater.inflate(layoutRes, parent, false)
        return MessageViewHolder(view, this, adapter)
    }

    class ReceivedCheatTipRow(user: IMUser) : CheatTipRow(user) {
        override fun getLayoutRes(): Int {
            return R.layout.chat_item_cheat_tip_received
        }
    }

    class SentCheatTipRow(user: IMUser) : CheatTipRow(user) {
        override fun getLayoutRes(): Int {
            return R.layout.chat_item_cheat_tip_sent
        }
    }

    /**
     * Takes a nullable message and holder, since it reads neither.
     */
    override fun bindContent(message: ImMessage?, holder: MessageViewHolder?) {
    }
}
