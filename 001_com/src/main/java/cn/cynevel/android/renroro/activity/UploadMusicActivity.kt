package cn.cynevel.android.renroro.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import app.util.JsonUtils
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.activity.MusicFileHelper.Mp3Info
import cn.cynevel.android.renroro.activity.MusicFileHelper.Mp3InfoJsonInfo
import cn.cynevel.android.renroro.adapter.UploadMusicAdapter
import app.util.event.EventBusUtils
import com.cynevel.android.middleware.base.BaseKotlinActivity
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.utils.sp.UserSpUtils

/**
 * Picks tracks of the device's music (the media store, MusicFileHelper.listMp3Files) to add to the
 * music library (MusicLibActivity). Tracks the library holds already (its cached list) can't be
 * picked; select all picks the others; upload hands the picked ones to the library in a
 * MusicUploadEvent and closes.
 */
class UploadMusicActivity : BaseKotlinActivity() {

    private val musicList = mutableListOf<Mp3Info>()

    override fun getLayoutId(): Int = R.layout.vp_activity_upload_music

    override fun initView() {
        val cacheList = runCatching {
            JsonUtils.fromJson(UserSpUtils.getString(MusicLibActivity.SP_KEY_CACHED_LOCAL_MUSIC), Array<Mp3InfoJsonInfo>::class.java).toList()
        }.getOrDefault(emptyList())
        musicList += MusicFileHelper.listMp3Files(this)
        musicList.forEach { info -> info.canCheck = cacheList.none { it.name == info.name } }
        val adapter = UploadMusicAdapter(musicList, cacheList)
        adapter.setItemCheckChangedListener(object : UploadMusicAdapter.ItemCheckChangedListener {
            override fun onItemCheckChanged(isChecked: Boolean, position: Int) {
                musicList[position].checked = isChecked
            }
        })
        findViewById<RecyclerView>(R.id.rv_upload_music_vp)!!.adapter = adapter
        findViewById<View>(R.id.iv_back_upload_music_vp)!!.singleClick { finish() }
        findViewById<TextView>(R.id.tv_all_upload_music_vp)!!.singleClick {
            musicList.forEach { it.checked = it.canCheck }
            adapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tv_upload_music_vp)!!.singleClick {
            val picked = musicList.filter { it.checked && it.canCheck }
            if (picked.isNotEmpty()) {
                EventBusUtils.post(MusicUploadEvent(picked))
            }
            finish()
        }
    }

    /** The tracks picked for the music library. */
    class MusicUploadEvent(val musicList: List<Mp3Info>)

    companion object {
        fun start(activity: FragmentActivity?) {
            activity?.startActivity(Intent(activity, UploadMusicActivity::class.java))
        }
    }
}
