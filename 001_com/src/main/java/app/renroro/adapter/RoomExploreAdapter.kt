/*
 * Binds RoomInfoData into a two-column explore card, filling in texts and images and sizing each
 * card from the screen width. LoadMoreModule enables paged loading.
 */
package app.renroro.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import app.avatar.AvatarLoader
import app.camera.dictionary.ImageLoadUtils
import app.util.DensityUtils
import app.util.ScreenUtils
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomInfoData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RoomExploreAdapter : BaseQuickAdapter<RoomInfoData, BaseViewHolder>(R.layout.vp_explore_room_item_view),
	LoadMoreModule {
	private val gapSize = DensityUtils.dpToPx(10f)
	private val screenWidth = ScreenUtils.getScreenWidth()
	private val paddingWidth = DensityUtils.dpToPx(16f) * 2
	private val footerHeight = DensityUtils.dpToPx(30f)
	/**
	 * Two cards, one 10dp gap and 16dp padding on each side fill the width. On a 1080px screen at
	 * 3x density: (1080 - 30 - 96) / 2 = 477px.
	 */
	private val itemWidth = (screenWidth - gapSize - paddingWidth) / 2

	override fun convert(holder: BaseViewHolder, item: RoomInfoData) {
		holder.setText(R.id.tv_room_label, item.tag?.name)
		holder.setText(R.id.tv_topic_item_explore_vp, item.topic)
		holder.setText(R.id.tv_room_person_num, "${item.roomerNum}")
		holder.setText(R.id.tv_room_owner_name, item.owner?.signature)
		AvatarLoader.loadUserAvatar(item.owner?.avatarUrl, holder.getView(R.id.img_avatar))
		ImageLoadUtils.loadImageWithOverride(
			context,
			item.backgroundImage?.baseUrl,
			holder.getView(R.id.img_room_bg),
			R.drawable.common_pic_bg_placeholder
		)
		val clRoomInfo = holder.getView<ConstraintLayout>(R.id.cl_room_info_container)
		clRoomInfo.layoutParams.width = itemWidth
		// Height is 1.16 times the width, truncated: 477px gives 553px. The whole item then
		// becomes 553 + 90 = 643px with the 30dp footer at 3x.
		clRoomInfo.layoutParams.height = (itemWidth * 1.16).toInt()
		holder.itemView.layoutParams.width = itemWidth
		holder.itemView.layoutParams.height = (itemWidth * 1.16).toInt() + footerHeight
	}
}
