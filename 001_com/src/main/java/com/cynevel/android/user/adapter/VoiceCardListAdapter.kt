/*
 * Shows a list of voice recordings, each row with creation time, duration, a status button, a
 * status badge, a playback control, and delete and share actions. setItems replaces the backing
 * list and redraws; onBindViewHolder passes each item and the single listener to the holder's
 * bindInfo, which sets text and visibility and attaches click handlers. Expansion state is stored
 * on the items themselves: tapping a row flips its own isExpand and reports onCloseOther, and
 * collapseExcept clears the flag on all other items and rebinds. Set, cancel, delete and share
 * taps are only forwarded to the listener; the adapter never changes the list for them.
 */
package com.cynevel.android.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.user.R
import com.cynevel.android.user.bean.VoiceListRspInfo
import com.cynevel.android.user.view.VoicePlayView
import app.analytics.EventTracker
import app.util.ResourceUtils
import app.common.TimeUtils

class VoiceCardListAdapter: RecyclerView.Adapter<VoiceCardListAdapter.VoiceListVH>() {

    // Collapses every item except the one with the given id.
    fun collapseExcept(excludeId: Int) {
        // Changes the shared item objects in place, so the cleared flag is what the next bind
        // reads.
        items.forEach {
            if(it.id != excludeId){
                it.isExpand = false
            }
        }
        // Every row is redrawn because any of them may have changed; with items 1, 2, 3 and
        // excludeId 2, items 1 and 3 are collapsed and all three rebind.
        notifyDataSetChanged()
    }

    interface IVoiceItemClick {
        fun onItemSetCard(voiceListRspInfo: VoiceListRspInfo)
        fun onItemCancelSetCard(voiceListRspInfo: VoiceListRspInfo)
        fun onItemDelete(voiceListRspInfo: VoiceListRspInfo)
        fun sharePublish(voiceListRspInfo: VoiceListRspInfo)
        fun onCloseOther(current: VoiceListRspInfo)
    }

    /**
     * Read by position in onBindViewHolder and sized by getItemCount.
     */
    private val items: MutableList<VoiceListRspInfo> = mutableListOf()
    /**
     * Stays null until setListener is called; until then every click callback is skipped through
     * the safe calls in bindInfo.
     */
    private var listener: IVoiceItemClick? = null

    fun setListener(listener: IVoiceItemClick) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceListVH {
        return VoiceListVH.create(parent)
    }

    override fun onBindViewHolder(holder: VoiceListVH, position: Int) {
        holder.bindInfo(items[position], listener)
    }

    /**
     * The caller's elements are copied into the adapter's own list, so later additions to the
     * caller's list show only after another call. The item objects themselves are shared, so
     * isExpand changes reach them.
     */
    fun setItems(list: List<VoiceListRspInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class VoiceListVH(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            fun create(parent: ViewGroup): VoiceListVH {
                return VoiceListVH(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_voice_list,
                        parent,
                        false
                    )
                )
            }
        }

        /**
         * Each view is looked up once per holder on first use and then reused for every later bind
         * of that holder.
         */
        private val tvTime: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_time_item_voice_list)!! }
        private val voicePlayView: VoicePlayView by lazy { itemView.findViewById<VoicePlayView>(R.id.vpv_item_voice_list)!! }
        private val groupExpand: Group by lazy { itemView.findViewById<Group>(R.id.group_item_voice_list)!! }
        private val tvOutDuration:TextView by lazy { itemView.findViewById<TextView>(R.id.tv_duration_out_item_voice_list)!!}
        private val tvCardStatus: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_current_item_voice_list)!! }
        private val tvBtnStatus: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_status_item_voice_list)!! }
        private val ivDelete: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_delete_item_voice_list)!! }
        private val tvSharePublish: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_share_item_voice_list)!! }

        fun bindInfo(voiceListRspInfo: VoiceListRspInfo, iVoiceItemClick: IVoiceItemClick?) {
            tvTime.text = TimeUtils.formatDateWithYear(voiceListRspInfo.createTime)
            tvOutDuration.text = "${voiceListRspInfo.fileDuration}s"
            // State 10 picks the remove or set label depending on whether selected is 1, state 20
            // picks the invalid label, and any other state gets the processing label.
            tvBtnStatus.text = when (voiceListRspInfo.state) {
                10 -> {
                    if (voiceListRspInfo.selected == 1) {
                        ResourceUtils.getString(R.string.voice_card_history_page_remove_card_button)
                    } else {
                        ResourceUtils.getString(R.string.voice_card_history_page_set_card_button)
                    }
                }
                20 -> {
                    ResourceUtils.getString(R.string.voice_card_history_page_invalid_button)
                }
                else -> {
                    ResourceUtils.getString(R.string.voice_card_history_page_processing_button)
                }
            }
            // Only state 10 enables the button, so its click handler below can fire only for that
            // state.
            tvBtnStatus.isEnabled = voiceListRspInfo.state == 10
            // A selected state-10 item gets the current-card badge, and state 20 gets a
            // transparent background with its own text. Otherwise isInvisible hides the badge but
            // keeps its space in the layout.
            if(voiceListRspInfo.state == 10 && voiceListRspInfo.selected == 1){
                tvCardStatus.isVisible = true
                tvCardStatus.setBackgroundResource(R.drawable.shape_follow_bg)
                tvCardStatus.setTextColor(ResourceUtils.getColor(R.color.color_s_00))
                tvCardStatus.text = ResourceUtils.getString(R.string.voice_card_history_page_current_card_mark)
            }else if(voiceListRspInfo.state == 20){
                tvCardStatus.isVisible = true
                tvCardStatus.setBackgroundResource(R.color.transparent)
                tvCardStatus.setTextColor(ResourceUtils.getColor(R.color.color_s_11))
                tvCardStatus.text = "已失效"
            }else{
                tvCardStatus.isInvisible = true
            }

            // Both views are set on every bind because holders are recycled: a collapsed item
            // shows the outer duration, and an expanded one shows the group.
            groupExpand.isVisible = voiceListRspInfo.isExpand
            tvOutDuration.isVisible = !voiceListRspInfo.isExpand
            // Handlers are attached again on each bind, so each one captures the item currently
            // bound and not one from an earlier bind.
            itemView.onSingleClick {
                // Toggle the expanded part; the duration label shows only while collapsed
                tvOutDuration.isVisible = groupExpand.isVisible
                groupExpand.isVisible = !groupExpand.isVisible
                voiceListRspInfo.isExpand = groupExpand.isVisible
                // Called after isExpand is stored, so the listener sees the new state.
                iVoiceItemClick?.onCloseOther(voiceListRspInfo)
            }

            ivDelete.onSingleClick {
                iVoiceItemClick?.onItemDelete(voiceListRspInfo)
            }

            // The play view is cleared on every bind, so with a null fileUrl it has no source. A
            // url starting with http goes to setVoiceInfo, and anything else is passed as a local
            // path.
            voicePlayView.clearSource()
            if (voiceListRspInfo.fileUrl != null) {
                if (voiceListRspInfo.fileUrl!!.startsWith("http")) {
                    voicePlayView.setVoiceInfo(voiceListRspInfo.fileUrl, voiceListRspInfo.fileDuration)
                } else {
                    voicePlayView.setLocalPath(voiceListRspInfo.fileUrl, voiceListRspInfo.fileDuration)
                }
            }
            voicePlayView.setOnAudioPostClick(VoiceClickHandler())
            tvBtnStatus.onSingleClick {
                // The branch depends only on selected, because isEnabled above already limits taps
                // to state 10. Each tap logs its click event before it is forwarded.
                if (voiceListRspInfo.selected == 1) {
                    EventTracker.trackClickEvent("HistoryPage_TapCancelVoiceCard", "VoiceCard_HistoryPage")
                    iVoiceItemClick?.onItemCancelSetCard(voiceListRspInfo)
                } else {
                    EventTracker.trackClickEvent("HistoryPage_TapSetVoiceCard", "VoiceCard_HistoryPage")
                    iVoiceItemClick?.onItemSetCard(voiceListRspInfo)
                }
            }

            tvSharePublish.onSingleClick {
                iVoiceItemClick?.sharePublish(voiceListRspInfo)
            }
        }

        /**
         * Holds no state: each tap checks the view's isPlaying and does the opposite, so one tap
         * starts playback and the next stops it.
         */
        class VoiceClickHandler : VoicePlayView.IVoiceClickClick {
            override fun onVoiceClick(view: VoicePlayView) {
                if(view.isPlaying()){
                    view.stopPlayback()
                }else{
                    view.startPlayback()
                }
            }
        }
    }
}
