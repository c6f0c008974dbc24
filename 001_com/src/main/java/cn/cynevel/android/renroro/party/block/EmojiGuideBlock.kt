/*
 * Shows a Lottie hint pointing at the emoji input button, at most once per calendar day as
 * recorded in shared preferences, and re-centres it on that button after every layout pass.
 * initBlock must run first because it binds the lateinit view that every other method uses. A
 * MSG_CLOSE_EMOJI_GUIDE message re-runs the visibility check, and resume and pause drive the
 * animation.
 */
package cn.cynevel.android.renroro.party.block

import android.view.View
import androidx.core.view.isVisible
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import app.party.room.isDialogShowing
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.utils.DateUtils
import com.airbnb.lottie.LottieAnimationView
import app.util.PreferenceUtils

/**
 * 表情引导指示 Block
 */
class EmojiGuideBlock(blockContainer: Container) : BaseRoomBlock(blockContainer) {

    private lateinit var lottieEmojiGuide: LottieAnimationView

    /**
     * 设置引导指示对齐到表情按钮位置
     */
    private fun alignWithEmojiButton() {
        if (activity == null) {
            return
        }

        val emojiButton = activity?.findViewById<View>(R.id.ivInputEmoji)
        emojiButton?.let { button ->
            var targetX = button.x + (button.width - lottieEmojiGuide.width) / 2
            lottieEmojiGuide.x = targetX
        }
    }

    override fun initBlock() {
        lottieEmojiGuide = getRootView().findViewById<LottieAnimationView>(R.id.lottie_emoji_guide)!!
        lottieEmojiGuide.imageAssetsFolder = "lot_vp_emoji_tip"
        // 布局变化时对齐到表情按钮
        getRootView().viewTreeObserver.addOnGlobalLayoutListener {
            alignWithEmojiButton()
        }
        // 检查是否需要显示引导指示
        updateGuideVisibility()
    }

    /**
     * 更新引导指示的显示状态
     */
    fun updateGuideVisibility() {
        // While another dialog is tracked as showing, the hint is hidden and the daily flag is not
        // written, so the hint can still appear later the same day.
        val isOtherDialogShowing = isDialogShowing(RenroRoHelper)
        if (isOtherDialogShowing) {
            lottieEmojiGuide.pauseAnimation()
            lottieEmojiGuide.isVisible = false
            return
        }
        // 检查今天是否已经显示过
        val today = DateUtils.formatDay(System.currentTimeMillis())
        // The formatted current date itself is the preference key, so each new day starts with no
        // stored flag.
        val hasShownToday = PreferenceUtils.getBooleanByKey(today)
        if (!hasShownToday) {
            // 标记今天已显示
            PreferenceUtils.putBoolean(today, true)
            // 显示引导指示
            lottieEmojiGuide.isVisible = true
            // 播放动画
            lottieEmojiGuide.playAnimation()
        }
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_CLOSE_EMOJI_GUIDE
    }


    override fun onReceiveMessage(msgType: BlockMessage, event: Any?) {
        when (msgType) {
            BlockMessage.MSG_CLOSE_EMOJI_GUIDE -> {
                // 重新检查是否需要显示
                updateGuideVisibility()
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        lottieEmojiGuide.playAnimation()
    }

    override fun onPause() {
        super.onPause()
        lottieEmojiGuide.pauseAnimation()
    }
}
