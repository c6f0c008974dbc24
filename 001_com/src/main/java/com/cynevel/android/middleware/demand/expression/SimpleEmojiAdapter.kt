/*
 * Base RecyclerView adapter for emoji grids that keeps its items in one internal list and hands
 * layout and binding to subclasses. Subclasses give the layout resource and fill each row in
 * bindEmoji. onItemViewCreated runs once per inflated view, before its holder exists. setData
 * swaps the whole list and forces a full redraw.
 */
package com.cynevel.android.middleware.demand.expression

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.entity.chat.EaseEmojicon

abstract class SimpleEmojiAdapter @JvmOverloads constructor(initData: List<EaseEmojicon>? = null) :
    RecyclerView.Adapter<SimpleEmojiAdapter.EmojiViewHolder>(), IEmojiAdapter {

    /**
     * Filled from the constructor list while the object is built; a null argument leaves it empty.
     */
    val mData: ArrayList<EaseEmojicon> by lazy {
        ArrayList<EaseEmojicon>()
    }

    init {
        initData?.let {
            mData.addAll(it)
        }
    }

    abstract val layoutId: Int

    abstract fun bindEmoji(itemView: View, data: EaseEmojicon, position: Int)

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        // A failed bind, including an out-of-range position, is printed and skipped, so the row
        // stays unbound and the list keeps working.
        try {
            val emojicon = mData[position]
            holder.itemView.let {
                bindEmoji(holder.itemView, emojicon, position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        onItemViewCreated(itemView)
        return EmojiViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    open fun onItemViewCreated(itemView: View) {}

    override fun setData(data: List<EaseEmojicon>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun updateLimit(isLimit: Boolean) {
    }

    class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
