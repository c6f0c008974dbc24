/*
 * Builds the room's lucky-games entry: a banner carousel of game icons and a hint label that shows
 * until the user dismisses it once. initBlock reads the hidden switch, the stored hint flag and
 * two remote switches, builds the item list, then wires the companion helpers for image loading
 * and clicks. hideLuckyTips is shared by the hint's own click and the dice item's click, and
 * stores the dismissal so later visits start without the hint.
 */
package cn.cynevel.android.renroro.party.block

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.PartyConfig
import cn.cynevel.android.renroro.party.helper.GambleDiceHelper
import cn.talvafen.android.lib.common.xbanner.XBanner
import com.cynevel.android.middleware.config.AsyncConfigHelper
import com.cynevel.android.middleware.exts.clickWithDebounce
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import nl.Analytics
import cn.cynevel.android.imageloader.ImageLoader

class LuckyBlock(blockContainer: Container) : BaseRoomBlock(blockContainer) {
    companion object {
        /**
         * Type codes stored in each LuckyBannerItem; onBannerItemClick switches on them to choose
         * which panel opens.
         */
        const val TYPE_GAMBLE_DICE = 0
        const val TYPE_LUCKY_POCKET = 1
        const val TYPE_FRUIT_GAME = 2       // 水果机

        private fun loadBannerImage(banner: XBanner?, model: Any?, view: View?, position: Int) {
            if (model is LuckyBannerItem) {
                // The item's xBannerUrl is turned into an int and loaded as a local drawable
                // resource, matching the R.drawable ids that initBlock puts into the items.
                ImageLoader.loadResourceImage(model.xBannerUrl.toInt(), view as? ImageView)
            }
        }

        /**
         * The companion has no instance, so the owning block is passed in for the dice branch to
         * dismiss the hint.
         */
        private fun onBannerItemClick(
            block: LuckyBlock,
            banner: XBanner?,
            model: Any?,
            view: View?,
            position: Int
        ) {
            // A model that is not a LuckyBannerItem gives a null type, so no branch runs and the
            // click is ignored.
            when ((model as? LuckyBannerItem)?.type) {
                TYPE_GAMBLE_DICE -> {
                    Analytics.trackEvent("RenroRo_PKiconClick")
                    // Opening the dice game also counts as seeing the hint, so it is hidden and
                    // stored as shown.
                    block.hideLuckyTips()
                    GambleDiceHelper.openPkPanel()
                }
                TYPE_LUCKY_POCKET -> {
                    Analytics.trackEvent("PartyRoom_LuckyPocketClick")
                    GambleDiceHelper.openLuckyPocket(PartyConfig.instance.getRoomId())
                }
                TYPE_FRUIT_GAME -> {  // 水果机
                    GambleDiceHelper.openFruitGame()
                }
            }
        }
    }

    override fun initBlock() {
        val tvLuckyTips = rootView.findViewById<TextView>(R.id.tvMiddleLuckyTips)
        val xBanner = rootView.findViewById<XBanner>(R.id.banner_luck_vp)
        val isHidden = PartyConfig.instance.isLuckyBlockHidden()
        // When hidden, both views are hidden and the method returns before any listener or banner
        // data is set.
        if (isHidden) {
            tvLuckyTips.isVisible = false
            xBanner.isVisible = false
            return
        }

        // The flag is written only by hideLuckyTips, so the hint stays visible on every visit
        // until it is dismissed once.
        val hadShown = UserSpUtils.getBoolean("sp_virtual_party_red_pocket_tips")
        tvLuckyTips.isVisible = !hadShown
        tvLuckyTips.clickWithDebounce {
            hideLuckyTips()
        }

        val banners = mutableListOf<LuckyBannerItem>()
        banners.add(
            LuckyBannerItem(
                TYPE_LUCKY_POCKET,
                R.drawable.virtual_party_img_lucky_entrance
            )
        )

        // Inserted at index 0 so dice comes before the pocket; with both switches on the order is
        // dice, pocket, fruit game, and with neither only the pocket remains.
        if (AsyncConfigHelper.isShowGambleDice()) {
            banners.add(
                0,
                LuckyBannerItem(
                    TYPE_GAMBLE_DICE,
                    R.drawable.virtual_party_icon_gamble_dice
                )
            )
        }

        // 水果机
        if (AsyncConfigHelper.isShowSlotMachine) {
            banners.add(
                LuckyBannerItem(TYPE_FRUIT_GAME, R.drawable.virtual_party_icon_fruit_game)
            )
        }

        xBanner.setBannerData(banners)
        xBanner.loadImage { banner, model, view, position ->
            loadBannerImage(banner, model, view, position)
        }
        xBanner.setOnItemClickListener { banner, model, view, position ->
            onBannerItemClick(this, banner, model, view, position)
        }
    }

    /**
     * The flag is stored before the view lookup, so the dismissal is kept even if the label cannot
     * be found.
     */
    fun hideLuckyTips() {
        UserSpUtils.putBoolean("sp_virtual_party_red_pocket_tips", true)
        rootView.findViewById<TextView>(R.id.tvMiddleLuckyTips)?.isVisible = false
    }

    /**
     * This block declines every message type and only reacts to its own views.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return false
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {

    }
}
