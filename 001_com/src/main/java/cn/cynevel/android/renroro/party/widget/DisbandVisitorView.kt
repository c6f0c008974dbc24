package cn.cynevel.android.renroro.party.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.nav.HttpCallbackAdapter
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomJoinRecordInfo
import app.renroro.adapter.RoomVisitorAdapter
import renroro.repository.RenroRoRepository

/**
 * The disbanded room's visitors, as the room's join records list them: avatar and signature each.
 */
class DisbandVisitorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val visitors = RoomVisitorAdapter()
    private var cursor: Long? = null

    init {
        View.inflate(context, R.layout.virtual_party_view_disband_visitor, this)
        findViewById<RecyclerView>(R.id.rvDisbandVisitor)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = visitors
        }
    }

    /** The first page of the room's visitors; the list's end asks for the next, until the last ("-1"). */
    fun loadVisitors(activity: Activity, roomId: Long) {
        visitors.loadMoreModule.setOnLoadMoreListener { loadPage(activity, roomId) }
        cursor = null
        loadPage(activity, roomId)
    }

    private fun loadPage(activity: Activity, roomId: Long) {
        val first = cursor == null
        RenroRoRepository.getRoomJoinRecord(roomId, cursor, object : HttpCallbackAdapter<RoomJoinRecordInfo>() {
            override fun onNext(response: RoomJoinRecordInfo?) {
                if (activity.isFinishing) return
                val page = response?.list.orEmpty()
                if (first) visitors.setList(page) else visitors.addData(page)
                cursor = response?.cursor
                if (cursor == null || cursor == -1L) visitors.loadMoreModule.loadMoreEnd(true) else visitors.loadMoreModule.loadMoreComplete()
            }
        })
    }
}
