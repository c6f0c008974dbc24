package com.cynevel.android.business.page.present.gift.adapter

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
 * The pocket's gifts (or the frames to wear) in the user gift panel, one selected at a time (-1:
 * none). Tapping a gift selects it and hands it to the listener with its position.
 */
class PocketAdapter : BaseQuickAdapter<PocketGift, BaseViewHolder>(R.layout.business_item_pocket), LoadMoreModule {
    private var selectedPosition = -1
    private var onSelect: ((PocketGift?, Int) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position -> setSelectedPosition(position) }
    }

    fun setOnSelectListener(listener: (PocketGift?, Int) -> Unit) {
        onSelect = listener
    }

    fun getSelectedPosition() = selectedPosition

    fun setSelectedPosition(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        if (old != -1) notifyItemChanged(old)
        notifyItemChanged(position)
        onSelect?.invoke(getItemOrNull(position), position)
    }

    fun clearSelection() {
        val old = selectedPosition
        selectedPosition = -1
        if (old != -1) notifyItemChanged(old)
    }

    override fun convert(holder: BaseViewHolder, item: PocketGift) {
        AvatarLoader.setAvatar(item.imageUrl, holder.getView<SoulAvatarView>(R.id.wreath))
        holder.setText(R.id.wreathName, item.itemName)
        holder.setText(R.id.tv_count_item_pocket, "x${item.itemCount}")
        // remainTimeMs holds seconds (PocketGift divides by 1000): whole days left, a started day counting as one.
        holder.setText(R.id.deadline, ResourceUtils.getFormattedString(R.string.pay_unit_day, ((item.remainTimeMs + 86399) / 86400).toString()))
        holder.setText(R.id.tvRightCornerContent, item.cornerContent)
        holder.setGone(R.id.tvRightCornerContent, item.cornerContent.isNullOrEmpty())
        if (!item.cornerBackgroundUrl.isNullOrEmpty()) ImageLoader.loadImage(item.cornerBackgroundUrl, holder.getView(R.id.imgCornerContent))
        holder.itemView.isSelected = holder.bindingAdapterPosition == selectedPosition
        holder.getView<View>(R.id.wreath).isActivated = item.use
    }
}
