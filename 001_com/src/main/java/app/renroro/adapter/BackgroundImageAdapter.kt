/*
 * Shows the background images to pick from. Each bind loads the image over a placeholder, then
 * sizes the row to a third of the screen width minus padding, with a 1.3 height ratio. It also
 * marks the selected item with the container's selected state and a check view.
 */
package app.renroro.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.cynevel.android.renroro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.entity.renroro.BackgroundImageInfo
import app.camera.dictionary.ImageLoadUtils
import app.util.DensityUtils
import app.util.ScreenUtils

class BackgroundImageAdapter :
    BaseQuickAdapter<BackgroundImageInfo, BaseViewHolder>(R.layout.item_room_bg) {
    /**
     * The padding is 11 dp on each side. It is converted to pixels once, when the adapter is
     * built, and not on each bind.
     */
    private  val horizontalPadding = DensityUtils.dp2px(11f) * 2
    private  val screenWidth = ScreenUtils.getScreenWidth()
    override fun convert(helper: BaseViewHolder, item: BackgroundImageInfo) {
        ImageLoadUtils.loadImageWithOverride(
            context, item.backgroundUrl,
            (helper.getView(R.id.img_room_bg) as ImageView),
            R.drawable.common_pic_bg_placeholder
        )
        val clRoomBgContainer =
            helper.itemView.layoutParams

        // Integer division drops the remainder. For example, a 1080 px screen with 66 px padding
        // gives (1080 - 66) / 3 = 338 px wide, and the next line makes it (338 * 1.3).toInt() =
        // 439 px tall, cut down from 439.4.
        clRoomBgContainer.width = (screenWidth - horizontalPadding) / 3
        clRoomBgContainer.height = (clRoomBgContainer.width * 1.3).toInt()

        (helper.getView(R.id.cl_room_bg_container) as ConstraintLayout).isSelected = item.isSelected
        helper.setVisible(R.id.img_bg_selected, item.isSelected)
    }
}
