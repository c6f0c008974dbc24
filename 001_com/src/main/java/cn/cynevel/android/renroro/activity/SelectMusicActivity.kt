package cn.cynevel.android.renroro.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.util.ToastUtils
import app.party.room.roomOperateManager
import app.renroro.adapter.MusicStationAdapter
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomResourceData
import cn.cynevel.android.renroro.bean.RoomUpdateInfo
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.mvp.IPresenter
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.middleware.base.BaseActivity
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import renroro.repository.RenroRoRepository

/**
 * The room owner picks the room's music station (room settings): the stations of the room
 * resources, the one playing marked; a second tap drops it. Done saves the choice to the room
 * (-1 for none, as the music library reports it) and plays it.
 */
class SelectMusicActivity : BaseActivity<IPresenter?>() {

    companion object {
        const val EXTRA_ROOM_ID = "roomId"
        const val EXTRA_SELECTED_MUSIC = "selectedMusic"

        fun go(roomId: Long, selectedMusic: String) {
            ActivityUtils.startActivityWithBuilder(SelectMusicActivity::class.java, object : ActivityUtils.IBuilder {
                override fun with(intent: Intent) {
                    intent.putExtra(EXTRA_ROOM_ID, roomId)
                    intent.putExtra(EXTRA_SELECTED_MUSIC, selectedMusic)
                }
            })
        }
    }

    private val adapter = MusicStationAdapter()

    override fun createPresenter(): IPresenter? = null

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_select_music)
    }

    override fun bindEvent() {
        findViewById<RecyclerView>(R.id.rvMusic)!!.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@SelectMusicActivity.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { index, music -> music.isSelected = index == position && !music.isSelected }
            adapter.notifyDataSetChanged()
        }
        findViewById<View>(R.id.ivClose)!!.setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvCompleteSelect)!!.setOnClickListener { saveSelection() }
        RenroRoRepository.getCreateRoomResource(object : SimpleHttpCallback<RoomResourceData>() {
            override fun onNext(t: RoomResourceData) {
                val selected = intent.getStringExtra(EXTRA_SELECTED_MUSIC)
                t.musicStationList?.forEach { it.isSelected = it.musicUrl == selected }
                adapter.setList(t.musicStationList)
            }
        })
    }

    private fun saveSelection() {
        val music = adapter.data.firstOrNull { it.isSelected }
        val update = RoomUpdateInfo(intent.getLongExtra(EXTRA_ROOM_ID, 0), musicStationId = music?.id ?: -1L)
        RenroRoRepository.updateRoomInfo(update, object : SimpleHttpCallback<Any>() {
            override fun onNext(t: Any?) {
                RenroRoHelper.roomOperateManager?.updateRoomMusic(music?.musicUrl)
                finish()
            }

            override fun onError(code: Int, s: String?) {
                ToastUtils.showText(s)
            }
        })
    }
}
