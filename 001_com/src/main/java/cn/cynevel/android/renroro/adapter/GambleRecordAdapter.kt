package cn.cynevel.android.renroro.adapter

import android.widget.ImageView
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.GambleDiceRecordInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.middleware.demand.user.AvatarLoader

/** A dice game's records: each user's avatar, name and coins. */
class GambleRecordAdapter : BaseQuickAdapter<GambleDiceRecordInfo, BaseViewHolder>(R.layout.item_gamble_dice_record) {

    override fun convert(holder: BaseViewHolder, item: GambleDiceRecordInfo) {
        AvatarLoader.load(item.avatarUrl, holder.getView<ImageView>(R.id.ivRecordAvatar))
        holder.setText(R.id.tvRecordSignature, item.signature)
        holder.setText(R.id.tvRecordCoin, "${item.diceCoin ?: 0}")
    }
}
