/*
 * Shows search-history strings in a RecyclerView, one row per string, and forwards taps on a row
 * or its delete icon to a caller-supplied callback along with that row's string. setItems replaces
 * the whole list, and each bind captures whatever callback is set at that moment, so
 * setClickCallback should run before rows bind. The nested factory inflates the row binding
 * without attaching it, and RecyclerView adds the view itself.
 */
package com.cynevel.android.square.page.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.square.databinding.SquareItemSearchRecordBinding

class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    /**
     * Holds its own copy of the strings passed to setItems, so later changes to the caller's list
     * do not affect the rows.
     */
    private val items = mutableListOf<String>()
    /**
     * Stays null until setClickCallback runs; rows bound while it is null ignore taps, because
     * bindListeners uses safe calls.
     */
    private var clickCallback: IHistoryClickCallback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        return HistoryViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bindName(items[position])
        // Listeners are set again on every bind because holders are recycled; otherwise a reused
        // row would report the previous item's key.
        holder.bindListeners(items[position], clickCallback)
    }

    fun setItems(data: List<String>) {
        items.clear()
        items.addAll(data)
        // Performs a full refresh with no diffing, so even a single removal rebinds every visible
        // row.
        notifyDataSetChanged()
    }

    fun setClickCallback(callback: IHistoryClickCallback) {
        this.clickCallback = callback
    }

    override fun getItemCount(): Int = items.size

    class HistoryViewHolder(private val binding: SquareItemSearchRecordBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindName(name: String) {
            binding.tagName = name
            // Applies the new name at once instead of on the next frame, so a recycled row never
            // briefly shows old text.
            binding.executePendingBindings()
        }

        fun bindListeners(key: String, callback: IHistoryClickCallback?) {
            itemView.onSingleClick {
                callback?.onClickSearch(key)
            }
            binding.ivDeleteSearchRecord.onSingleClick {
                callback?.onClickDelete(key)
            }
        }

        companion object ViewHolderFactory {
            fun create(parent: ViewGroup): HistoryViewHolder {
                return HistoryViewHolder(
                    SquareItemSearchRecordBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    interface IHistoryClickCallback {
        /**
         * Callback for search
         * @param key search key
         */
        fun onClickSearch(key: String)

        /**
         * Callback for delete search history
         * @param key search key
         */
        fun onClickDelete(key: String)
    }
}
