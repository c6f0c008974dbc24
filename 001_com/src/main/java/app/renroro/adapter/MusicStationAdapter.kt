/*
 * Shows music stations as square covers. Each bind loads the cover over a placeholder, then sizes
 * the inner circle, the cover, the container and the whole row from the screen width. It then sets
 * the station name, the selected mark and the loading view. The cover and circle sizes are worked
 * out on the first bind and kept in adapter fields, so every later row reuses them.
 */
package app.renroro.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.MusicStationInfo
import cn.talvafen.android.lib.common.view.RoundImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.camera.dictionary.ImageLoadUtils
import app.util.DensityUtils
import app.util.ScreenUtils

class MusicStationAdapter :
    BaseQuickAdapter<MusicStationInfo, BaseViewHolder>(R.layout.item_room_music_bg) {
    private  val labelHeight =  DensityUtils.dp2px(30f)
    private  val avatarInset = DensityUtils.dp2px(11f) * 2
    private  val titleHeight =  DensityUtils.dp2px(18f)
    private  val horizontalMargin = DensityUtils.dp2px(11f) * 2
    private  val nameTopMargin = DensityUtils.dp2px(6f)
    private  val nameBottomMargin = DensityUtils.dp2px(6f)
    private  val itemSpacing = DensityUtils.dp2px(10f)
    /**
     * This is three gaps of itemSpacing, which leaves room for spacing among the three covers in a
     * row.
     */
    private  val totalSpacing = itemSpacing * 3
    val widthPadding = DensityUtils.dp2px(10f) * 2
    private  val screenWidth = ScreenUtils.getScreenWidth()
    private var avatarSize = 0
    private var innerCircleSize = 0


    override fun convert(helper: BaseViewHolder, item: MusicStationInfo) {
        ImageLoadUtils.loadImageWithOverride(
            context, item.imageUrl,
            (helper.getView(R.id.img_room_music_bg) as ImageView),
            R.drawable.common_pic_bg_placeholder
        )
        // Sizes depend only on the screen width, so they are computed once
        if (avatarSize == 0) {
            // With 1 dp equal to 3 px on a 1080 px screen, the cover is (1080 - 66 - 60 - 90) / 3
            // = 288 px, and the inner circle is 288 - 66 = 222 px.
            avatarSize = (screenWidth - horizontalMargin - widthPadding - totalSpacing) / 3
            innerCircleSize = avatarSize - avatarInset
        }
        (helper.getView(R.id.tv_inner_circle) as TextView).layoutParams.let {
            it.width = innerCircleSize
            it.height = innerCircleSize
        }
        (helper.getView(R.id.img_room_music_bg) as RoundImageView).layoutParams.let {
            it.width = avatarSize
            it.height = avatarSize
        }
        (helper.getView(R.id.cl_music_bg_container) as ConstraintLayout).layoutParams.let {
            // The container is one itemSpacing wider than the cover. Its height comes from the
            // inner circle plus the label, not from the cover.
            it.width = avatarSize + itemSpacing
            it.height = innerCircleSize + labelHeight
        }
        helper.itemView.layoutParams.let {
            it.width = avatarSize + itemSpacing
            // The row height stacks the title, the inner circle, the label and both name margins.
            // At 3 px per dp that is 54 + 222 + 90 + 18 + 18 = 402 px.
            it.height =
                titleHeight + innerCircleSize + labelHeight + nameTopMargin + nameBottomMargin
        }
        helper.setText(R.id.tv_room_music_name, item.name)
        helper.setVisible(R.id.img_music_bg_selected, item.isSelected)
        // The loading view is gone while preparedPlayMusic is false and is shown once it becomes
        // true.
        helper.setGone(R.id.img_music_loading, !item.preparedPlayMusic)
    }
}
