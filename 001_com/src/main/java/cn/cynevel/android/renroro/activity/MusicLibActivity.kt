/*
 * Shows a party room's music picker with two tabs: tracks from the server and tracks the user
 * imported from the device. init checks that the room is still current, wires the listeners,
 * restores the cached local list from user preferences, starts the server fetch, then picks a tab.
 * A choice goes through updatePlayingMusic, which sets the shared playingMusicUrl and
 * roomUpdateInfo and shows the playing bar, then through updatePlayStatus, which resumes engine
 * audio, plays the path and, for hosts and managers, reports the station. On leaving,
 * MusicFloatBollEvent or ClearMusicEvent tells subscribers what should play.
 */
package cn.cynevel.android.renroro.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.zego.ChatRoomFacade
import app.party.room.CurrentUserConfig
import app.party.room.RoomConfig
import app.party.room.audioAssistManager
import app.party.room.roomConfig
import app.party.room.roomOperateManager
import app.renroro.adapter.MusicStationAdapter
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.activity.MusicFileHelper.Mp3Info
import cn.cynevel.android.renroro.activity.MusicFileHelper.Mp3InfoJsonInfo
import cn.cynevel.android.renroro.adapter.LocalMusicAdapter
import cn.cynevel.android.renroro.bean.MusicStationInfo
import cn.cynevel.android.renroro.bean.RoomResourceData
import cn.cynevel.android.renroro.bean.RoomUpdateInfo
import cn.cynevel.android.renroro.party.isMusicPlaying
import cn.cynevel.android.renroro.party.isRoomManager
import cn.cynevel.android.renroro.party.setMusicPlaying
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.annotation.RegisterEventBus
import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.utils.DateUtils
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import cn.talvafen.lib.storage.helper.FileHelper
import com.google.android.material.tabs.TabLayout
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.base.BaseKotlinActivity
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.util.ResourceUtils
import app.net.util.ToastUtils
import app.util.event.EventBusUtils
import org.greenrobot.eventbus.Subscribe
import app.permission.PermissionManager
import app.analytics.EventTracker
import renroro.repository.RenroRoRepository
import cn.cynevel.android.imageloader.ImageLoader
import app.util.JsonUtils
import java.io.File

@StatusBar(show = false)
@RegisterEventBus
class MusicLibActivity : BaseKotlinActivity() {

    override fun getLayoutId(): Int {
        return R.layout.vp_music_lib_sheet_dialog
    }

    /**
     * Each view is looked up through vh on first access and then kept, so none of these can be
     * read before the layout exists.
     */
    private val ivClose by lazy { vh.getView<ImageView>(R.id.iv_close_music_lib_sheet_dialog) }
    private val tvPlayBtn by lazy { vh.getView<TextView>(R.id.tv_btn_playing_music_sheet_dialog) }
    private val clPlaying by lazy { vh.getView<ConstraintLayout>(R.id.cl_playing_music_sheet_dialog) }
    private val tvPlayingName by lazy { vh.getView<TextView>(R.id.tv_playing_name_music_sheet_dialog) }
    private val tvDurationSeconds by lazy { vh.getView<TextView>(R.id.tv_playing_duration_music_sheet_dialog) }
    private val tvMusicTitle by lazy { vh.getView<TextView>(R.id.tv_list_num_music_lib_sheet_dialog) }
    private val rvServerMusic by lazy { vh.getView<RecyclerView>(R.id.rv_music_sheet_dialog) }
    private val rvLocalMusic by lazy { vh.getView<RecyclerView>(R.id.rv_local_music_sheet_dialog) }
    private val tvEmpty by lazy { vh.getView<TextView>(R.id.tv_empty_music_vp) }
    private val clEditGroup by lazy { vh.getView<ConstraintLayout>(R.id.cl_edit_local_music_vp) }
    private val tvDoneEdit by lazy { vh.getView<TextView>(R.id.tv_done_edit_music_vp) }
    private val tvSelectAll by lazy { vh.getView<TextView>(R.id.tv_select_all_edit_music_vp) }
    private val tvDeleteItem by lazy { vh.getView<TextView>(R.id.tv_delete_edit_music_vp) }
    private val ivEdit by lazy { vh.getView<ImageView>(R.id.iv_edit_music_vp) }
    private val ivCover by lazy { vh.getView<ImageView>(R.id.iv_playing_cover_music_sheet_dialog) }
    private val tabLayout by lazy { vh.getView<TabLayout>(R.id.tl_music_lib_vp) }
    private val llUpload by lazy { vh.getView<LinearLayout>(R.id.ll_upload_music_vp) }
    private val tvPlayOrRequestBtn by lazy { vh.getView<TextView>(R.id.tv_request_admin) }

    /**
     * 房间id
     */
    private val roomId: Long by lazy { intent.getLongExtra(ROOM_ID_EXTRA_KEY, 0) }

    /**
     * 房间正在播放的音乐url
     */
    private val roomPlayingMusicUrlPath: String by lazy { intent.getStringExtra(MUSIC_URL_EXTRA_KEY) ?: "" }

    /**
     * ui动画
     */
    private val rotateAnimator by lazy {
        // Turns the cover one full turn every 3.6 seconds and repeats until cancelled; isRunning
        // doubles as the play or pause state of the playing bar.
        ObjectAnimator.ofFloat(ivCover, "rotation", 0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 3600
            interpolator = LinearInterpolator()
        }
    }

    /**
     * 列表中是否处在编辑模式
     */
    private var isEditMode = false

    /**
     * 上报的房间音乐信息
     */
    private val roomUpdateInfo = RoomUpdateInfo()

    /**
     * 播放中或当前选中的音乐
     */
    private var playingMusicUrl = ""

    /**
     * 服务器支持的歌曲
     */
    private val serverMusicList = mutableListOf<MusicStationInfo>()
    /**
     * Filled from serverMusicList once fetchServerMusicList gets a response; item clicks change
     * the adapter's entries in place.
     */
    private val serverMusicAdapter = MusicStationAdapter()

    /**
     * 本地歌曲文件
     */
    private val localMusicList = mutableListOf<Mp3Info>()
    /**
     * Handed localMusicList after every change, and its item positions are used directly as
     * indexes into that list.
     */
    private val localMusicAdapter = LocalMusicAdapter()

    override fun initView() {
        // Leaves at once when RoomConfig no longer holds this roomId as the current room,
        // before any view or request is set up.
        if (RoomConfig.roomId != roomId) {
            stopAndFinish()
            return
        }

        roomUpdateInfo.roomId = roomId
        // -1 marks no server station; requestUpdateMusicStation only skips a null id, so -1 is
        // still reported for local tracks.
        roomUpdateInfo.musicStationId = -1

        // Listeners must exist before the cache load and tab selection below, because both rely on
        // the adapters and the tab listener.
        initViews()

        //优先从缓存中取出数据
        loadCachedLocalMusic()

        // Runs asynchronously, so the server list and its count in the title appear only after the
        // response arrives.
        fetchServerMusicList()

        EventTracker.trackExposure("RenroRo_MusicPool")

        // An http prefix means a server track; any other value, including an empty one or a device
        // path such as one under /storage, opens the local tab.
        if (roomPlayingMusicUrlPath.startsWith("http")) {
            tabLayout.selectTab(tabLayout.getTabAt(TAB_SERVER))
            showServerMusicView()
        } else {
            tabLayout.selectTab(tabLayout.getTabAt(TAB_LOCAL))
            // Selecting a tab that is already selected fires no onTabSelected, so the view for the
            // chosen tab is shown explicitly.
            showLocalMusicView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides the screen up from the bottom; finish plays the reverse.
        overridePendingTransition(R.anim.anim_translate_from_bottom, R.anim.anim_none)
    }

    /**
     * 初始化
     */
    private fun initViews() {
        initBottomSheet()
        bindListeners()
    }

    /**
     * 设置播放按钮文案与功能
     */
    private fun initBottomSheet() {
        // Hosts and room managers see a start label; everyone else sees a request label, because
        // for them the button opens the manager application.
        tvPlayOrRequestBtn.text = CurrentUserConfig.run {
            if (isHost || isRoomManager()) {
                ResourceUtils.getString(R.string.virtual_party_dj_start_play_btn)
            } else {
                ResourceUtils.getString(R.string.virtual_party_dj_request_play_btn)
            }
        }

        tvPlayOrRequestBtn.singleClick {
            val currentUserConfig = CurrentUserConfig
            val notManager = !currentUserConfig.isRoomManager() && !currentUserConfig.isHost
            // Reported as button_status: 1 for host or manager, 2 for everyone else.
            val uploadStatus = if (notManager) 2 else 1
            if (notManager) {
                // 不是房间管理和主持，申请管理麦和主持麦
                showManagerApplyDialog()
            } else {
                // 上麦用户开始播放，判断版本号
                if (isVersionOutdated()) {
                    ToastUtils.showText(ResourceUtils.getString(R.string.virtual_party_notice_update_msg))
                    return@singleClick
                }
                //播放
                if (playingMusicUrl.isEmpty()) {
                    if (tabLayout.selectedTabPosition == TAB_LOCAL) {
                        localMusicList.firstOrNull()?.let {
                            playLocalMusicItem(it)
                        }
                    } else if (tabLayout.selectedTabPosition == TAB_SERVER) {
                        serverMusicList.firstOrNull()?.let {
                            // The entry's own isPlaying flag decides whether the cover starts
                            // spinning.
                            updatePlayingMusic(it, it.isPlaying)
                            RenroRoHelper.setMusicPlaying(currentUserConfig.isRoomManager() || currentUserConfig.isHost)
                            updatePlayStatus(it.musicUrl)
                            rotateAnimator.start()
                        }
                    }
                }
                // Posts the list and the current URL for the dialog; postMusicListEvent only posts
                // for hosts and managers, which this branch ensures.
                postMusicListEvent()
                stopAndFinish()
            }
            EventTracker.trackClick("MusicPool_ClickBannerBTN", hashMapOf("button_status" to uploadStatus))
        }

        ivClose.singleClick {
            onBackPressed()
        }

        // Shown only to on-mic users who are neither host nor manager; INVISIBLE keeps its layout
        // space.
        tvPlayBtn.visibility = if (CurrentUserConfig.isCurrentUserOnMic && !CurrentUserConfig.isHost && !CurrentUserConfig.isRoomManager()) View.VISIBLE else View.INVISIBLE
        tvPlayBtn.setOnClickListener {
            // 申请管理麦和主持麦
            showManagerApplyDialog()

            EventTracker.trackClick("MusicPool_ClickPlayerBTN", hashMapOf("button_status" to "2"))
        }

        clPlaying.singleClick {
            // Pauses engine audio and clears the playing flag when the cover spins; otherwise
            // replays playingMusicUrl and restarts the spin.
            if (rotateAnimator.isRunning) {
                stopChatEngine()
                rotateAnimator.cancel()
                RenroRoHelper.setMusicPlaying(false)
            } else {
                updatePlayStatus(playingMusicUrl)
                rotateAnimator.start()
                RenroRoHelper.setMusicPlaying(true)
            }
        }

        rvServerMusic.adapter = serverMusicAdapter
        // Every entry's isPlaying and isSelected flags are rewritten so only the tapped position
        // ends up true, which the adapter shows after the deferred refresh below.
        serverMusicAdapter.setOnItemClickListener { _, view, position ->
            serverMusicAdapter.data.forEachIndexed { index, musicStationInfo ->
                (index == position).let {
                    view.isSelected = it
                    musicStationInfo.isPlaying = it
                    musicStationInfo.isSelected = it
                }
            }

            // A null entry for the position ends the click with the flags already changed and
            // nothing played.
            val currentMusic = serverMusicAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            updatePlayingMusic(currentMusic, currentMusic.isPlaying)
            val config = CurrentUserConfig
            val isHostOrManager = config.isRoomManager() || config.isHost
            // The shared playing flag is only raised for hosts and managers; other users still
            // hear the track locally.
            RenroRoHelper.setMusicPlaying(isHostOrManager)
            updatePlayStatus(currentMusic.musicUrl)
            rotateAnimator.start()
            // Redraws after the click has been handled, so the rebind does not run inside the
            // adapter's own click dispatch.
            view.post { serverMusicAdapter.notifyDataSetChanged() }
        }
    }

    /**
     * 注册
     */
    private fun bindListeners() {
        // Opens UploadMusicActivity only if the permission request is granted; otherwise shows a
        // failure toast.
        llUpload.singleClick {
            // 上传
            PermissionManager.requestPermission {
                if (it) {
                    UploadMusicActivity.start(this)
                } else {
                    showSoulToast(
                        BaseActivity.ToastType.failure(),
                        ResourceUtils.getString(R.string.common_upload_fail)
                    )
                }
            }
            EventTracker.trackEvent("RenroRo_TapUploadMusic")
        }

        tvDoneEdit.singleClick {
            // Leaving edit mode goes through showLocalMusicView, which also resets isEditMode and
            // restores the upload row.
            showLocalMusicView()
            localMusicAdapter.setSelectable(false)
            val checkedMusic = localMusicList.filter { music -> music.checked }
            // The checked tracks are posted as a MusicUploadEvent.
            EventBusUtils.post(UploadMusicActivity.MusicUploadEvent(checkedMusic))
        }

        ivEdit.singleClick {
            // Edit mode is never entered on an empty list, since there is nothing to select.
            if (localMusicList.isEmpty()) return@singleClick
            tvDoneEdit.visibility = View.VISIBLE
            ivEdit.visibility = View.GONE
            tvDeleteItem.isEnabled = true

            localMusicAdapter.setSelectable(true)

            localMusicAdapter.notifyDataSetChanged()

            isEditMode = true

            llUpload.visibility = View.GONE
            clEditGroup.visibility = View.VISIBLE
        }

        tvSelectAll.singleClick {
            // Only the flags change; nothing is deleted until the delete button is pressed.
            localMusicList.forEach { it.checked = true }
            localMusicAdapter.notifyDataSetChanged()
        }

        tvDeleteItem.singleClick {
            // Keeps the unchecked tracks; for example with 5 tracks and 2 checked, 3 remain, the
            // sizes differ and the merge runs, while with none checked nothing happens.
            val uncheckedMusic = localMusicList.filter { !it.checked }
            val keptMusic = localMusicList.filter { !it.checked }
            if (uncheckedMusic.size != localMusicList.size) {
                mergeLocalMusicList(keptMusic)
            }
        }

        // Tab switches rebuild the visible section; showLocalMusicView also drops edit mode, so
        // leaving the local tab ends any editing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return

                if (tab.position == TAB_LOCAL) {
                    showLocalMusicView()
                } else {
                    showServerMusicView()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        rvLocalMusic.adapter = localMusicAdapter
        localMusicAdapter.setItemCheckChangedListener(object : LocalMusicAdapter.ItemCheckChangedListener {
            override fun onItemCheckChanged(checked: Boolean, position: Int) {
                // Check changes are stored only in edit mode, so flags outside editing are never
                // written from the adapter.
                if (isEditMode) {
                    localMusicList[position].checked = checked
                }
            }

            override fun onItemClick(info: Mp3Info) {
                super.onItemClick(info)
                // Taps play a track only outside edit mode, where a tap means selection instead.
                if (!isEditMode) {
                    playLocalMusicItem(info)
                }
            }
        })
    }

    /**
     * 获取缓存中的本地数据
     */
    private fun loadCachedLocalMusic() {
        // Any exception while reading or parsing the cache is logged and leaves the current lists
        // as they were.
        kotlin.runCatching {
            val cachedLocalMusicJson = UserSpUtils.getString(SP_KEY_CACHED_LOCAL_MUSIC)
            val cachedLocalMusic = JsonUtils.fromJson(cachedLocalMusicJson, Array<Mp3InfoJsonInfo>::class.java)
            val localMusicList = mutableListOf<Mp3Info>()
            cachedLocalMusic.forEach {
                // Rebuilds each stored entry with checked false, so earlier selections are not
                // restored.
                val mp3Info = Mp3Info(
                    Uri.parse(it.uriStr),
                    it.name,
                    it.duration,
                    false,
                    it.data,
                    it.cachePath,
                ).apply {
                    durationInt = it.durationInt
                }
                localMusicList.add(mp3Info)
            }

            // A cached track whose copied path equals the room's playing URL becomes the current
            // track, and the cover spins if room music is playing.
            localMusicList.firstOrNull { it.cachePath == roomPlayingMusicUrlPath }?.let {
                it.isPlaying = RenroRoHelper.isMusicPlaying()
                val playing = RenroRoHelper.isMusicPlaying()
                updatePlayingMusic(MusicStationInfo(-1, "", it.cachePath, it.name, true, false, it.durationInt), playing)
                if (playing && tabLayout.selectedTabPosition == TAB_SERVER) {
                    updatePlayStatus(it.cachePath)
                    rotateAnimator.start()
                }
            }

            // The contents are replaced in place, so the list object the adapter and listeners
            // hold stays the same.
            this.localMusicList.clear()
            this.localMusicList.addAll(localMusicList)
            localMusicAdapter.setMusicList(this.localMusicList)

            showLocalMusicView()
        }.onFailure {
            SOLogUtil.error("音乐文件 获取不到本地localMusic 列表")
        }
    }

    /**
     * 获取服务端音乐列表
     */
    private fun fetchServerMusicList() {
        RenroRoRepository.getCreateRoomResource(object : SimpleHttpCallback<RoomResourceData>() {
            override fun onNext(roomResourceData: RoomResourceData) {
                serverMusicList.clear()
                // A null station list is treated as empty, which clears the tab.
                serverMusicList += roomResourceData.musicStationList ?: emptyList()
                // The station whose URL equals the room's playing URL is marked selected and shown
                // in the playing bar.
                serverMusicList.firstOrNull { it.musicUrl == roomPlayingMusicUrlPath }?.let {
                    it.isSelected = true
                    it.isPlaying = RenroRoHelper.isMusicPlaying()
                    val playing = RenroRoHelper.isMusicPlaying()
                    updatePlayingMusic(it, playing)
                    if (playing && tabLayout.selectedTabPosition == TAB_SERVER) {
                        updatePlayStatus(it.musicUrl)
                        rotateAnimator.start()
                    }
                }
                serverMusicAdapter.setList(serverMusicList)
                // The count is written only while the server tab is visible, so a late response
                // does not overwrite the local count.
                if (tabLayout.selectedTabPosition == TAB_SERVER) {
                    tvMusicTitle.text = ResourceUtils.getString(R.string.virtual_party_setting_music_title) + "(${serverMusicList.size})"
                }
            }
        })
    }

    /**
     * 展示本地视图
     */
    private fun showLocalMusicView() {
        // The empty text and the list are mutually exclusive: an empty local list shows only the
        // empty hint.
        tvEmpty.visibility = if (localMusicList.isEmpty()) View.VISIBLE else View.GONE

        rvLocalMusic.visibility = if (localMusicList.isNotEmpty()) View.VISIBLE else View.GONE
        llUpload.visibility = View.VISIBLE
        rvServerMusic.visibility = View.GONE
        ivEdit.visibility = View.VISIBLE
        // Any call here also ends edit mode, which Done and the tab listener rely on.
        isEditMode = false
        tvDoneEdit.visibility = View.GONE
        clEditGroup.visibility = View.GONE
        tvMusicTitle.text = ResourceUtils.getString(R.string.virtual_party_setting_music_title) + "(${localMusicList.size})"
    }

    /**
     * 展示服务器视图
     */
    private fun showServerMusicView() {
        // The server tab has no editing or upload controls, so all of them are hidden.
        rvServerMusic.visibility = View.VISIBLE
        tvEmpty.visibility = View.GONE

        rvLocalMusic.visibility = View.GONE
        tvDoneEdit.visibility = View.GONE
        ivEdit.visibility = View.GONE
        llUpload.visibility = View.GONE
        clEditGroup.visibility = View.GONE

        tvMusicTitle.text = ResourceUtils.getString(R.string.virtual_party_setting_music_title) + "(${serverMusicList.size})"
    }

    override fun finish() {
        super.finish()
        // Plays the slide-down exit for every close path, including stopAndFinish.
        overridePendingTransition(0, R.anim.anim_translate_to_bottom)
    }

    @Subscribe
    fun importMusicOk(event: UploadMusicActivity.MusicUploadEvent) {
        // Tracks whose name already exists are skipped; new ones are inserted at the front one by
        // one, so an event of new A then B yields B, A ahead of the older tracks.
        event.musicList.forEach { musicInfo ->
            //去重
            if (localMusicList.none { it.name == musicInfo.name }) {
                musicInfo.checked = false
                musicInfo.canCheck = true
                localMusicList.add(0, musicInfo)
            }
        }
        showLocalMusicView()
        // Saving copies the files first, so each imported track has a cachePath before the adapter
        // gets the list.
        saveLocalMusicCache()
        localMusicAdapter.setMusicList(localMusicList)

        showSoulToast(BaseActivity.ToastType.success(), ResourceUtils.getString(R.string.virtual_party_add_my_music_library_success_toast))
    }

    /**
     * 保存数据到缓存
     */
    private fun saveLocalMusicCache() {
        // Copying first fills cachePath on every entry, so the JSON written below holds the copied
        // paths that playback uses.
        copyLocalMusicToCache()
        val cacheJson = JsonUtils.toJson(ArrayList<Mp3InfoJsonInfo>().also {
            localMusicList.forEach { local ->
                val mp3Info = Mp3InfoJsonInfo(
                    local.uri.toString(),
                    local.name, local.duration,
                    local.checked,
                    local.data,
                    local.cachePath,
                ).apply {
                    this.durationInt = local.durationInt
                }
                it.add(mp3Info)
            }
        })
        // This key is the one loadCachedLocalMusic reads on the next open.
        UserSpUtils.putString(SP_KEY_CACHED_LOCAL_MUSIC, cacheJson)
    }

    /**
     * 把媒体库中的歌曲拷贝到应用外部存储的Music目录中，cachePath为这个地址
     */
    private fun copyLocalMusicToCache() {
        // Copies go into the app's external Music directory, one file per track name.
        val externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC)
        val parentPath = "${externalFilesDir?.absolutePath}"

        localMusicList.forEach { info ->
            val inputFile = File(info.data)
            val outputFile = File("$parentPath/${info.name}")
            // An existing target is not copied again, so save is false for it and two tracks with
            // the same name share one file.
            val save = if (!outputFile.exists()) FileHelper.copyUriToFile(this, info.uri, outputFile) else false
            // cachePath is set to the target path whether or not the copy succeeded.
            info.cachePath = outputFile.absolutePath
            SOLogUtil.warn("音乐文件 mp3Path ${info.data}  save $save infoCache ${info.cachePath}  inputFile ${inputFile.absolutePath}  outputFile ${outputFile.absolutePath}")
        }
    }

    /**
     * 弹出申请管理员的确认框
     */
    private fun showManagerApplyDialog() {
        // Outdated room versions get an update toast instead of the dialog.
        if (isVersionOutdated()) {
            ToastUtils.showText(ResourceUtils.getString(R.string.virtual_party_notice_update_msg))
            return
        }
        // Confirming runs ManagerApplyCallback.sure; cancelling does nothing here.
        DialogUtils.showConfirmDialog(
            this,
            ResourceUtils.getString(R.string.virtual_party_double_confirm_apply_room_manager),
            ResourceUtils.getString(R.string.common_cancel),
            ResourceUtils.getString(R.string.virtual_party_apply_to_take_mic_confirm),
            ResourceUtils.getString(R.string.virtual_party_confirm_apply_room_manager_content),
            ManagerApplyCallback()
        )
    }

    /**
     * 上报服务端
     */
    private fun requestUpdateMusicStation() {
        // Sent only while the room is still current and a station id is set; local tracks report
        // -1.
        if (RoomConfig.roomId == roomUpdateInfo.roomId && roomUpdateInfo.musicStationId != null) {
            RenroRoRepository.updateRoomInfo(roomUpdateInfo, object : SimpleHttpCallback<Any>() {

                override fun onNext(t: Any?) {
                    // On success the room manager is synced with playingMusicUrl as it stands when
                    // the response arrives.
                    setRoomManagerMusic(playingMusicUrl)
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtils.showText(message)
                }

            })
        }
    }

    /**
     * 更新播放中的音乐信息，以及播放字段
     */
    private fun updatePlayingMusic(music: MusicStationInfo?, startRotation: Boolean = false) {
        // A null track resets the station to -1 and clears the URL, which hides the playing bar
        // below.
        if (music == null) {
            roomUpdateInfo.musicStationId = -1L
            playingMusicUrl = ""
        } else {
            roomUpdateInfo.musicStationId = music.id
            playingMusicUrl = music.musicUrl
        }

        // An empty URL stops the spin and hides the bar, keeping its space; otherwise the bar
        // shows and spins only when startRotation is true.
        if (playingMusicUrl.isEmpty()) {
            rotateAnimator.cancel()
            clPlaying.visibility = View.INVISIBLE
        } else {
            if (startRotation) {
                rotateAnimator.start()
            }
            clPlaying.visibility = View.VISIBLE
        }

        tvPlayingName.text = music?.name
        // A missing track or duration formats as zero seconds.
        val durationSeconds = DateUtils.formatMinutesSeconds((music?.playSeconds ?: 0) * 1000)
        tvDurationSeconds.text = durationSeconds
        // The cover image changes only when the track has one, so a track without an image keeps
        // the previous cover.
        music?.imageUrl?.let {
            ImageLoader.load(it, ivCover)
        }
    }

    /**
     * 同步房间正在播放的音乐
     */
    private fun setRoomManagerMusic(musicUrl: String) {
        RenroRoHelper.roomOperateManager?.updateRoomMusic(musicUrl)
    }

    /**
     * 停止播放
     */
    private fun stopChatEngine() {
        // Pauses the engine's music while the rest of the state is left unchanged.
        ChatRoomFacade.getInstance().pauseMusic()
    }

    /**
     * 播放音乐
     */
    private fun updatePlayStatus(musicPath: String?, isHost: Boolean = CurrentUserConfig.isRoomManager() || CurrentUserConfig.isHost) {
        val config = CurrentUserConfig
        // The update toast is shown only to the host, and it also stops the server report and the
        // broadcast flag.
        val shouldShowUpdateTost = config.isHost && isVersionOutdated()
        if (shouldShowUpdateTost) {
            ToastUtils.showText(ResourceUtils.getString(R.string.virtual_party_notice_update_msg))
        }
        if (isHost && !shouldShowUpdateTost) {
            requestUpdateMusicStation()
        }
        // Engine audio always resumes before the path, possibly null, is passed on.
        ChatRoomFacade.getInstance().resumeMusic()
        RenroRoHelper.audioAssistManager?.playMusic(musicPath)
    }

    /**
     * 播放本地歌曲
     */
    private fun playLocalMusicItem(info: Mp3Info) {
        // The report is sent after playingMusicUrl and the station id are updated; its success
        // callback reads playingMusicUrl later.
        roomUpdateInfo.musicStationId = -1L
        playingMusicUrl = info.cachePath
        updatePlayStatus(info.cachePath)
        // A local track is wrapped as a station with id -1 and its copied path as URL, so it uses
        // the same playing bar and state as server tracks.
        val musicInfo = MusicStationInfo(-1, "", info.cachePath, info.name, true, false, info.durationInt, true)

        updatePlayingMusic(musicInfo, musicInfo.isPlaying)
        val currentUserConfig = CurrentUserConfig
        RenroRoHelper.setMusicPlaying(currentUserConfig.isRoomManager() || currentUserConfig.isHost)
        SOLogUtil.debug("音乐文件 点击播放 cachePath ${info.cachePath} ")
    }

    /**
     * 用删除后剩下的歌曲更新本地列表和缓存
     */
    private fun mergeLocalMusicList(filter: List<Mp3Info>) {
        // Rebuilds the list from the kept tracks, dropping later duplicates by name.
        localMusicList.clear()
        filter.forEach { new ->
            if (localMusicList.none { it.name == new.name }) {
                localMusicList.add(new)
            }
        }

        // Saving rewrites the cached JSON, so the deleted tracks do not come back on the next
        // open.
        saveLocalMusicCache()
        localMusicAdapter.setMusicList(localMusicList)

        // A path starting with /storage counts as local; for example a removed local track that
        // was playing is cleared, while a server URL is never cleared here.
        val playingIsLocal = playingMusicUrl.startsWith("/storage")
        val playingUrlRemoved = localMusicList.firstOrNull { it.cachePath == playingMusicUrl } == null
        if (playingUrlRemoved && playingIsLocal) {
            // 清空ui，通知dialog置空播放信息
            updatePlayingMusic(null)
            updatePlayStatus(null)
            // ClearMusicEvent tells subscribers to drop their playing info as well.
            EventBusUtils.post(ClearMusicEvent())
        }
    }

    private fun stopAndFinish() {
        rotateAnimator.cancel()
        finish()
    }

    /**
     * 退出的时候，平台主持和管理还没有播放音乐，则直接停止音乐
     */
    override fun onBackPressed() {
        // The state below is settled after the default back handling runs, and the screen is
        // always closed at the end.
        super.onBackPressed()

        // For hosts and managers, a track that is playing is re-sent and the list is posted; one
        // that was only chosen is cleared from the bar. Other users have their track cleared and
        // null is played.
        if (playingMusicUrl.isNotEmpty()) {
            val currentUserConfig = CurrentUserConfig
            if (currentUserConfig.isRoomManager() || currentUserConfig.isHost) {
                //音乐在播放时，主持和管理点击播放时候，又没有开始播放音乐，应该停止
                if (RenroRoHelper.isMusicPlaying()) {
                    updatePlayStatus(playingMusicUrl)
                    postMusicListEvent()
                } else {
                    updatePlayingMusic(null)
                }
            } else {
                updatePlayingMusic(null)
                updatePlayStatus(null)
            }
        }
        stopAndFinish()
    }

    /**
     * 准备好向dialog中传递的数据
     */
    private fun postMusicListEvent() {
        val currentUserConfig = CurrentUserConfig
        val canPlay = currentUserConfig.isHost || currentUserConfig.isRoomManager()
        if (!canPlay) return
        // Server tracks are posted as the fetched list; local tracks are converted with their
        // index as id, so with three tracks and the second playing, ids are 0, 1 and 2 and only id
        // 1 is flagged.
        if (playingMusicUrl.startsWith("http")) {
            EventBusUtils.post(MusicFloatBollEvent(serverMusicList, playingMusicUrl))
        } else {
            val list = mutableListOf<MusicStationInfo>()
            localMusicList.forEachIndexed { index, mp3Info ->
                list.add(MusicStationInfo(index.toLong(), "", mp3Info.cachePath, mp3Info.name, mp3Info.cachePath == playingMusicUrl, false, mp3Info.durationInt, mp3Info.cachePath == playingMusicUrl))
            }
            EventBusUtils.post(MusicFloatBollEvent(list, playingMusicUrl))
        }
    }

    /**
     * Carries the track list and the selected URL that postMusicListEvent sends for the dialog.
     */
    data class MusicFloatBollEvent(var musicList: List<MusicStationInfo> = mutableListOf(), val selectedMusicUrl: String = "")

    /**
     * Posted by mergeLocalMusicList when the playing local track has been deleted.
     */
    class ClearMusicEvent

    private fun isVersionOutdated(): Boolean {
        val minVersion = 2.52
        /**
         * The room version's first four characters are parsed as a number; "2.60.3" gives 2.6, not
         * outdated, while a missing or unparseable version gives 0.0, which is outdated.
         */
        val version = RenroRoHelper.roomConfig?.version?.take(4)?.toDoubleOrNull() ?: 0.0
        return version < minVersion
    }

    companion object {

        const val TAB_LOCAL = 0
        const val TAB_SERVER = 1
        const val ROOM_ID_EXTRA_KEY = "intent_key_roomId"
        const val MUSIC_URL_EXTRA_KEY = "intent_key_musicUrl"
        const val SP_KEY_CACHED_LOCAL_MUSIC = "sp_key_cached_local_music"

        /**
         * Puts both extras that roomId and roomPlayingMusicUrlPath read; a null activity starts
         * nothing.
         */
        fun start(activity: FragmentActivity?, roomId: Long, playingMusicUrl: String) {
            val intent = Intent(activity, MusicLibActivity::class.java)
            intent.putExtra(ROOM_ID_EXTRA_KEY, roomId)
            intent.putExtra(MUSIC_URL_EXTRA_KEY, playingMusicUrl)
            activity?.startActivity(intent)
        }
    }
}
