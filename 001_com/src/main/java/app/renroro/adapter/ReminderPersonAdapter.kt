package app.renroro.adapter

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.ReminderPersonInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.middleware.view.SoulAvatarView
import app.avatar.AvatarLoader

class ReminderPersonAdapter :
    BaseQuickAdapter<ReminderPersonInfo, BaseViewHolder>(R.layout.vp_reminder_person_item),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ReminderPersonInfo) {
        helper.setText(R.id.tv_reminder_name, item.signature)
        // The management label stays visible only on the row whose layout position equals headerLayoutCount;
        // every other row hides it, so the check runs again on each bind.
        helper.setGone(R.id.tv_Reminder_management, helper.layoutPosition != headerLayoutCount)
        val imgOwnerProfile = helper.getView(R.id.img_owner_profile) as SoulAvatarView
        // Rows are reused, so the avatar view is reset before loading to keep an earlier row's
        // garland or avatar from lingering.
        imgOwnerProfile.reset()
        AvatarLoader.setAvatar(item.garlandUrl, imgOwnerProfile)
        AvatarLoader.loadUserAvatar(item.avatarUrl, imgOwnerProfile)
    }
}
