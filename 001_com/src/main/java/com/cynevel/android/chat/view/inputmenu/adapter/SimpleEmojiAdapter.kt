/*
 * Base RecyclerView adapter for emoji cells. It holds its own list of emojicons and inflates each
 * cell from a layout the subclass supplies. The subclass prepares the view once in initView and
 * fills it on every bind in bindData. setData swaps the whole list, while the three IEmojiAdapter
 * flag hooks do nothing here.
 */
package com.cynevel.android.chat.view.inputmenu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.entity.chat.EaseEmojicon
import com.cynevel.android.middleware.demand.expression.IEmojiAdapter

abstract class SimpleEmojiAdapter @JvmOverloads constructor(list: List<EaseEmojicon>? = null) :
    RecyclerView.Adapter<SimpleEmojiAdapter.SimpleEmojiViewHolder>(), IEmojiAdapter {

    /**
     * Filled by init and setData through addAll, so later changes to the caller's list don't show
     * until setData is called again.
     */
    private val mData by lazy { ArrayList<EaseEmojicon>() }


    init {
        list?.let {
            mData.addAll(it)
        }
    }

    abstract fun getLayoutResId(): Int


    override fun updateLimit(canUseAll: Boolean) {

    }

    override fun setEnable(enable: Boolean) {

    }

    override fun setMutualFollow(mutualFollow: Boolean) {

    }

    open fun initView(itemView: View) {

    }

    class SimpleEmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    abstract fun bindData(itemView: View, data: EaseEmojicon, position: Int)

    override fun onBindViewHolder(holder: SimpleEmojiViewHolder, position: Int) {
        /**
         * An exception from bindData is printed and swallowed, so one failing cell doesn't crash
         * the list.
         */
        try {
            val item = mData[position]
            bindData(holder.itemView, item, position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleEmojiViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutResId(), parent, false)
        // Runs once per inflated view. Holders are reused, so per-item state belongs in bindData.
        initView(view)
        return SimpleEmojiViewHolder(view)
    }

    override fun getItemCount(): Int = mData.size

    override fun setData(data: List<EaseEmojicon>) {
        mData.run {
            clear()
            addAll(data)
        }
        // Redraws every cell with no item animations.
        notifyDataSetChanged()
    }
}
