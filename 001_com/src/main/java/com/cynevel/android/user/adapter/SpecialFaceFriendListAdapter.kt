package com.cynevel.android.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.entity.middleware.UserBasicInfo
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.view.SoulAvatarView
import com.cynevel.android.user.R

/** The users a special face can go to: avatar, signature and the give button. */
class SpecialFaceFriendListAdapter : BaseQuickAdapter<UserBasicInfo, BaseViewHolder>(R.layout.user_item_give_special_face), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: UserBasicInfo) {
        holder.setText(R.id.tv_face_signature, item.signature)
        AvatarLoader.loadAvatar(item.avatarUrl, item.garlandUrl, holder.getView<SoulAvatarView>(R.id.iv_face_avatar))
    }
}
