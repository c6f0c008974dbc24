/*
 * Binds GiftReceiver entries to avatar rows, where each receiver's isSelected drives the
 * highlighted state of the avatar background, the host tag and the number label.
 * getDefItemViewType marks position 0 as TYPE_OWNER and every later position as TYPE_ATTENDEE, and
 * convert branches on that type. Row 0 shows the host tag only when its receiver has the OWNER
 * role; otherwise it is numbered like an attendee. Numbers come from the holder's layout position,
 * so they follow each row's place in the list rather than a field of the receiver.
 */
package app.gift.board

import android.widget.TextView
import app.avatar.AvatarLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.business.R
import com.cynevel.android.entity.renroro.GiftReceiver
import com.cynevel.android.entity.renroro.RoomUserRole

/**
 * 虚拟茶话会选择送礼对象的头像列表适配器
 */
class GiftReceiverAdapter :
    BaseQuickAdapter<GiftReceiver, BaseViewHolder>(R.layout.business_vp_gift_item_person) {
    companion object {
        const val TYPE_OWNER = 1
        const val TYPE_ATTENDEE = 2
    }

    /**
     * Returns just the list size, so the count covers only the receivers held in data.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    override fun convert(holder: BaseViewHolder, item: GiftReceiver) {
        // Every branch sets the visibility of the number and host tag itself, because a recycled
        // holder keeps whatever the row it showed before had set.
        when (holder.itemViewType) {
            TYPE_OWNER -> {
                // Only row 0 reaches this check, so a row 0 receiver without the OWNER role takes
                // the else branch.
                if (item.role == RoomUserRole.OWNER) {
                    holder.setVisible(R.id.cl_attendee_container,true)
                    // The host row hides its number label and shows only the host tag.
                    holder.setGone(R.id.tv_attendee_num,true)
                    holder.setVisible(R.id.tv_host_sign,true)
                    holder.getView<TextView>(R.id.tv_host_sign).isSelected = item.isSelected
                    holder.getView<TextView>(R.id.tv_avatar_bg).isSelected = item.isSelected
                    AvatarLoader.loadUserAvatar(item.avatarUrl, holder.getView(R.id.img_avatar))
                } else {
                    //普通用户
                    holder.setVisible(R.id.cl_attendee_container,true)
                    holder.setVisible(R.id.tv_attendee_num,true)
                    holder.setGone(R.id.tv_host_sign,true)
                    holder.getView<TextView>(R.id.tv_avatar_bg).isSelected = item.isSelected
                    AvatarLoader.loadUserAvatar(item.avatarUrl, holder.getView(R.id.img_avatar))
                   // At row 0 this is always 1, matching the TYPE_ATTENDEE offset of 1 used when
                   // row 0 is not the owner, so the rows after it read 2, 3 and on.
                   holder.setText(R.id.tv_attendee_num,(holder.layoutPosition+1).toString())
                    holder.getView<TextView>(R.id.tv_attendee_num).isSelected = item.isSelected
                }
            }
            TYPE_ATTENDEE -> {
                holder.setVisible(R.id.cl_attendee_container,true)
                holder.setVisible(R.id.tv_attendee_num,true)
                holder.setGone(R.id.tv_host_sign,true)
                holder.getView<TextView>(R.id.tv_avatar_bg).isSelected = item.isSelected
                AvatarLoader.loadUserAvatar(item.avatarUrl, holder.getView(R.id.img_avatar))
               // With the owner at 0 the number is layoutPosition itself, so the attendees read 1,
               // 2, 3 and on; otherwise row 0 is attendee 1 and the rest follow it.
               val offset = if (data.firstOrNull()?.role == RoomUserRole.OWNER) 0 else 1
               holder.setText(R.id.tv_attendee_num,(holder.layoutPosition + offset).toString())
                holder.getView<TextView>(R.id.tv_attendee_num).isSelected = item.isSelected
            }
        }

    }

    // View type: the first item is TYPE_OWNER, all others TYPE_ATTENDEE
    override fun getDefItemViewType(position: Int): Int {
        // The type depends only on position, not on the receiver's role.
        return if (position == 0) {
            TYPE_OWNER
        } else {
            TYPE_ATTENDEE
        }
    }
}
