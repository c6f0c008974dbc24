/*
 * Shows a middle banner image whose picture URL and tap target both come from the party-room
 * banner config read through AsyncConfigHelper; the block neither sends nor accepts block
 * messages.
 */
package cn.cynevel.android.renroro.party.block

import androidx.core.view.isVisible
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import com.cynevel.android.middleware.config.AsyncConfigHelper
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.CustomRoundImageView
import com.cynevel.component.componentlib.router.ARouterHelper
import cn.cynevel.android.imageloader.ImageLoader
import app.util.ResourceUtils

/**
 * 中部横幅图
 */
class BannerBlock(blockContainer: Container) :
    BaseRoomBlock(blockContainer) {

    override fun initBlock() {
        val imgBanner = getRootView().findViewById<CustomRoundImageView>(R.id.ivMiddleBanner)!!
        // The banner stays hidden when the configured homeUrl is null or empty; otherwise the
        // image loads over a placeholder color and the view is shown.
        imgBanner.isVisible = if (!AsyncConfigHelper.getPartyRoomBanner().homeUrl.isNullOrEmpty()) {
            ImageLoader.loadImage(
                AsyncConfigHelper.getPartyRoomBanner().homeUrl,
                ResourceUtils.getColor(R.color.color_393941),
                imgBanner
            )
            true
        } else {
            false
        }

        imgBanner.singleClick {
            // The jump scheme is read again at tap time rather than cached at init.
            ARouterHelper.navigationSoulUri(AsyncConfigHelper.getPartyRoomBanner().jumpScheme)
        }
    }

    override fun onReceiveMessage(msgType: BlockMessage, event: Any?) {}

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return false
    }
}
