package cn.cynevel.android.renroro.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.cynevel.android.renroro.R
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.middleware.view.SoulAvatarView

/**
 * A seat of the room's top seat list (view_virtual_party_seat_item): its speaking background,
 * avatar, mic state icon and seat number.
 */
class RoomTobSeatViewHolder(view: View) : BaseViewHolder(view) {
    val lottieSeatBg: LottieAnimationView = view.findViewById(R.id.lottie_seat_bg)!!
    val ivSeatAvatar: SoulAvatarView = view.findViewById(R.id.iv_seat_avatar)!!
    val ivSeatState: ImageView = view.findViewById(R.id.iv_seat_state)!!
    val tvSeatIndex: TextView = view.findViewById(R.id.tv_seat_index)!!
}
