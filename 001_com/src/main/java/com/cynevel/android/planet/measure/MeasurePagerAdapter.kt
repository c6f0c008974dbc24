/*
 * Shows text questions as pager cards, each with a progress bar, an "n/total" counter and like,
 * dislike and previous controls. The host calls setItems to replace the whole list. RecyclerView
 * then creates holders through MeasureItemVH.create and fills them through bind. A like or dislike
 * writes the answer into the shared TextProblem held in items and reports (false, position) to
 * clickCallback, while previous reports (true, position).
 */
package com.cynevel.android.planet.measure

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.planet.bean.TextProblem
import com.cynevel.android.planet.databinding.ItemPagerCardMeasureBinding

class MeasurePagerAdapter(val clickCallback: (isBack: Boolean, position: Int) -> Unit) :
    RecyclerView.Adapter<MeasurePagerAdapter.MeasureItemVH>() {
    val items: MutableList<TextProblem> = mutableListOf()

    class MeasureItemVH(val binding: ItemPagerCardMeasureBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): MeasureItemVH {
                val binding = ItemPagerCardMeasureBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MeasureItemVH(binding = binding)
            }
        }

        fun bind(
            problem: TextProblem,
            position: Int,
            total: Int,
            clickCallback: (isBack: Boolean, position: Int) -> Unit
        ) {
            // The previous control is hidden on the first card, so position 0 never reports a back
            // click.
            binding.tvPreviousItemMeasurePlanet.visibility = if (position == 0) View.GONE else View.VISIBLE
            // For example, position 2 with a total of 5 fills the bar to 3 of 5 and shows "3/5".
            binding.pbItemMeasurePlanet.let {
                it.max = total
                it.progress = position + 1
            }
            binding.info = problem
            binding.tvCurrentItemMeasurePlanet.text = "${position + 1}/$total"
            // Listeners are replaced on every bind, so a recycled holder reports only the problem
            // and position of its latest bind.
            binding.tvPreviousItemMeasurePlanet.onSingleClick {
                clickCallback(true, position)
            }
            binding.tvLikeItemMeasurePlanet.onSingleClick {
                // Checked states are set here, and like stores 1 or -1, before the callback runs.
                binding.tvLikeItemMeasurePlanet.isChecked = true
                binding.tvDislikeItemMeasurePlanet.isChecked = false
                problem.like = 1
                clickCallback(false, position)
            }
            binding.tvDislikeItemMeasurePlanet.onSingleClick {
                binding.tvLikeItemMeasurePlanet.isChecked = false
                binding.tvDislikeItemMeasurePlanet.isChecked = true
                problem.like = -1
                clickCallback(false, position)
            }
            // Applies the info binding at once rather than on the next frame, so a recycled card
            // does not briefly show its old problem.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeasurePagerAdapter.MeasureItemVH =
        MeasureItemVH.create(parent)

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<TextProblem>) {
        // Only the elements of list are copied into items, and the full refresh redraws every
        // card.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MeasureItemVH, position: Int) {
        // itemCount is passed as total, so the counters follow the current list size.
        holder.bind(items[position], position, itemCount, clickCallback)
    }
}
