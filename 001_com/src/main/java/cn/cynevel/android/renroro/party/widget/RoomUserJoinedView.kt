/*
 * Shows a short-lived banner for each user who enters the room, adding each banner as a new child
 * of this FrameLayout. A join event is posted to the view's queue, then inflated and filled in by
 * the companion helpers. The banner slides in from the right edge, holds, then slides left while
 * fading and is removed. Every animator stays in runningAnimators until it ends, so detaching can
 * cancel whatever is still running. pollJoinedAnimation lets the owner feed in the next banner
 * while the current one exits.
 */
package cn.cynevel.android.renroro.party.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.databinding.ViewRoomUserJoinedBinding
import app.party.room.put
import app.party.room.remove
import app.party.room.showRoomUserProfileDialog
import cn.cynevel.android.renroro.party.RoomSeatItem
import cn.cynevel.android.renroro.party.helper.LevelHelper
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.party.manager.RoomUserJoinedManager
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.exts.setOnSafeClickListener
import android.animation.AnimatorListenerAdapter
import app.util.DensityUtils
import app.util.ResourceUtils

class RoomUserJoinedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Called 150 ms after an exit animation reports its start. It does nothing by default, so the
     * owner must assign it to chain banners.
     */
    var pollJoinedAnimation: () -> Unit = {}

    /**
     * Holds slide-in and exit animators from their start until their end callback removes them.
     * onDetachedFromWindow reads this list to cancel those still running.
     */
    private val runningAnimators = mutableListOf<Animator>()

    init {
        RenroRoHelper.instance.put(RoomUserJoinedManager(this))
    }

    fun onUserJoined(roomUser: RoomSeatItem) {
        // Posting defers inflation and the slide-in until queued work such as layout has run, so
        // startSlideIn reads the view's current width.
        this.post {
            showJoinedUser(this, roomUser)
        }
    }

    companion object {

        /**
         * Distance in pixels that the exit animation moves a banner left by its final frame.
         */
        private val joinedWidth = DensityUtils.dp2px(272F)

        private fun showJoinedUser(view: RoomUserJoinedView, roomUser: RoomSeatItem) {
            val binding = ViewRoomUserJoinedBinding.inflate(
                LayoutInflater.from(view.context),
                view,
                false
            )
            val rootView = binding.root
            view.addView(rootView)
            AvatarLoader.loadAvatar(roomUser.avatarUrl, binding.ivJoinedAvatar)
            // Hold time in ms between the end of the slide-in and the start of the exit: 2000 for
            // normal users, 3000 for VIP.
            var delay: Long = 2000
            if (roomUser.isVip) {
                delay = 3000
                binding.ivJoinedBg.setAnimation(R.raw.lot_room_vip_user_joined)
                binding.ivJoinedBg.playAnimation()
                binding.ivVipFlag.visibility = View.VISIBLE
                // VIP names over 10 characters keep 7 characters plus an ellipsis, so a
                // 12-character name shows as 8 characters.
                val nickname = if (roomUser.nickname.length > 10) {
                    roomUser.nickname.substring(0, 7) + "…"
                } else roomUser.nickname
                val tip = view.formatLevelTip(roomUser, nickname)
                // A level tip takes priority. The plain VIP string is used only when
                // formatLevelTip returns null.
                binding.tvJoinedContent.text = tip ?: ResourceUtils.getFormattedString(
                    R.string.virtual_party_enter_room_tip_vip,
                    nickname
                )
            } else {
                // Cancelling the animation and setting a static image clears any VIP animation
                // left on the background, so the normal image shows.
                binding.ivJoinedBg.cancelAnimation()
                binding.ivJoinedBg.setImageResource(R.drawable.img_room_user_joined_normal_bg)
                binding.ivVipFlag.visibility = View.GONE
                // Normal names allow one more character than VIP names: a name over 11 characters
                // keeps 8 plus an ellipsis.
                val nickname = if (roomUser.nickname.length > 11) {
                    roomUser.nickname.substring(0, 8) + "…"
                } else roomUser.nickname
                val tip = view.formatLevelTip(roomUser, nickname)
                binding.tvJoinedContent.text = tip ?: ResourceUtils.getFormattedString(
                    R.string.virtual_party_enter_room_tip_normal,
                    nickname
                )
            }
            LevelHelper.showLevel(binding.ivUserLevel, roomUser.levelInfo?.levelIcon)
            rootView.setOnSafeClickListener {
                RenroRoHelper.instance.showRoomUserProfileDialog(roomUser.userId)
            }
            view.startSlideIn(rootView, delay)
        }

        private fun runExitAnimation(view: RoomUserJoinedView, childView: View, delay: Long) {
            view.startExitAnimation(childView, delay)
        }

        private fun getRunningAnimators(view: RoomUserJoinedView) = view.runningAnimators

        private fun updateSlideIn(childView: View, animation: ValueAnimator) {
            val value = (animation.animatedValue as? Int) ?: 0
            childView.translationX = value.toFloat()
        }

        private fun updateExitFrame(childView: View, animation: ValueAnimator) {
            val value = (animation.animatedValue as? Float) ?: 0f
            // At progress 0.5 the banner sits half of joinedWidth to the left and is half
            // transparent; at 1 it is fully moved out and invisible.
            childView.translationX = -(value * joinedWidth)
            childView.alpha = 1 - value
        }
    }

    /**
     * Returns the level-first tip when the user's level is above 0; for example, level 5 fills the
     * string with "5" and the shortened name. A missing levelInfo or a level of 0 gives null.
     */
    private fun formatLevelTip(roomUser: RoomSeatItem, signature: String): String? {
        return if ((roomUser?.levelInfo?.level ?: 0) > 0) {
            ResourceUtils.getFormattedString(
                R.string.virtual_party_enter_room_tip_level_first,
                roomUser?.levelInfo?.run { level.toString() },
                signature
            )
        } else {
            null
        }
    }

    private fun startSlideIn(childView: View, delay: Long) {
        // The banner starts shifted right by the container's full width. With a width of zero or
        // less, no animator runs and the banner stays there.
        childView.translationX = this.width.toFloat()
        if (this.width <= 0) return
        // Animates translationX in whole pixels from width down to 0 over 500 ms (for example,
        // 1080 to 0), slowing near the end.
        val animator =
            ValueAnimator.ofInt(this.width, 0)
                .apply {
                    runningAnimators.add(this)
                    duration = 500
                    interpolator = DecelerateInterpolator()
                    addUpdateListener { updateSlideIn(childView, it) }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            RoomUserJoinedView.getRunningAnimators(this@RoomUserJoinedView)
                                .remove(this@apply)
                            // The exit is chained from the end of the slide-in, so each banner
                            // holds for its delay only once it is fully in place.
                            RoomUserJoinedView.runExitAnimation(
                                this@RoomUserJoinedView,
                                childView,
                                delay
                            )
                        }
                    })
                    start()
                }
    }

    private fun startExitAnimation(childView: View, delay: Long) {
        childView.translationX = 0F
        // Progress runs linearly from 0 to 1 over 500 ms after the hold delay. updateExitFrame
        // turns it into a leftward offset and fading.
        val animator = ValueAnimator.ofFloat(0F, 1F).apply {
            runningAnimators.add(this)
            duration = 500
            interpolator = LinearInterpolator()
            startDelay = delay
            addUpdateListener { updateExitFrame(childView, it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    RoomUserJoinedView.getRunningAnimators(this@RoomUserJoinedView)
                        .remove(this@apply)
                    // Removing the child at the end keeps finished banners from piling up in the
                    // container.
                    this@RoomUserJoinedView.removeView(childView)
                }

                override fun onAnimationStart(animation: Animator) {
                    this@RoomUserJoinedView.postDelayed({ pollJoinedAnimation() }, 150)
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering and cancelling run inside runCatching, so a failure is printed rather than
        // thrown from the detach callback.
        kotlin.runCatching {
            RenroRoHelper.instance.remove(RoomUserJoinedManager::class.java)
            // A cancelled slide-in starts its exit animator, so the list is drained until empty.
            while (runningAnimators.isNotEmpty()) {
                runningAnimators.removeAt(0).cancel()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
