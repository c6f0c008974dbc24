package cn.cynevel.android.renroro.party.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarLoader
import app.party.nav.HttpCallbackAdapter
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomJoinRecordInfo
import cn.cynevel.android.renroro.bean.RoomUserInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.middleware.view.SoulAvatarView
import renroro.repository.RenroRoRepository

/**
 * The disbanded room's visitors, as the room's join records list them: avatar and signature each.
 */
class DisbandVisitorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val visitors = object :
        BaseQuickAdapter<RoomUserInfo, BaseViewHolder>(R.layout.view_virtual_party_room_user_list_item) {
        override fun convert(holder: BaseViewHolder, item: RoomUserInfo) {
            val avatar = holder.getView<SoulAvatarView>(R.id.ivListAvatar)
            AvatarLoader.loadUserAvatar(item.avatarUrl, avatar)
            AvatarLoader.setAvatar(item.garlandUrl, avatar)
            holder.setText(R.id.tvListSignature, item.signature)
        }
    }

    init {
        View.inflate(context, R.layout.virtual_party_view_disband_visitor, this)
        findViewById<RecyclerView>(R.id.rvDisbandVisitor)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = visitors
        }
    }

    fun loadVisitors(activity: Activity, roomId: Long) {
        RenroRoRepository.getRoomJoinRecord2(roomId, null, object : HttpCallbackAdapter<RoomJoinRecordInfo>() {
            override fun onNext(response: RoomJoinRecordInfo?) {
                if (!activity.isFinishing) {
                    visitors.setList(response?.list)
                }
            }
        })
    }
}
