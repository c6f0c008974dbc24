/*
 * Shows a paged video playlist in which each row slides open to reveal a delete action. convert
 * fills in the cover, title, channel, duration and a scaled view count, and marks the row that is
 * playing. It wires each row's SlideLayout so that opening one row closes the others tracked in
 * openLayouts. The open state is written back into the item so it survives rebinding. Row taps and
 * delete taps go to callback with the item's current position, paging comes from BaseLoadMoreModule,
 * and an empty view with a tip is set when the adapter attaches.
 */
package cn.cynevel.android.renroro.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.VideoPlayListEntity
import cn.cynevel.android.renroro.video.isPlaying
import cn.talvafen.android.lib.common.view.recyclerview.SlideLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.middleware.utils.TimeUtils
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import cn.cynevel.android.imageloader.ImageLoader
import app.util.ResourceUtils
import java.text.DecimalFormat
import java.text.NumberFormat

class VideoPlayListAdapter :
    BaseQuickAdapter<VideoPlayListEntity, BaseViewHolder>(R.layout.view_item_video_play_list),
    LoadMoreModule {

    /**
     * Holds the layouts that are open now. Only onStateChanged adds or removes entries, and
     * onOpenRequested reads the set to close the others.
     */
    private val openLayouts: MutableSet<SlideLayout> = mutableSetOf()
    /**
     * Receives row and delete taps; while it is null, a tap can only close a slid row.
     */
    var callback: OnVideoPlayListCallback? = null

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    override fun convert(holder: BaseViewHolder, item: VideoPlayListEntity) {
        val displayInfo = item.displayInfo
        ImageLoader.load(displayInfo.coverUrl, holder.getViewOrNull<ImageView>(R.id.iv_video_cover))
        holder.setText(R.id.tv_video_title, displayInfo.title)
        holder.setText(R.id.tv_video_channel, displayInfo.channel)
        holder.setText(R.id.tv_video_duration, TimeUtils.formatDuration(displayInfo.duration))
        // A missing count is shown as zero views.
        val value: Long = displayInfo.viewCount ?: 0
        val df: NumberFormat = DecimalFormat(".0")
        // Below 1000, the plural resource picks its form from the count. From 1000 up, the count
        // is scaled to one decimal: 1500 gives "1.5K" and 2340000 gives "2.3M".
        if (value < 1000) {
            holder.setText(R.id.tv_video_views, ResourceUtils.getQuantityString(R.plurals.plural_view, value.toInt()))
        } else if (value < 1000000) {
            holder.setText(R.id.tv_video_views, ResourceUtils.getFormattedString(R.string.watch_together_view_times, df.format(value / 1000.0) + "K"))
        } else {
            holder.setText(R.id.tv_video_views, ResourceUtils.getFormattedString(R.string.watch_together_view_times, df.format(value / 1000.0 / 1000.0) + "M"))
        }
        val isPlaying: Boolean = isPlaying(displayInfo.url)
        // The playing row shows the playing icon and the color_s_00 title. Every other row hides
        // the icon and uses color_s_02.
        holder.setGone(R.id.iv_video_playing, !isPlaying)
        holder.setTextColor(
            R.id.tv_video_title, ResourceUtils.getColor(
                if (isPlaying) R.color.color_s_00
                else R.color.color_s_02
            )
        )
        // Layouts without the slide root stop here, so their taps and delete stay unwired.
        val slVideoRoot = holder.getViewOrNull<SlideLayout>(R.id.sl_video_root) ?: return
        // Restore the item's saved open state without animation, because the reused layout may
        // still hold another item's state.
        slVideoRoot.setOpen(item.isItemOpen, false)
        slVideoRoot.setOnStateChangeListener(object : SlideLayout.OnStateChangeListener() {
            override fun onOpenRequested(slideLayout: SlideLayout?): Boolean {
                // Close every other open row so that at most one row stays slid open.
                for (layout in openLayouts) {
                    if (layout != slideLayout) {
                        layout.close()
                    }
                }
                return super.onOpenRequested(slideLayout)
            }

            override fun onStateChanged(slideLayout: SlideLayout?, open: Boolean) {
                // Written back before the null check so the item keeps its state for the next bind
                // even when no layout is given.
                item.isItemOpen = open
                slideLayout ?: return
                if (open) {
                    openLayouts += slideLayout
                } else {
                    openLayouts -= slideLayout
                }
            }
        })
        // A tap on an open row only closes it; a tap on a closed row reports an item click.
        slVideoRoot.setOnClickListener {
            if (slVideoRoot.isOpen()) {
                slVideoRoot.close()
            } else {
                // getItemPosition looks the item up at tap time, so the position stays current
                // even if rows moved after binding.
                callback?.onItemClick(item, getItemPosition(item))
            }
        }
        holder.getViewOrNull<View>(R.id.iv_video_delete)?.let {
            it.setOnClickListener {
                // The row closes before the delete callback, so its slide state is reset whatever
                // the callback then does.
                slVideoRoot.close()
                callback?.onDeleteClick(item, getItemPosition(item))
            }
        }
    }

    /**
     * Runs each time the adapter attaches, inflating a new empty view against this RecyclerView
     * with its tip text and background color.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // 设置空视图
        val emptyView = LayoutInflater.from(recyclerView.context)
            .inflate(R.layout.recyclerview_empty_view, recyclerView, false)
        emptyView.findViewById<TextView>(R.id.tv_empty_warning)?.setText(ResourceUtils.getString(R.string.watch_together_video_list_playlist_tab_default_tip))
        emptyView.findViewById<View>(R.id.llCommonBg)?.setBackgroundColor(ResourceUtils.getColor(R.color.color_s_06))
        setEmptyView(emptyView)
    }

    interface OnVideoPlayListCallback {
        fun onItemClick(item: VideoPlayListEntity, position: Int)
        fun onDeleteClick(item: VideoPlayListEntity, position: Int)
    }
}
