package com.cynevel.android.business.page.present.vpgift.adapter

import android.view.View
import app.avatar.AvatarLoader
import app.util.ResourceUtils
import cn.cynevel.android.imageloader.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.PocketGift
import com.cynevel.android.middleware.view.SoulAvatarView

/**
 * The pocket's gifts in the room gift panel, one selected at a time (-1: none). Tapping a gift
 * selects it and hands it to the listener with its position. The user gift panel's PocketAdapter
 * shows them in its own row layout (validityId: the row's days-left text).
 */
open class PocketGiftAdapter(
    layoutResId: Int = R.layout.business_item_vp_pocket,
    private val validityId: Int = R.id.tvValidityTime
) : BaseQuickAdapter<PocketGift, BaseViewHolder>(layoutResId), LoadMoreModule {
    private var selectedPosition = -1
    private var onGiftSelected: ((PocketGift?, Int) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position -> selectItem(position) }
    }

    fun setOnGiftSelected(listener: (PocketGift?, Int) -> Unit) {
        onGiftSelected = listener
    }

    fun getSelectedPosition() = selectedPosition

    fun selectItem(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        // Only gift rows are redrawn: with an empty pocket, row 0 is the adapter's empty view.
        if (old in data.indices) notifyItemChanged(old)
        if (position in data.indices) notifyItemChanged(position)
        onGiftSelected?.invoke(getItemOrNull(position), position)
    }

    fun clearSelection() {
        val old = selectedPosition
        selectedPosition = -1
        if (old in data.indices) notifyItemChanged(old)
    }

    override fun convert(holder: BaseViewHolder, item: PocketGift) {
        AvatarLoader.setAvatar(item.imageUrl, holder.getView<SoulAvatarView>(R.id.wreath))
        holder.setText(R.id.wreathName, item.itemName)
        holder.setText(R.id.tv_count_item_pocket, "x${item.itemCount}")
        // remainTimeMs holds seconds (PocketGift divides by 1000): whole days left, a started day counting as one.
        holder.setText(validityId, ResourceUtils.getFormattedString(R.string.pay_unit_day, ((item.remainTimeMs + 86399) / 86400).toString()))
        holder.setText(R.id.tvRightCornerContent, item.cornerContent)
        holder.setGone(R.id.tvRightCornerContent, item.cornerContent.isNullOrEmpty())
        if (!item.cornerBackgroundUrl.isNullOrEmpty()) ImageLoader.loadImage(item.cornerBackgroundUrl, holder.getView(R.id.imgCornerContent))
        else holder.setImageDrawable(R.id.imgCornerContent, null)
        holder.itemView.isSelected = holder.bindingAdapterPosition == selectedPosition
        holder.getView<View>(R.id.wreath).isActivated = item.use
    }
}
