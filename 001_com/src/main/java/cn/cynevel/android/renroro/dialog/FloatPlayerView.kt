/*
 * A floating music player panel for a party room. It inflates its own layout, wires the shrink,
 * play/pause, next and volume controls, and keeps a local copy of the station list with a current
 * index. setMusicList copies the list, takes the index from the item marked selected, and
 * refreshSelection then starts or pauses playback. startPlayback and pausePlayback change several
 * things together: the playing flag, the cover and handle animations, the engine's music state and
 * the helper's playing state. A track change goes to the server through updateRoomInfo first, and
 * playback or the room manager is only told once the server succeeds.
 */
package cn.cynevel.android.renroro.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.MusicStationInfo
import cn.cynevel.android.renroro.bean.RoomUpdateInfo
import app.party.room.RoomConfig
import app.party.room.audioAssistManager
import cn.cynevel.android.renroro.party.canPlayMusic
import cn.cynevel.android.renroro.party.setMusicPlaying
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import app.party.room.roomOperateManager
import app.chatroom.zego.ChatRoomFacade
import com.cynevel.android.middleware.exts.singleClick
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.xw.repo.BubbleSeekBar
import renroro.repository.RenroRoRepository
import cn.cynevel.android.imageloader.ImageLoader
import app.net.util.ToastUtils

class FloatPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttrs: Int = 0
) : LinearLayout(context, attrs, defAttrs) {

    /**
     * Playing is set by startPlayback and pausePlayback and is read by the play button and by the
     * player-change message handler.
     */
    private var playing = false //正在播放音乐

    /**
     * Index into musicList, set by setMusicList and playNext; playNext puts the old value back if
     * the server rejects the change.
     */
    private var currentIndex = 0

    private var currentMusic: MusicStationInfo? = null

    private val tvMusicName: TextView by lazy { findViewById<TextView>(R.id.tv_playing_name_float_ball)!! }

    private val ivPlayBtn: ImageView by lazy { findViewById<ImageView>(R.id.iv_play_player_float_ball)!! }

    private val ivJukeboxHandler: ImageView by lazy { findViewById<ImageView>(R.id.iv_jukebox_player_float_ball)!! }

    private val ivCover: ImageView by lazy { findViewById<ImageView>(R.id.iv_cover_player_float_ball)!! }

    private val ivNextMusic: ImageView by lazy { findViewById<ImageView>(R.id.iv_next_player_float_ball)!! }

    private val clBoard: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_board_float_ball)!! }

    private val ivVoiceVolume: ImageView by lazy { findViewById<ImageView>(R.id.iv_volume_player_float_ball)!! }

    private val seekbarVolume: BubbleSeekBar by lazy { findViewById<BubbleSeekBar>(R.id.seekbar_player_float_ball)!! }

    private val handleStartAnim: Animation by lazy {
        AnimationUtils.loadAnimation(
            context, R.anim.rotate_handle_play
        )
    }

    private val handlePauseAnim: Animation by lazy {
        AnimationUtils.loadAnimation(
            context, R.anim.rotate_handle_pause
        )
    }

    /**
     * Turns the cover one full circle every 10 seconds, forever, at constant speed; the update
     * listener writes the value to the cover only when the animator reports it is not running.
     */
    private val musicAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(ivCover, "rotation", 0f, 360f).apply {
            duration = 10000
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                if (!animation.isRunning) ivCover.rotation = animation.animatedValue as Float
            }
        }
    }

    private val musicList = mutableListOf<MusicStationInfo>()

    init {
        initViews(context)
    }

    fun initViews(context: Context) {
        // The views must be inflated before any lazy findViewById property is read, which is why
        // initViews runs from init.
        LayoutInflater.from(context).inflate(R.layout.vp_music_float_ball, this)
        findViewById<View>(R.id.iv_shrink_player_float_ball).singleClick {
            hideBoard()
        }
        ivPlayBtn.singleClick { // 播放/暂停
            // Resuming also pushes the current track to the room through syncMusicToRoom; pausing
            // does not.
            if (playing) pausePlayback()
            else {
                startPlayback()
                syncMusicToRoom()
            }
        }
        ivNextMusic.singleClick { playNext() } // 下一首
        ivVoiceVolume.singleClick { // 显示隐藏音量
            // Each tap swaps the play button and the volume bar, so exactly one of them is visible
            // afterwards.
            val visibility = seekbarVolume.visibility == View.VISIBLE
            ivPlayBtn.visibility = if (visibility) View.VISIBLE else View.GONE
            seekbarVolume.visibility = if (visibility) View.GONE else View.VISIBLE
        }
        with(seekbarVolume) {
            // The bar and the engine volume both start at 70, so they agree before the user moves
            // the bar.
            setProgress(70f)
            ChatRoomFacade.getInstance().setVolume(70)
            setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(
                    bubbleSeekBar: BubbleSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean
                ) {
                    // Every progress change, from the user or not, goes straight to the engine
                    // volume.
                    ChatRoomFacade.getInstance().setVolume(progress)
                }

                override fun getProgressOnActionUp(
                    bubbleSeekBar: BubbleSeekBar?,
                    progress: Int,
                    progressFloat: Float
                ) {
                }

                override fun getProgressOnFinally(
                    bubbleSeekBar: BubbleSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean
                ) {
                }
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        RenroRoHelper.registerContainerMessage(this) { msgType, items ->
            when (msgType) {
                BlockMessage.MSG_MUSIC_PLAYER_CHANGE -> {
                    // A player that is playing pauses itself by simulating a tap, so it follows
                    // the same path as a user pause.
                    if (playing) ivPlayBtn.performClick()
                }
                else -> {}
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the registration in onAttachedToWindow, so the helper holds no callback for a
        // detached view.
        RenroRoHelper.unregisterContainerMessage(this)
    }

    /**
     * 暂停播放
     */
    fun pausePlayback() {
        playing = false
        currentMusic?.isPlaying = false
        musicAnim.pause()
        ivJukeboxHandler.startAnimation(handlePauseAnim)
        ivPlayBtn.setImageResource(R.drawable.ic_music_play)
        ChatRoomFacade.getInstance().pauseMusic()
        RenroRoHelper.setMusicPlaying(playing)
    }

    /**
     * 更新当前播放的音乐
     */
    fun refreshSelection() {
        // Only the item at currentIndex is flagged. While the index is inside the list,
        // currentMusic.isPlaying is therefore true, and canPlayMusic decides between start and
        // pause.
        musicList.forEachIndexed { index, item ->
            item.isSelected = index == currentIndex
            item.isPlaying = index == currentIndex
        }
        // The modulo keeps the lookup inside the list. With 3 items and index 4, item 1 is read,
        // but the loop above flagged nothing, so isPlaying is false and playback pauses.
        currentMusic = musicList[currentIndex % musicList.size]
        if (currentMusic?.isPlaying == true && RenroRoHelper.canPlayMusic()) startPlayback()
        else pausePlayback()
    }

    /**
     * 隐藏面板
     */
    fun hideBoard() {
        clBoard.visibility = View.GONE
    }

    /**
     * 播放
     */
    fun startPlayback() {
        ChatRoomFacade.getInstance().resumeMusic()
        // Unlike refreshSelection, this also marks the current item as prepared to play.
        musicList.forEachIndexed { index, item ->
            item.isSelected = index == currentIndex
            item.isPreparedPlayMusic = index == currentIndex
            item.isPlaying = (index == currentIndex)
        }
        tvMusicName.text = currentMusic?.name
        ImageLoader.loadImage(
            currentMusic?.imageUrl,
            ivCover
        )

        playing = true
        musicAnim.start()
        ivJukeboxHandler.startAnimation(handleStartAnim)
        ivPlayBtn.setImageResource(R.drawable.ic_music_stop)

        // The assist manager plays the track URL, then the URL is stored in the room's config and
        // the playing flag in the room's music state, for the data layer.
        RenroRoHelper.audioAssistManager?.playMusic(currentMusic?.musicUrl)
        // 传递playing到data层
        RoomConfig.musicUrl = currentMusic?.musicUrl ?: ""
        RenroRoHelper.setMusicPlaying(playing)
    }

    /**
     * 设置列表
     */
    fun setMusicList(list: List<MusicStationInfo>) {
        // 判断音乐列表是不是为空
        if (list.isEmpty()) {
            // On an empty list, playback stops and the old musicList and currentIndex are kept.
            stopAll()
            return
        }
        musicList.clear()
        musicList.addAll(list)
        // If several items are selected, the last one wins; if none is, currentIndex keeps its
        // previous value.
        musicList.forEachIndexed { index, item ->
            if (item.isSelected) currentIndex = index
        }
        refreshSelection()
    }

    /**
     * 显示面板
     */
    fun showBoard() {
        clBoard.visibility = View.VISIBLE
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        pausePlayback()
        // Passing null to playMusic is what separates a stop from a pause, which leaves the assist
        // manager's track alone.
        RenroRoHelper.audioAssistManager?.playMusic(null)
    }

    /**
     * 停止播放
     */
    fun stopAll() {
        stopPlayback()
    }

    /**
     * 下一首
     */
    fun playNext() {
        if (musicList.isEmpty()) return
        val oldIndex = currentIndex
        // Wraps to the start: with 3 songs, index 2 becomes 0 and index 0 becomes 1; an index
        // outside the range also becomes 0.
        currentIndex = if (currentIndex in 0 until musicList.size - 1) {
            currentIndex + 1
        } else {
            0
        }
        // currentMusic changes before the server answers, and onError rolls back currentIndex
        // and currentMusic.
        currentMusic = musicList[currentIndex % musicList.size]

        val roomUpdateInfo =
            RoomUpdateInfo(
                RoomConfig.roomId,
                null,
                currentMusic?.id
            )

        RenroRoRepository.updateRoomInfo(roomUpdateInfo, object : SimpleHttpCallback<Any>() {
            override fun onError(code: Int, s: String?) {
                ToastUtils.showText(s)
                currentIndex = oldIndex
                currentMusic = musicList[currentIndex % musicList.size]
            }

            override fun onNext(t: Any?) {
                // Playback of the new track starts only after the server accepts its id.
                startPlayback()
            }
        })
    }

    /**
     * 更新房间信息
     */
    fun syncMusicToRoom() {
        if (musicList.isEmpty()) return
        // currentMusic is re-read from the index. Once the server confirms the id, the room
        // operate manager switches to that track's URL; server errors are ignored.
        currentMusic = musicList[currentIndex % musicList.size]
        val roomUpdateInfo =
            RoomUpdateInfo(
                RoomConfig.roomId,
                null,
                currentMusic?.id
            )

        RenroRoRepository.updateRoomInfo(roomUpdateInfo, object : SimpleHttpCallback<Any>() {

            override fun onNext(t: Any?) {
                RenroRoHelper.roomOperateManager?.updateRoomMusic(currentMusic?.musicUrl)
            }

            override fun onError(code: Int, s: String?) {}
        })
    }
}
