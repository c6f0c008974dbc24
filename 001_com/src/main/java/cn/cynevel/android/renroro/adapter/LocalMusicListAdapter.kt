/*
 * Lists local music entries, each bound from an Mp3Info through data binding, so that one can be
 * chosen for use. Tapping a row's cbItemMusicLocal view reports onUseClick, and tapping anywhere
 * else on the row reports onItemClick. setMusicList copies the given entries and redraws every
 * row.
 */
package cn.cynevel.android.renroro.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.cynevel.android.renroro.activity.MusicFileHelper.Mp3Info
import cn.cynevel.android.renroro.databinding.ItemMusicListBinding

import app.util.DensityUtils

class LocalMusicListAdapter : RecyclerView.Adapter<LocalMusicListAdapter.LocalMusicListViewHolder>() {

    private val musicList: MutableList<Mp3Info> = mutableListOf()

    private var useClickListener: OnUseClickListener? = null
    fun setOnUseClickListener(useClickListener: OnUseClickListener) {
        this.useClickListener = useClickListener
    }

    override fun getItemCount(): Int {
        return musicList.size
    }

    override fun onBindViewHolder(holder: LocalMusicListViewHolder, position: Int) {
        holder.bind(musicList[position], useClickListener)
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
    ): LocalMusicListViewHolder {
        return LocalMusicListViewHolder.create(parent)
    }

    fun setMusicList(list: List<Mp3Info>) {
        this.musicList.clear()
        this.musicList.addAll(list)
        notifyDataSetChanged()
    }

    class LocalMusicListViewHolder(private val binding: ItemMusicListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            info: Mp3Info,
            useClickListener: OnUseClickListener?,
        ) {
            binding.info = info
            // Taps on this view go only to onUseClick with this row's entry, while taps on the
            // rest of the row go to onItemClick.
            binding.cbItemMusicLocal.setOnClickListener {
                useClickListener?.onUseClick(info)
            }
            binding.root.setOnClickListener {
                useClickListener?.onItemClick(info)
            }
            // Applies the binding at once, so the row is drawn with its current entry.
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): LocalMusicListViewHolder {
                val binding =
                    ItemMusicListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return LocalMusicListViewHolder(binding)
            }
        }
    }

    /**
     * onItemClick has an empty default, so only onUseClick has to be implemented.
     */
    interface OnUseClickListener {
        fun onUseClick(info: Mp3Info)

        fun onItemClick(info: Mp3Info) {}
    }
}
