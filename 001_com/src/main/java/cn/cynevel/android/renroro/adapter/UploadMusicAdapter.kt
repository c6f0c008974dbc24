/*
 * Lists local MP3 entries, each with a checkbox for choosing songs to upload. Any entry whose name
 * already appears in the cached list is disabled. onBindViewHolder finds that flag by a name
 * lookup and passes it, with the position, to the view holder. The holder binds the data-binding
 * layout and sends checkbox changes to the listener. Each holder captures the listener at bind
 * time, so the listener must be set before rows are bound.
 */
package cn.cynevel.android.renroro.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import cn.cynevel.android.renroro.activity.MusicFileHelper
import cn.cynevel.android.renroro.databinding.ItemMusicLibLocalBinding

/**
 * 已缓存歌曲不能再次选中上传
 */
class UploadMusicAdapter(
    private val musicList: List<MusicFileHelper.Mp3Info>,
    private val cacheList: List<MusicFileHelper.Mp3InfoJsonInfo>
) : RecyclerView.Adapter<UploadMusicAdapter.MusicItemViewHolder>() {

    /**
     * Stays null until set; check changes on rows bound while it is null are dropped.
     */
    private var itemCheckChangedListener: ItemCheckChangedListener? = null

    fun setItemCheckChangedListener(listener: ItemCheckChangedListener) {
        itemCheckChangedListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicItemViewHolder {
        return MusicItemViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: MusicItemViewHolder, position: Int) {
        val mp3Info = musicList[position]
        // A linear search by name runs on each bind. A row is enabled only if no cached entry has
        // the same name, so a cached "a.mp3" disables the local "a.mp3" row.
        val enable = cacheList.find { it.name == mp3Info.name } ==null
        holder.bind(mp3Info, itemCheckChangedListener, position,enable)
    }

    override fun getItemCount(): Int {
        return musicList.size
    }

    class MusicItemViewHolder(val binding: ItemMusicLibLocalBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(mp3Info: MusicFileHelper.Mp3Info, listener: ItemCheckChangedListener?, position: Int,enabled:Boolean) {
            binding.info = mp3Info
            // The position is captured at bind time. This listener is attached before isChecked is
            // forced to false below, so a disabled row that was checked reports isChecked false
            // for its position.
            binding.cbItemMusicLocal.setOnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                notifyCheckChanged(listener, position, button, isChecked)
            }
            binding.cbItemMusicLocal.isEnabled = enabled
            if(!enabled){
                binding.cbItemMusicLocal.isChecked = false
            }
            @Suppress("TooGenericExceptionCaught")
            try {
                // executePendingBindings applies binding.info now instead of on the next frame, so
                // a reused row does not briefly show the previous song.
                binding.executePendingBindings()
            } catch (e: Exception) {
            }
        }

        companion object {
            fun create(parent: ViewGroup): MusicItemViewHolder {
                val binding = ItemMusicLibLocalBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return MusicItemViewHolder(binding)
            }

            private fun notifyCheckChanged(
                listener: ItemCheckChangedListener?,
                position: Int,
                button: CompoundButton?,
                isChecked: Boolean
            ) {
                // The button is not passed on; the listener gets only the checked flag and the
                // bound position.
                listener?.onItemCheckChanged(isChecked, position)
            }
        }
    }

    interface ItemCheckChangedListener {
        /**
         * @param isChecked 是否选中
         * @param position  被选中Item的position
         */
        fun onItemCheckChanged(isChecked: Boolean, position: Int)
    }

}
