package cn.cynevel.android.renroro.activity

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.room.presenter.CreateRoomPresenter
import app.party.room.presenter.RoomResourceModel
import app.renroro.adapter.BackgroundImageAdapter
import app.renroro.adapter.MusicStationAdapter
import app.renroro.adapter.RoomTagAdapter
import app.net.util.ToastUtils
import app.service.virtualparty.VirtualPartyServiceProvider
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.PartyInfo
import cn.cynevel.android.renroro.bean.RoomResourceData
import cn.cynevel.android.renroro.bean.RoomType
import cn.cynevel.android.renroro.presenter.ICreateRoomActivityView
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.middleware.base.BaseActivity

/**
 * 创建聚聚房间: the room's topic, its tag, background and music station (from the room resources),
 * then create, which opens the new room.
 */
class RenroRoCreateRoomActivity : BaseActivity<CreateRoomPresenter>(), ICreateRoomActivityView {

    companion object {
        const val EXTRA_ROOM_TYPE = "roomType"

        fun launch(roomType: RoomType = RoomType.BASIC) {
            ActivityUtils.startActivityWithBuilder(RenroRoCreateRoomActivity::class.java, object : ActivityUtils.IBuilder {
                override fun with(intent: Intent) {
                    intent.putExtra(EXTRA_ROOM_TYPE, roomType)
                }
            })
        }
    }

    private val tagAdapter = RoomTagAdapter()
    private val backgroundAdapter = BackgroundImageAdapter()
    private val musicAdapter = MusicStationAdapter()

    override fun createPresenter() = CreateRoomPresenter(this, RoomResourceModel())

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_virtual_party_create_room)
    }

    override fun bindEvent() {
        val request = presenter!!.getCreateRequest()
        request.roomType = intent.getSerializableExtra(EXTRA_ROOM_TYPE) as? RoomType
        findViewById<EditText>(R.id.et_party_name)!!.doAfterTextChanged {
            request.topic = it?.toString().orEmpty()
            presenter?.updateCreateButton()
        }
        setUpList(R.id.recycler_label, tagAdapter)
        tagAdapter.setOnItemClickListener { _, _, position ->
            tagAdapter.data.forEachIndexed { index, tag -> tag.isSelected = index == position }
            request.tagId = tagAdapter.getItem(position).id
            tagAdapter.notifyDataSetChanged()
            presenter?.updateCreateButton()
        }
        setUpList(R.id.recycler_bg, backgroundAdapter)
        backgroundAdapter.setOnItemClickListener { _, _, position ->
            backgroundAdapter.data.forEachIndexed { index, bg -> bg.isSelected = index == position }
            request.backgroundImageId = backgroundAdapter.getItem(position).id
            backgroundAdapter.notifyDataSetChanged()
            presenter?.updateCreateButton()
        }
        setUpList(R.id.recycler_music_bg, musicAdapter)
        musicAdapter.setOnItemClickListener { _, _, position -> selectMusic(position) }
        findViewById<TextView>(R.id.tv_create_room)!!.setOnClickListener { presenter?.createRoom() }
        findViewById<android.view.View>(R.id.img_close)!!.setOnClickListener { finish() }
        presenter?.updateCreateButton()
        presenter?.prepareMusic()
        presenter?.loadRoomResource()
    }

    private fun setUpList(id: Int, adapter: RecyclerView.Adapter<*>) {
        findViewById<RecyclerView>(id)!!.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
        }
    }

    /** A second tap on the chosen station drops it and stops its music. */
    private fun selectMusic(position: Int) {
        val request = presenter!!.getCreateRequest()
        val station = musicAdapter.getItem(position)
        if (station.isSelected) {
            presenter?.clearSelection(position, musicAdapter)
            request.musicStationId = null
            presenter?.stopMusic()
            return
        }
        musicAdapter.data.forEachIndexed { index, item ->
            if (item.isSelected) presenter?.clearSelection(index, musicAdapter)
        }
        station.isSelected = true
        request.musicStationId = station.id
        presenter?.setLoadingIndex(position)
        showMusicLoading(position, true)
        presenter?.playMusic(station.musicUrl)
    }

    override fun createRoomSucc(info: PartyInfo) {
        VirtualPartyServiceProvider.getRenroRoService()?.toRenroRoActivity(info.roomId, 2)
        finish()
    }

    override fun createRoomFail(code: Int, message: String) {
        ToastUtils.showText(message)
    }

    override fun enableCreateButton(enable: Boolean) {
        findViewById<TextView>(R.id.tv_create_room)?.isEnabled = enable
    }

    override fun loadRoomResSucc(roomResourceData: RoomResourceData) {
        tagAdapter.setList(roomResourceData.tagList)
        backgroundAdapter.setList(roomResourceData.backgroundImageList)
        musicAdapter.setList(roomResourceData.musicStationList)
    }

    override fun loadRoomResFail() {
        ToastUtils.showText(getString(R.string.common_net_error_tips))
    }

    override fun showMusicLoading(loadingIndex: Int, loading: Boolean) {
        musicAdapter.getItemOrNull(loadingIndex)?.let {
            it.isPreparedPlayMusic = loading
            musicAdapter.notifyItemChanged(loadingIndex)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter?.setPaused(true)
        presenter?.pauseMusic()
    }

    override fun onResume() {
        super.onResume()
        presenter?.setPaused(false)
        presenter?.resumeMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.stopMusic()
    }
}
