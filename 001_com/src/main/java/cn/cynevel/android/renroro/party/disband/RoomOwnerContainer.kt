/*
 * Owner-side presenter for the disband screen: it wires the close, room, create-room and
 * fan-attention buttons, shows the owner's avatar, garland and signature, and fills in room
 * statistics fetched asynchronously. initViews starts the statistics request. StatisticsSubscriber
 * receives the RoomStatisticsInfo and passes it to private update methods, each of which does
 * nothing when its TextView is absent. Every button that opens another page also finishes the
 * activity.
 */
package cn.cynevel.android.renroro.party.disband

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.avatar.AvatarLoader
import app.party.disband.BaseDisbandPresenter
import app.party.nav.HttpCallbackAdapter
import app.party.nav.PartyNavigator
import app.party.room.formatCount
import app.party.room.formatDuration
import app.ui.popup.SuperPopupParams
import app.util.DensityUtils
import app.util.ResourceUtils
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.activity.RenroRoCreateRoomActivity
import cn.cynevel.android.renroro.bean.RoomStatisticsInfo
import cn.cynevel.android.renroro.party.RoomOwnerConfig
import cn.cynevel.android.renroro.party.widget.DisbandVisitorView
import cn.talvafen.android.lib.common.view.SuperPopup
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.FontTextView
import com.cynevel.android.middleware.view.SoulAvatarView
import renroro.repository.RenroRoRepository
import java.util.concurrent.TimeUnit

internal class RoomOwnerContainer(activity: DisbandRoomActivity, roomOwner: RoomOwnerConfig) : BaseDisbandPresenter(activity, roomOwner) {

    /**
     * Lazy, so the popup is only built on the first tap of ivFansAttention. It uses the
     * application context rather than the activity.
     */
    private val attentionPopup by lazy {
        SuperPopup.create(
            SuperPopupParams(
                R.layout.virtual_party_disband_fans_attention,
                activity.applicationContext,
                false
            )
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.virtual_party_disband_room_owner
    }

    override fun onViewReady(rootView: View) {
        // Each navigating handler launches its target first, then finishes the activity.
        rootView.findViewById<ImageView>(R.id.ivDisbandClose).singleClick {
            finishActivity()
        }
        rootView.findViewById<ImageView>(R.id.ivNewLabelWish).singleClick {
            PartyNavigator.launchRoomPage(roomOwner.roomId)
            finishActivity()
        }
        rootView.findViewById<FontTextView>(R.id.tvStartParty).singleClick {
            RenroRoCreateRoomActivity.launch()
            finishActivity()
        }
        rootView.findViewById<ImageView>(R.id.ivFansAttention).singleClick {
            // The popup shows after a 2000 ms delay, anchored to the tapped view and offset 219 dp
            // left and 5 dp down.
            attentionPopup.delayShowDropDown(2000L, it, -DensityUtils.dpToPx(219f), DensityUtils.dpToPx(5f))
        }
    }

    override fun initViews(rootView: View) {
        AvatarLoader.loadUserAvatar(
            roomOwner.avatarUrl,
            rootView.findViewById<SoulAvatarView>(R.id.userAvatar)
        )
        // The garland is applied to the same view that just received the avatar.
        AvatarLoader.setAvatar(
            roomOwner.garlandUrl,
            rootView.findViewById<SoulAvatarView>(R.id.userAvatar)
        )
        // The !! throws if the layout lacks tvUserName. The signature is shown in the name slot.
        rootView.findViewById<FontTextView>(R.id.tvUserName)!!.text = roomOwner.signature
        RenroRoRepository.getRoomStatistics(
            roomOwner.roomId,
            StatisticsSubscriber(rootView, this)
        )
        // This is skipped when the layout has no viewVisitors.
        rootView.findViewById<DisbandVisitorView>(R.id.viewVisitors)?.loadVisitors(activity, roomOwner.roomId)
    }

    /**
     * Nested rather than inner, so it reaches the presenter only through the explicit container
     * reference. Views are looked up from rootView when the response arrives.
     */
    private class StatisticsSubscriber(
        private val rootView: View,
        private val container: RoomOwnerContainer
    ) : HttpCallbackAdapter<RoomStatisticsInfo>() {
        override fun onNext(response: RoomStatisticsInfo?) {
            // A null response leaves every statistic view untouched.
            if (response == null) return
            container.updateTimesText(
                rootView.findViewById(R.id.tvTime),
                rootView.findViewById(R.id.tvTimeUnit),
                response
            )
            container.updateGiftsText(rootView.findViewById(R.id.tvGifts), response)
            container.updateMemberText(rootView.findViewById(R.id.tvMember), response)
            container.updateFansText(rootView.findViewById(R.id.tvFans), response)
        }
    }

    private fun updateFansText(tvFans: TextView?, response: RoomStatisticsInfo) {
        tvFans?.text = response.remindedNum.formatCount(999)
    }

    private fun updateGiftsText(tvGifts: TextView?, response: RoomStatisticsInfo) {
        tvGifts?.text = response.giftNum.formatCount(999)
    }

    private fun updateMemberText(tvMember: TextView?, response: RoomStatisticsInfo) {
        tvMember?.text = response.joinNum.formatCount(999)
    }

    private fun updateTimesText(tvTime: TextView?, tvTimeUnit: TextView?, response: RoomStatisticsInfo) {
        // Both views are required; if either is missing, neither is set.
        if (tvTime == null || tvTimeUnit == null) return
        // formatDuration yields display text plus a TimeUnit, and that unit selects the label
        // string.
        val (time, timeUnit) = response.createMillisecond.formatDuration()
        tvTime.text = time
        tvTimeUnit.text = when (timeUnit) {
            TimeUnit.SECONDS -> ResourceUtils.getString(R.string.vp_dissolve_party_room_secs)
            TimeUnit.MINUTES -> ResourceUtils.getString(R.string.vp_dissolve_party_room_mins)
            else -> ResourceUtils.getString(R.string.vp_dissolve_party_room_hours)
        }
    }

}
