/*
 * Binds RandomAvatar items into avatar cells, loading each fullAvatarUrl through Glide as a bitmap
 * with a placeholder, and styles each cell from its select flag. The shared oneSelect flag decides
 * whether a selection is emphasized. A click sets that flag from the clicked item's current state,
 * then reports the position to OnSelectChange. The callback owner must update the select flags and
 * rebind before the new styling appears.
 */
package com.cynevel.android.login.page.userinfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.RandomAvatar
import com.cynevel.android.middleware.view.SoulAvatarView
import app.util.DensityUtils
import com.bumptech.glide.Glide
import com.lufficc.lightadapter.ViewHolderProvider

class RandomAvatarProvider(var onSelectChange: OnSelectChange?) : ViewHolderProvider<RandomAvatar, RandomAvatarProvider.AvatarViewHolder>() {

    /**
     * Shared by all cells, so its value at bind time styles every cell bound afterwards. It turns
     * true after a click on an unselected avatar and false after a click on a selected one.
     */
    private var oneSelect = false

    inner class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: SoulAvatarView = itemView.findViewById(R.id.avatar)!!
    }

    private fun setOnSelect(oneSelect: Boolean) {
        this.oneSelect = oneSelect
    }

    override fun onBindViewHolder(context: Context?, info: RandomAvatar?, holder: AvatarViewHolder, position: Int) {
        info?.run {
            Glide.with(holder.avatar)
                    .asBitmap()
                    .load(info.fullAvatarUrl)
                    .placeholder(R.drawable.avatar)
                    .into(holder.avatar)

            holder.avatar.isSelected = info.select

            // With oneSelect true, unselected avatars get 0.5 alpha and no border, and the
            // selected one gets full alpha and a 1dp border. With it false, every avatar gets
            // full alpha and no border.
            if (!holder.avatar.isSelected && oneSelect) {
                holder.avatar.borderWidth = 0
                holder.avatar.alpha = 0.5f
            } else {
                holder.avatar.borderColor = context!!.resources.getColor(R.color.color_s_00)
                if (oneSelect) {
                    holder.avatar.borderWidth = DensityUtils.dpToPx(1f)
                } else {
                    holder.avatar.borderWidth = 0
                }
                holder.avatar.alpha = 1f
            }

            holder.itemView.setOnClickListener {
                // Set before the callback so the rebind it triggers already sees the new mode:
                // clicking an unselected avatar sets true, which dims the others.
                oneSelect = !info.select
                onSelectChange?.onSelectChange(position)
            }
        }
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AvatarViewHolder {
        return AvatarViewHolder(inflater.inflate(R.layout.login_item_register_avatar, parent, false))
    }


    interface OnSelectChange {
        fun onSelectChange(position: Int)
    }
}
