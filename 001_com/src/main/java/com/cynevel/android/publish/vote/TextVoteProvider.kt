/*
 * Binds each VoteEditItem of a text vote to a RecyclerView row. An item whose content is the
 * sentinel "add" is shown as an add button; any other item is shown as an editable option with a
 * delete icon. A text watcher caps the option at 15 characters, writes the text back into the
 * bound item and notifies the registered VoteItemChange. Tapping the icon on an ordinary row
 * reports a delete for the bound position. The ViewHolder remembers its last watcher so that a
 * rebind can detach it before attaching a new one.
 */
package com.cynevel.android.publish.vote

import android.content.Context
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.SimpleTextWatcher
import app.util.ResourceUtils
import app.net.util.ToastUtils
import com.cynevel.android.middleware.post.VoteEditItem
import com.cynevel.android.publish.R
import com.lufficc.lightadapter.ViewHolderProvider

class TextVoteProvider : ViewHolderProvider<VoteEditItem, TextVoteProvider.ViewHolder>() {
    /**
     * Set through setOnVoteItemDelete; while it is null, edits still update the item but no one is
     * notified.
     */
    private var voteItemChange : VoteItemChange? = null

    override fun onBindViewHolder(
        context: Context?,
        editItem: VoteEditItem?,
        holder: ViewHolder?,
        position: Int
    ) {
        holder!!.apply {
            val voteContent = itemView.findViewById<EditText>(R.id.voteContent)
            // Must run before setText: otherwise the old watcher, which captured the previously
            // bound item, would fire and copy this row's text into that item.
            textWatcher?.let { voteContent!!.removeTextChangedListener(it) }
            // The "add" sentinel shows an empty field rather than the word itself.
            voteContent!!.setText(if ("add" == editItem?.content) "" else editItem?.content)
            val watcher = object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    super.afterTextChanged(editable)
                    // 投票选项最多 15 个字，超出部分截掉
                    if ((editable?.length ?: 0) > 15) {
                        itemView.findViewById<EditText>(R.id.voteContent)!!.setText(editable?.subSequence(0, 15)?.toString())
                        // The cursor goes to min(length - 1, 15); with 16 characters this is 15,
                        // the end of the trimmed text.
                        itemView.findViewById<EditText>(R.id.voteContent)!!.setSelection(
                            if (editable.isNullOrEmpty()) {
                                0
                            } else {
                                (editable.length - 1).coerceAtMost(15)
                            }
                        )
                        ToastUtils.showText(ResourceUtils.getString(R.string.publish_vote_item_text_length_over))
                        // Skips storing the over-long text; the re-entered call above stores the
                        // trimmed text.
                        return
                    }
                    // Keeps the model in step with the field before the listener reacts.
                    editItem?.content = editable.toString()
                    voteItemChange?.onVoteContentChange()
                }
            }
            textWatcher = watcher
            voteContent!!.addTextChangedListener(watcher)

            val voteAdd = itemView.findViewById<TextView>(R.id.voteAdd)
            val voteIcon = itemView.findViewById<ImageView>(R.id.voteItemOperation)
            if ("add" == editItem?.content) {
                voteContent!!.visibility = View.GONE
                voteAdd!!.visibility = View.VISIBLE
                voteIcon!!.setImageResource(R.drawable.publish_icon_vote_add)
            } else {
                voteContent!!.visibility = View.VISIBLE
                voteAdd!!.visibility = View.GONE
                voteIcon!!.setImageResource(R.drawable.publish_icon_vote_delete)
            }
            // Captures the position given at bind time, so the reported index only updates when
            // the row is rebound.
            itemView.findViewById<ImageView>(R.id.voteItemOperation)!!.setOnClickListener {
                if ("add" != editItem?.content) {
                    voteItemChange?.onVoteItemDelete(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.publish_item_text_vote, parent, false))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The watcher attached in the last bind, kept so that the next bind can remove it.
         */
        var textWatcher: SimpleTextWatcher? = null
    }

    /**
     * Despite its name, this registers the listener for both content changes and deletes.
     */
    fun setOnVoteItemDelete(onVoteItemChange: VoteItemChange) {
        this.voteItemChange = onVoteItemChange
    }


    interface VoteItemChange {
        fun onVoteItemDelete(position: Int)
        fun onVoteContentChange()
    }
}
