/*
 * Renders a numbered list of tags. Each row shows the tag name with a "#" prefix and a 1-based
 * rank, and tapping the name opens TagSquareActivity for that tag. setTags replaces the whole list
 * and rebinds every row. The view holder starts the navigation itself, so the adapter needs no
 * callback.
 */
package com.cynevel.android.square.page.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.middleware.post.Tag
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.square.databinding.SquareItemTagsRecommendBinding
import com.cynevel.android.square.page.tagpost.TagSquareActivity

/**
 * Hot tags adapter.
 *
 */
class HotTagsAdapter : RecyclerView.Adapter<HotTagsAdapter.TagsViewHolder>() {

    /**
     * Replaced as a whole by setTags; being internal, it can also be read elsewhere in the module.
     */
    internal val tags = mutableListOf<Tag>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagsViewHolder {
        return TagsViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: TagsViewHolder, position: Int) {
        holder.bindItem(tags[position], position)
    }

    fun setTags(data: List<Tag>) {
        tags.clear()
        tags.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tags.size

    class TagsViewHolder(private val binding: SquareItemTagsRecommendBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItem(tag: Tag, i: Int) {
            binding.tagName = "#".plus(tag.name)
            // The rank is the adapter position plus one, so position 0 shows 1.
            binding.num = i.plus(1)
            binding.executePendingBindings()
            // The listener is set again on each bind so that a recycled row opens its current tag.
            binding.tvTagItemTagsRecommend.onSingleClick {
                // The title uses the same "#name" form as the row, so tag "cats" gives "#cats"; it
                // is passed together with the tag id.
                TagSquareActivity.startWithTagId(String.format("#%s", tag.name), tag.id.toLong())
            }
        }

        companion object ViewHolderFactory {
            fun create(parent: ViewGroup): TagsViewHolder {
                return TagsViewHolder(
                    SquareItemTagsRecommendBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }
}
