/*
 * Renders an empty placeholder row for a chat message. createViewHolder inflates
 * chat_layout_message_empty into a bare RecyclerView holder, and bindViewHolder does nothing, so
 * the row looks the same whatever message it gets.
 */
package app.chat.row

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.MessageRowBase
import cn.talvafen.imlib.msg.ImMessage
import com.cynevel.android.chat.R

class EmptyMessageRow :
    MessageRowBase<ImMessage, EmptyMessageRow.EmptyMessageHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyMessageHolder {
        val root = inflater.inflate(R.layout.chat_layout_message_empty, parent, false)
        return EmptyMessageHolder(root)
    }

    override fun bindViewHolder(holder: EmptyMessageHolder, message: ImMessage) {
    }

    class EmptyMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
