/*
 * Binds each RoomUserConfig to a seat cell in the room's top seat list. convert first resets
 * everything a reused holder may still show (Lottie background, avatar animation, state icon),
 * then sets the index label and, only for occupied seats, the avatar, garland, mic-state icon and
 * speaking effect. The speaking effect pairs a Lottie background with an avatar view animation
 * that a listener restarts each time the Lottie animation starts or repeats. Each holder's avatar
 * is made square once, after its first layout.
 */
package cn.cynevel.android.renroro.adapter

import android.animation.Animator
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.MicroState
import cn.cynevel.android.renroro.bean.MicroSwitchState
import app.party.room.RoomUserConfig
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cynevel.android.entity.renroro.RoomUserRole
import com.cynevel.android.middleware.view.SoulAvatarView
import app.click.SimpleAnimatorListener
import app.avatar.AvatarLoader

/**
 * 房间顶部座位列表适配器
 */
class RoomTopSeatAdapter(data: MutableList<RoomUserConfig>) :
    BaseQuickAdapter<RoomUserConfig, RoomTobSeatViewHolder>(
        R.layout.view_virtual_party_seat_item,
        data
    ) {

    /**
     * Holders are reused, so these resets come before the occupied branch; without them an empty
     * seat could keep a previous occupant's speaking animation or mute icon.
     */
    override fun convert(holder: RoomTobSeatViewHolder, item: RoomUserConfig) {
        val isOccupied = item.isSeatOccupied()
        holder.lottieSeatBg.visibility = View.GONE
        holder.lottieSeatBg.cancelAnimation()
        holder.ivSeatAvatar.isSelected = isOccupied
        holder.ivSeatAvatar.clearAnimation()
        holder.ivSeatState.visibility = View.GONE
        //避免被复用
        handleSeatIndex(holder.tvSeatIndex, item)
        if (isOccupied) {
            AvatarLoader.loadUserAvatar(item.avatarUrl, holder.ivSeatAvatar)
            AvatarLoader.setAvatar(item.garlandUrl, holder.ivSeatAvatar)
            handleMicroState(holder.ivSeatState, item)
            handleSpeaking(holder.lottieSeatBg, holder.ivSeatAvatar, item)
        } else {
            holder.ivSeatAvatar.setImageResource(R.drawable.virtual_party_seat_bg)
            //防止复用
            AvatarLoader.setAvatar(null, holder.ivSeatAvatar)
        }
    }

    /**
     * 创建viewHolder 回调
     */
    override fun onItemViewHolderCreated(viewHolder: RoomTobSeatViewHolder, viewType: Int) {
        val ivSeatAvatar = viewHolder.ivSeatAvatar
        // Deferred with post because measuredWidth is still 0 before layout; a width of 120px
        // gives a height of 120px.
        ivSeatAvatar.post {
            ivSeatAvatar.layoutParams.height =
                ivSeatAvatar.measuredWidth//设置高度与宽度一致
        }
    }

    /**
     * 说话中的头像动画显示
     * @param ivSeatAvatar 头像控件
     */
    private fun handleSpeaking(
        lottieSeatBg: LottieAnimationView,
        ivSeatAvatar: SoulAvatarView,
        item: RoomUserConfig
    ) {
        if (item.isSpeaking) {
            val startAnimation = {
                ivSeatAvatar.clearAnimation()
                ivSeatAvatar.startAnimation(
                    AnimationUtils.loadAnimation(
                        ivSeatAvatar.context,
                        R.anim.virtual_party_seat_user_speaking
                    )
                )
            }
            lottieSeatBg.visibility = View.VISIBLE
            // Clearing old listeners first stops them stacking on a reused view, which would
            // otherwise restart the avatar animation once per earlier bind.
            lottieSeatBg.removeAllAnimatorListeners()
            // The callback clears and reloads the avatar animation on every Lottie start and
            // repeat, so the avatar pulse stays in step with the background loop.
            lottieSeatBg.addAnimatorListener(CallbackAnimatorListener(startAnimation))
            lottieSeatBg.playAnimation()
        }
    }

    /**
     * 处理座位序号
     * @param tvSeatIndex 数字控件
     * @param entity 实体
     */
    private fun handleSeatIndex(tvSeatIndex: TextView, entity: RoomUserConfig) {
        // The owner gets a fixed label instead of a number; any other role shows microIndex as
        // text, so microIndex 3 shows "3".
        if (entity.role == RoomUserRole.OWNER) {
            tvSeatIndex.setText(R.string.virtual_party_seat_index_owner)
        } else {
            tvSeatIndex.text = "${entity.microIndex}"
        }
    }

    /**
     * Start and repeat both run the same callback, so the first play and every loop behave alike.
     */
    private class CallbackAnimatorListener(private val callback: () -> Unit) :
        SimpleAnimatorListener() {

        override fun onAnimationRepeat(animation: Animator) {
            callback()
        }

        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
            callback()
        }

    }

    /**
     * 处理麦位状态
     * @param ivSeatState 图标控件
     * @param item 实体
     */
    private fun handleMicroState(ivSeatState: ImageView, item: RoomUserConfig) {
        // A seat ban is checked first, so a seat that is both banned and switched off shows only
        // the ban icon.
        when {
            item.microState == MicroState.SEAT_BAN -> {
                ivSeatState.setImageResource(R.drawable.virtual_party_icon_seat_ban_mic)
                ivSeatState.visibility = View.VISIBLE
            }
            item.microSwitchState == MicroSwitchState.CLOSED -> {
                //已关麦
                ivSeatState.setImageResource(R.drawable.virtual_party_icon_seat_mic_off)
                ivSeatState.visibility = View.VISIBLE
            }
            else -> ivSeatState.visibility = View.GONE
        }
    }

}
