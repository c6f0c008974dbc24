package com.cynevel.android.middleware.demand.attire

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.bean.DressItemInfo

/**
 * The dress items of one activity; a tap selects one item (and unselects the one before).
 */
class AttireIconsAdapter : RecyclerView.Adapter<AttireIconsAdapter.IconHolder>() {

    private val items = mutableListOf<DressItemInfo>()

    var selectedItem: DressItemInfo? = null
        private set

    fun setItems(list: List<DressItemInfo>?) {
        items.clear()
        list?.let { items.addAll(it) }
        selectedItem = null
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_attire_icon, parent, false)
        return IconHolder(view)
    }

    override fun onBindViewHolder(holder: IconHolder, position: Int) {
        val item = items[position]
        holder.itemView.isSelected = item == selectedItem
        Glide.with(holder.icon).load(item.itemUrl).into(holder.icon)
        holder.itemView.setOnClickListener {
            selectedItem = item
            notifyDataSetChanged()
        }
    }

    class IconHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_attire_icon)!!
    }
}
