/*
 * Drives the create-room screen around one PartyCreateRoomRequest. getCreateRequest exposes it to
 * the view, updateCreateButton validates it, and createRoom sends it and reports success or
 * failure back to the view. It also owns one looping MediaPlayer for previewing music stations.
 * prepareMusic must run first, because the other music methods return early while the player is
 * null. playMusic prepares a URL asynchronously; when it is ready, the prepared listener starts
 * playback unless setPaused(true) was called, then hides the spinner at the index given by
 * setLoadingIndex.
 */
package app.party.room.presenter

import android.media.AudioManager
import android.media.MediaPlayer
import app.mvp.BasePresenter
import app.rx.consumer.ConsumerObserver
import app.renroro.adapter.MusicStationAdapter
import cn.cynevel.android.renroro.bean.PartyCreateRoomRequest
import cn.cynevel.android.renroro.bean.PartyInfo
import cn.cynevel.android.renroro.bean.RoomResourceData
import cn.cynevel.android.renroro.presenter.ICreateRoomActivityView
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import renroro.repository.RenroRoRepository

class CreateRoomPresenter(view: ICreateRoomActivityView?, model: RoomResourceModel?) :
    BasePresenter<ICreateRoomActivityView, RoomResourceModel>(view, model) {

    private val createRequest = PartyCreateRoomRequest()
    /**
     * When true, a player that finishes preparing stays silent.
     */
    private var paused = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * -1 means no row shows a spinner, so both listeners skip hiding one.
     */
    private var loadingIndex = -1

    companion object {
        const val MAX_TOPIC_LENGTH = 50
    }

    fun getCreateRequest(): PartyCreateRoomRequest {
        return createRequest
    }

    fun createRoom() {
        // Trims in place, so the request keeps the trimmed topic afterwards.
        createRequest.topic = createRequest.topic.trim()
        RenroRoRepository.createRenroRoRoom(createRequest,
            object : SimpleHttpCallback<PartyInfo>() {
                override fun onNext(info: PartyInfo?) {
                    // A null body is ignored, so the view gets neither callback.
                    if (info == null) return
                    view.createRoomSucc(info)
                }

                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    view.createRoomFail(code, message)
                }
            })
    }

    /**
     * 更新创建按钮
     */
    fun updateCreateButton() {
        // Needs a non-empty topic of at most 50 characters plus a tag and a background; a
        // 51-character topic disables the button.
        val enable = createRequest.topic != "" && createRequest.topic.length <= MAX_TOPIC_LENGTH && createRequest.tagId != null && createRequest.backgroundImageId != null
        view.enableCreateButton(enable)
    }

    fun loadRoomResource() {
        subscribeWithLifecycle(model.loadResource(), object : ConsumerObserver<RoomResourceData>() {
            override fun onNext(roomResourceData: RoomResourceData) {
                super.onNext(roomResourceData)
                view.loadRoomResSucc(roomResourceData)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.loadRoomResFail()
            }
        })
    }

    fun prepareMusic() {
        // Keeps one player per presenter; later calls change nothing.
        if (mediaPlayer != null) return
        val player = MediaPlayer()
        with(player) {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            isLooping = true
            setOnPreparedListener { player: MediaPlayer? ->
                if (!paused) {
                    player?.start()
                }
                if (loadingIndex != -1) {
                    view.showMusicLoading(loadingIndex, false)
                }
            }
            setOnErrorListener { mp: MediaPlayer?, what: Int, extra: Int ->
                if (loadingIndex != -1) {
                    view.showMusicLoading(loadingIndex, false)
                }
                // SilentErrorListener returns true, so MediaPlayer treats the error as handled.
                SilentErrorListener.onError(mp, what, extra)
            }
            mediaPlayer = this
        }
    }

    fun pauseMusic() {
        val player = mediaPlayer ?: return
        if (player.isPlaying) {
            player.pause()
        }
    }

    fun playMusic(currentUrl: String) {
        val player = mediaPlayer ?: return
        if (player.isPlaying) {
            player.stop()
        }
        // reset returns the player to the idle state, which setDataSource requires; looping is set
        // again after it.
        player.reset()
        player.isLooping = true
        player.setDataSource(currentUrl)
        player.prepareAsync()
    }

    fun resumeMusic() {
        val player = mediaPlayer ?: return
        // Restarts only while a station is selected in the request.
        if (createRequest.musicStationId != null) {
            player.start()
        }
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun setLoadingIndex(loadingIndex: Int) {
        this.loadingIndex = loadingIndex
    }

    fun stopMusic() {
        val player = mediaPlayer ?: return
        if (player.isPlaying) {
            player.stop()
        }
        player.reset()
    }

    fun clearSelection(position: Int, adapter: MusicStationAdapter) {
        val item = adapter.getItem(position)
        item.apply {
            isSelected = false
            isPreparedPlayMusic = false
            adapter.notifyItemChanged(position)
        }
    }

    private object SilentErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
            return true
        }
    }
}
