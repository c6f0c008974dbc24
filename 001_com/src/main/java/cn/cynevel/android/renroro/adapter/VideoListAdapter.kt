package cn.cynevel.android.renroro.adapter

import android.widget.ImageView
import cn.cynevel.android.imageloader.ImageLoader
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.VideoDisplayEntity
import cn.cynevel.android.renroro.video.isPlaying
import app.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.middleware.utils.TimeUtils

/**
 * The trending page's videos (TrendingListFragment), page by page: cover, title, channel, length and
 * views, the video that plays marked.
 */
open class VideoListAdapter :
    BaseQuickAdapter<VideoDisplayEntity, BaseViewHolder>(R.layout.view_item_play_video), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: VideoDisplayEntity) {
        ImageLoader.load(item.coverUrl, holder.getViewOrNull<ImageView>(R.id.iv_video_cover))
        holder.setText(R.id.tv_video_title, item.title)
        holder.setText(R.id.tv_video_channel, item.channel)
        holder.setText(R.id.tv_video_duration, TimeUtils.formatDuration(item.duration))
        holder.setText(R.id.tv_video_views, item.viewCount?.let {
            ResourceUtils.getQuantityString(R.plurals.plural_view, it.toInt())
        })
        holder.setGone(R.id.iv_video_playing, !isPlaying(item.url))
    }
}
