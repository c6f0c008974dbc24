/*
 * Binds each seat of a video room into an avatar tile. convert first resets every view that a
 * recycled holder may carry over. It then sets the role or index label. Only for an occupied seat
 * does it load the avatar, the frame, the mic badge and the speaking effect. Speaking shows a
 * Lottie background and starts it, and an AnimationCallbackListener restarts the avatar's own view
 * animation each time that Lottie run starts or repeats.
 */
package cn.cynevel.android.renroro.adapter

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.MicroState
import cn.cynevel.android.renroro.bean.MicroSwitchState
import app.party.room.RoomUserConfig
import cn.cynevel.android.renroro.party.helper.LevelHelper
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.entity.renroro.RoomUserRole
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.view.SoulAvatarView
import app.util.ResourceUtils

class RoomVideoOnSeatAdapter(data: MutableList<RoomUserConfig>) : BaseQuickAdapter<RoomUserConfig, BaseViewHolder>(R.layout.view_virtual_party_video_seat_item, data) {

    override fun convert(holder: BaseViewHolder, item: RoomUserConfig) {
        val lottieSeatBg = holder.getView<LottieAnimationView>(R.id.lottie_seat_bg)
        val ivSeatAvatar = holder.getView<SoulAvatarView>(R.id.iv_seat_avatar)
        val ivSeatState = holder.getView<ImageView>(R.id.iv_seat_state)
        val tvSeatIndex = holder.getView<TextView>(R.id.tv_seat_index)
        val isOnSeat = item.isOccupied
        // Reset to the idle look first, because the holder is reused: without this, a seat that
        // stopped speaking or was vacated would keep the previous item's background animation,
        // avatar animation or mic badge.
        lottieSeatBg.visibility = View.GONE
        lottieSeatBg.removeAllAnimatorListeners()
        lottieSeatBg.cancelAnimation()
        // isSelected tracks occupancy and is true only while a user sits in the seat.
        ivSeatAvatar.isSelected = isOnSeat
        ivSeatAvatar.clearAnimation()
        ivSeatState.visibility = View.GONE
        bindSeatIndex(tvSeatIndex, item)
        if (isOnSeat) {
            AvatarLoader.loadAvatar(item.avatarUrl, ivSeatAvatar)
            AvatarLoader.loadFrame(item.frameUrl, ivSeatAvatar)
            updateMicState(ivSeatState, item)
            handleSpeaking(lottieSeatBg, ivSeatAvatar, item)
        } else {
            ivSeatAvatar.setImageResource(R.drawable.virtual_party_seat_bg)
            AvatarLoader.loadFrame(null, ivSeatAvatar)
        }
        // This runs for empty seats too; a null levelInfo passes a null icon.
        LevelHelper.showLevel(holder.getView(R.id.ivUserLevel), item.levelInfo?.levelIcon)
    }

    /**
     * SEAT_BAN is checked first, so a banned seat shows the ban icon even when its mic switch is
     * also closed. The badge is hidden only when neither case applies.
     */
    private fun updateMicState(ivSeatMicState: ImageView, item: RoomUserConfig) {
        when {
            item.microState == MicroState.SEAT_BAN -> {
                ivSeatMicState.setImageResource(R.drawable.virtual_party_icon_video_seat_ban_mic)
                ivSeatMicState.visibility = View.VISIBLE
            }
            item.microSwitchState == MicroSwitchState.CLOSED -> {
                ivSeatMicState.setImageResource(R.drawable.virtual_party_icon_video_seat_mic_off)
                ivSeatMicState.visibility = View.VISIBLE
            }
            else -> ivSeatMicState.visibility = View.GONE
        }
    }

    /**
     * Owner and admin seats show a role label instead of a number. Every other role shows the raw
     * index, so a seat with index 3 shows "3".
     */
    private fun bindSeatIndex(textView: TextView, item: RoomUserConfig) {
        when (item.role) {
            RoomUserRole.OWNER -> textView.setText(R.string.virtual_party_seat_index_owner)
            RoomUserRole.ADMIN -> textView.setText(ResourceUtils.getString(R.string.common_admin))
            else -> textView.text = item.index.toString()
        }
    }

    /**
     * When the user is not speaking this does nothing, and the hidden, cancelled state set by
     * convert stays in place.
     */
    private fun handleSpeaking(seatBgLottie: LottieAnimationView, ivSeatAvatar: SoulAvatarView, item: RoomUserConfig) {
        if (item.isSpeaking) {
            val startAvatarAnimation: () -> Unit = {
                ivSeatAvatar.clearAnimation()
                ivSeatAvatar.startAnimation(
                    AnimationUtils.loadAnimation(
                        ivSeatAvatar.context,
                        R.anim.virtual_party_seat_user_speaking
                    )
                )
            }
            seatBgLottie.visibility = View.VISIBLE
            // The avatar animation is started from the Lottie listener, so it starts with the
            // Lottie run and again on each repeat. clearAnimation inside the lambda keeps only one
            // avatar animation running.
            seatBgLottie.addAnimatorListener(AnimationCallbackListener(startAvatarAnimation))
            seatBgLottie.playAnimation()
        }
    }
}
