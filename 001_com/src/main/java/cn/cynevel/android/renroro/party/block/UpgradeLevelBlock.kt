/*
 * Shows a full-screen overlay when a user's level changes in the room. Level messages arrive
 * through onReceiveMessage, are read from a map in handleLevelMessage and drawn by
 * showLevelUpgrade. Two view holders are kept, one for the current user and one for others; each
 * is inflated on first use, then reattached to the root given to initView and reused for later
 * messages. Each show loads the level's animation, fills the badge or avatar text and makes the
 * root visible; a tap, onPause or the animation listener hides it again.
 */
package cn.cynevel.android.renroro.party.block

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import cn.talvafen.android.lib.common.view.SpannableText

import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.SoulAvatarView

import app.util.ResourceUtils

/**
 * 用户等级变化
 */
class UpgradeLevelBlock(blockContainer: Container) : BaseRoomBlock(blockContainer) {
    /**
     * Caches the views of one inflated overlay, so a holder can be refilled for every later
     * message without searching the layout again.
     */
    class ViewHolder {
        var rootView: View? = null
        var lottieView: LottieAnimationView? = null
        var levelTipIcon: ImageView? = null
        var tvLevelTip: TextView? = null
        var avatarView: SoulAvatarView? = null
        var tvOtherTip: TextView? = null

        fun hideRoot() {
            rootView?.visibility = View.GONE
        }

        fun showRoot() {
            rootView?.visibility = View.VISIBLE
        }
    }
    /**
     * Holder for the current user's own changes, created when the first such message arrives.
     */
    private var myViewHolder : ViewHolder? = null
    /**
     * Holder for other users' upgrades, kept apart from myViewHolder so each keeps its own
     * listener flag and layout.
     */
    private var otherViewHolder : ViewHolder? = null
    /**
     * Root given by initView; while it is null no holder can be created or attached.
     */
    private var parentView : ViewGroup? = null

    override fun initBlock() {
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType === BlockMessage.MSG_USER_LEVEL_UPGRADE || msgType === BlockMessage.MSG_USER_LEVEL_RELEGATION
    }

    // 添加到视图层次结构上去
    private fun attachHolderView(holder: ViewHolder) {
        if (parentView == null) return
        // A reused holder may still sit in a parent; removing it first keeps addView from failing
        // on a view that already has one, and puts the overlay last in parentView.
        val parent = holder.rootView?.parent
        if (parent is ViewGroup) {
            parent.removeView(holder.rootView)
        }
        // -1 for both sizes is MATCH_PARENT, so the overlay covers the whole root.
        parentView!!.addView(holder.rootView, ViewGroup.LayoutParams(-1, -1))
    }

    private fun createViewHolder(isSelf: Boolean): ViewHolder? {
        // Returns null before initView, and showLevelUpgrade then drops the message.
        if (parentView == null) return null
        val viewHolder = ViewHolder()
        val view = View.inflate(context, R.layout.view_block_float_upgrade_level, null)
        bindViewHolder(viewHolder, view, isSelf)
        return viewHolder
    }

    /**
     * 将 <highlight>…</highlight> 包裹的文字按指定颜色高亮
     */
    private fun buildHighlightText(content: String, @ColorInt color: Int): SpannableText {
        // Example: for a<highlight>bc</highlight>d, hs is 1 and split gives a and bc</highlight>d.
        // The plain text is abcd, and he is 2 + 1 = 3, so bc (1 to 3) is coloured.
        var hs = content.indexOf("<highlight>")

        val split = content.split("<highlight>").toTypedArray()

        val value = content.replace("<highlight>", "")
            .replace("</highlight>", "")
        val spannableString = SpannableText(value)

        // Each part after the first begins inside a highlight, and hs is where it starts in the
        // plain text. With no tag at all there is only one part, so the loop does nothing.
        for (i in 1..< split.size) {
            val he = split[i].indexOf("</highlight>") + hs

            if (hs >= 0 && he >= 0) {
                spannableString.setSpan(ForegroundColorSpan(color), hs, he, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Moves hs past the part's text minus the removed closing tag: 1 + (15 - 12) = 4,
                // where the next highlight would begin in the plain text.
                hs += (split[i].length - "</highlight>".length)
            } else {
                break
            }
        }
        return spannableString
    }

    private fun getRelegationBadge(level: Int): Int {
        // Levels 1 to 5 map to their own relegation badge; any other value falls back to the level
        // 1 badge.
        return when (level) {
            1 -> R.drawable.virtual_party_level_m1
            2 -> R.drawable.virtual_party_level_m2
            3 -> R.drawable.virtual_party_level_m3
            4 -> R.drawable.virtual_party_level_m4
            5 -> R.drawable.virtual_party_level_m5
            else -> R.drawable.virtual_party_level_m1
        }
    }

    /**
     * Same mapping for upgrade badges, also falling back to level 1.
     */
    private fun getUpgradeBadge(level: Int): Int {
        return when (level) {
            1 -> R.drawable.virtual_party_level_u1
            2 -> R.drawable.virtual_party_level_u2
            3 -> R.drawable.virtual_party_level_u3
            4 -> R.drawable.virtual_party_level_u4
            5 -> R.drawable.virtual_party_level_u5
            else -> R.drawable.virtual_party_level_u1
        }
    }


    override fun initView(root: ViewGroup) {
        // Only stores the root; holders are inflated when the first level message arrives.
        parentView = root
    }

    private fun bindViewHolder(viewHolder: ViewHolder, view: View, isSelf: Boolean) {
        viewHolder.apply {
            rootView = view
            lottieView = view.findViewById(R.id.lottie_upgrade_level)
            // The animation loads its images from this assets folder.
            lottieView?.setImageAssetsFolder("lot_upgrade_level")
            // The listener gets isSelf, so for other users' changes the overlay hides when the
            // animation ends.
            lottieView?.e(LevelAnimationListener(isSelf, this))
            levelTipIcon = view.findViewById(R.id.iv_level_tip)
            tvLevelTip = view.findViewById(R.id.tv_level_tip)
            avatarView = view.findViewById(R.id.iv_avatar)
            tvOtherTip = view.findViewById(R.id.tv_other_tip)

            // A tap anywhere on the overlay hides it; the listener does not hide the own holder at
            // animation end, so a tap or onPause closes it.
            view.singleClick {
                this.hideRoot()
            }
        }
    }

    private fun showSelfLevel(holder: ViewHolder, isUpgrade: Boolean, level: Int, selfMsg: String) {
        holder.apply {
            // Every view's visibility is set on each call, so the layout's default visibilities do
            // not matter.
            avatarView?.visibility = View.GONE
            tvOtherTip?.visibility = View.GONE

            levelTipIcon?.visibility = View.VISIBLE
            levelTipIcon?.setImageResource(if (isUpgrade) getUpgradeBadge(level) else getRelegationBadge(level))
            tvLevelTip?.visibility = View.VISIBLE
            tvLevelTip?.text = buildHighlightText(selfMsg, ResourceUtils.getColor(R.color.color_25d4d0))
            // The animation's ConstraintLayout params get the badge's id and are assigned back so
            // the change takes effect; other param types are left alone.
            val params = lottieView?.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                params.i = R.id.iv_level_tip
                lottieView?.layoutParams = params
            }
        }
    }

    private fun showOtherLevel(holder: ViewHolder, avatarUrl: String, otherMsg: String) {
        holder.apply {
            // Mirror of showSelfLevel: badge views hidden, avatar and other-user text shown.
            levelTipIcon?.visibility = View.GONE
            tvLevelTip?.visibility = View.GONE

            avatarView?.visibility = View.VISIBLE
            tvOtherTip?.visibility = View.VISIBLE
            avatarView?.setBorderColorResource(R.color.color_s_01)
            AvatarLoader.loadAvatar(avatarUrl, avatarView)

            tvOtherTip?.text = buildHighlightText(otherMsg, ResourceUtils.getColor(R.color.color_25d4d0))

            // Same params update as in showSelfLevel, using the other-user text's id.
            val params = lottieView?.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                params.i = R.id.tv_other_tip
                lottieView?.layoutParams = params
            }
        }
    }

    private fun handleLevelMessage(isUpgrade: Boolean, value: Any?) {
        try {
            // Payloads that are not maps are ignored.
            if (value is Map<*, *>) {
                val map = value as Map<String, Any>
                // Relegation always counts as the own change; an upgrade counts as own only when
                // userId equals UserManager.getUserId(). A missing key becomes the text null, so a
                // missing or non-numeric level throws from toInt and the message is dropped.
                showLevelUpgrade(
                    "${map["level"]}".toInt(), isUpgrade, if (!isUpgrade) true else map["userId"] == UserManager.getUserId(), "${map["avatarUrl"]}",
                    "${map["selfMsg"]}", "${map["otherMsg"]}"
                )
            }
        } catch (e: Throwable) {
            // Any failure while parsing or showing is printed and swallowed, so one bad message
            // stops nothing else.
            e.printStackTrace()
        }
    }

    private fun showLevelUpgrade(level: Int, isUpgrade: Boolean, isFromSelf: Boolean, avatarUrl: String, selfMsg: String, othersMsg: String) {
        // Levels outside 1 to 5 are ignored before any view is created.
        if (level in 1..5) {
            if (isFromSelf) { // 如果是我自己的等级变化
                if (myViewHolder == null) { // 初始化自定义的二级holder
                    myViewHolder = createViewHolder(isFromSelf)
                }
                if (myViewHolder == null) { // 如果等级升降级的二级holder 创建失败，则不继续执行（等级变化任务）了
                    return
                }
                attachHolderView(myViewHolder!!)  // 把自定义holder通过.addview()的方式同步到 视图层次结构上去
                // 播放升/降级动画
                playLevelAnimation(myViewHolder!!, level)
                // 设置自己的等级提示文案
                showSelfLevel(myViewHolder!!, isUpgrade, level, selfMsg)
                // 去掉可见性 gone
                myViewHolder?.showRoot()
            } else {
                if (otherViewHolder == null) {
                    otherViewHolder = createViewHolder(isFromSelf)
                }
                if (otherViewHolder == null) {
                    return
                }
                attachHolderView(otherViewHolder!!)
                playLevelAnimation(otherViewHolder!!, level)

                showOtherLevel(otherViewHolder!!, avatarUrl, othersMsg)
                otherViewHolder?.showRoot()
            }
        }
    }

    private fun playLevelAnimation(viewHolder: ViewHolder, level: Int) {
        // Levels without a file give 0, and the check below then plays nothing.
        val animRes = when (level) {
            1 -> R.raw.lot_virtual_party_upgrade_level1
            2 -> R.raw.lot_virtual_party_upgrade_level2
            3 -> R.raw.lot_virtual_party_upgrade_level3
            4 -> R.raw.lot_virtual_party_upgrade_level4
            5 -> R.raw.lot_virtual_party_upgrade_level5
            else -> 0
        }
        if (animRes <= 0) return
        // 根据升级后的level，从对应文件加载动画
        viewHolder.lottieView?.setAnimation(animRes)
        viewHolder.lottieView?.z()
    }

    /**
     * Hides both overlays so none stays on screen while paused; the ?. calls skip holders that
     * were never created.
     */
    override fun onPause() {
        super.onPause()
        myViewHolder?.lottieView?.k()
        otherViewHolder?.lottieView?.k()
        myViewHolder?.hideRoot()
        otherViewHolder?.hideRoot()
    }

    /**
     * Upgrade passes true and relegation false; these are the only two types canReceiveMessage
     * accepts.
     */
    override fun onReceiveMessage(msgType: BlockMessage, value: Any?) {
        if (msgType === BlockMessage.MSG_USER_LEVEL_UPGRADE) { //升级
            handleLevelMessage(true, value)
        } else if (msgType === BlockMessage.MSG_USER_LEVEL_RELEGATION) { // 降级
            handleLevelMessage(false, value)
        }
    }
}
