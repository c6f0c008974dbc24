package cn.cynevel.android.renroro.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.net.util.ToastUtils
import app.party.room.roomOperateManager
import app.renroro.adapter.BackgroundImageAdapter
import cn.cynevel.android.renroro.bean.RoomResourceData
import cn.cynevel.android.renroro.bean.RoomUpdateInfo
import cn.cynevel.android.renroro.databinding.ActivitySelectVPRoomBgBinding
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.mvp.IPresenter
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.middleware.base.BaseActivity
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import renroro.repository.RenroRoRepository

/**
 * The room owner picks the room's background (room settings): the backgrounds of the room
 * resources, the current one marked; done saves the choice to the room and shows it.
 */
class SelectVPRoomBgActivity : BaseActivity<IPresenter?>() {

    companion object {
        const val EXTRA_ROOM_ID = "roomId"
        const val EXTRA_SELECTED_BG = "selectedBg"

        fun go(roomId: Long, selectedBg: String) {
            ActivityUtils.startActivityWithBuilder(SelectVPRoomBgActivity::class.java, object : ActivityUtils.IBuilder {
                override fun with(intent: Intent) {
                    intent.putExtra(EXTRA_ROOM_ID, roomId)
                    intent.putExtra(EXTRA_SELECTED_BG, selectedBg)
                }
            })
        }
    }

    private lateinit var binding: ActivitySelectVPRoomBgBinding
    private val adapter = BackgroundImageAdapter()

    override fun createPresenter(): IPresenter? = null

    override fun init(savedInstanceState: Bundle?) {
        binding = ActivitySelectVPRoomBgBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun bindEvent() {
        binding.recyclerViewRoombg.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerViewRoombg.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { index, bg -> bg.isSelected = index == position }
            adapter.notifyDataSetChanged()
        }
        binding.ivClose.setOnClickListener { finish() }
        binding.tvCompleteSelect.setOnClickListener { saveSelection() }
        RenroRoRepository.getCreateRoomResource(object : SimpleHttpCallback<RoomResourceData>() {
            override fun onNext(t: RoomResourceData) {
                val selected = intent.getStringExtra(EXTRA_SELECTED_BG)
                t.backgroundImageList?.forEach { it.isSelected = it.backgroundUrl == selected }
                adapter.setList(t.backgroundImageList)
            }
        })
    }

    private fun saveSelection() {
        val bg = adapter.data.firstOrNull { it.isSelected } ?: return finish()
        val update = RoomUpdateInfo(intent.getLongExtra(EXTRA_ROOM_ID, 0), backgroundImageId = bg.id)
        RenroRoRepository.updateRoomInfo(update, object : SimpleHttpCallback<Any>() {
            override fun onNext(t: Any?) {
                RenroRoHelper.roomOperateManager?.updateRoomBackground(bg.backgroundUrl, bg.baseUrl)
                finish()
            }

            override fun onError(code: Int, s: String?) {
                ToastUtils.showText(s)
            }
        })
    }
}
