/*
 * Lists local music entries in a RecyclerView, binding each Mp3Info through data binding and
 * showing an optional checkbox. setMusicList replaces the whole list and redraws all rows.
 * setSelectable decides whether checkboxes show when rows are next bound. ItemCheckChangedListener
 * receives checkbox changes by position and row taps by entry.
 */
package cn.cynevel.android.renroro.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.cynevel.android.renroro.activity.MusicFileHelper.Mp3Info
import cn.cynevel.android.renroro.databinding.ItemMusicLibLocalBinding

import app.util.DensityUtils

class LocalMusicAdapter : RecyclerView.Adapter<LocalMusicAdapter.LocalMusicViewHolder>() {

    /**
     * Read only at bind time, and setSelectable does not notify the adapter, so rows that are
     * already shown keep their old state until they are bound again.
     */
    private var selectable: Boolean = false
    private val musicList: MutableList<Mp3Info> = mutableListOf()
    private var checkListener: ItemCheckChangedListener? = null
    fun setItemCheckChangedListener(checkListener: ItemCheckChangedListener) {
        this.checkListener = checkListener
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    override fun getItemCount(): Int {
        return musicList.size
    }

    override fun onBindViewHolder(holder: LocalMusicViewHolder, position: Int) {
        holder.bind(musicList[position], checkListener, position, selectable)
        // Extra space below the last item
        val lastItemBottomMargin = if (position == musicList.size - 1) {
            DensityUtils.dpToPx(120F)
        } else {
            0
        }
        holder.itemView.layoutParams = (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(leftMargin, topMargin, rightMargin, lastItemBottomMargin)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LocalMusicViewHolder {
        return LocalMusicViewHolder.create(parent)
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not show here.
     */
    fun setMusicList(list: List<Mp3Info>) {
        this.musicList.clear()
        this.musicList.addAll(list)
        notifyDataSetChanged()
    }

    class LocalMusicViewHolder(private val binding: ItemMusicLibLocalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            info: Mp3Info,
            checkListener: ItemCheckChangedListener?,
            position: Int,
            selectable: Boolean,
        ) {
            binding.info = info
            binding.cbItemMusicLocal.isVisible = selectable
            // The listener is replaced on every bind and captures the position at bind time.
            binding.cbItemMusicLocal.setOnCheckedChangeListener { _, isChecked ->
                checkListener?.onItemCheckChanged(isChecked, position)
            }
            binding.root.setOnClickListener {
                checkListener?.onItemClick(info)
            }
            // Applies the binding right away, so the row shows its data before it is measured.
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): LocalMusicViewHolder {
                val binding =
                    ItemMusicLibLocalBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return LocalMusicViewHolder(binding)
            }
        }
    }

    /**
     * onItemClick has an empty default, so implementers only have to handle check changes.
     */
    interface ItemCheckChangedListener {
        fun onItemCheckChanged(isChecked: Boolean, position: Int)

        fun onItemClick(info: Mp3Info) {}

    }
}
