/*
 * Installs a custom control UI on a YouTube player view and mirrors player events into the video
 * play manager. The top, middle and bottom controllers come in a normal set and a fullscreen set.
 * They are rebuilt on every switch, and each is registered as a player listener only after the
 * previous ones are removed. With needHideController, hidden controllers are used, no listeners or
 * tap handling are set up, and most public calls return early. Play state and position are
 * reported only after onVideoId has supplied an id; position syncs are limited to jumps of more
 * than five seconds.
 */
package cn.cynevel.android.renroro.video.widget.controller

import android.view.LayoutInflater
import android.view.View
import cn.cynevel.android.renroro.bean.VideoPlayState
import cn.cynevel.android.renroro.databinding.ViewControllerVideoBinding
import app.party.room.CurrentUserConfig
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.video.VideoConfig
import cn.cynevel.android.renroro.video.getVideoPlayManager
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.FadeUiListener
import com.cynevel.android.middleware.exts.singleClick








import kotlin.math.abs

class RoomYoutubeController(
    val youtubePlayerView: YouTubePlayerView,
    val youtubePlayer: YouTubePlayer,
    private val needHideController: Boolean = false
) : BasePlayerListener() {

    /**
     * Lazy inflation means the first init block creates the layout and installs it as the player
     * UI.
     */
    private val binding: ViewControllerVideoBinding by lazy {
        ViewControllerVideoBinding.inflate(LayoutInflater.from(youtubePlayerView.context))
    }

    private lateinit var topController: TopControllerBase
    private lateinit var middleController: MiddleControllerBase
    private lateinit var bottomController: BottomControllerBase
    private var fullscreen = false

    // 中间是否包含控制面板
    private val showMiddleControls = CurrentUserConfig.isMiddleControllerVisible()

    // 上一秒
    private var lastSecond = Int.MIN_VALUE

    // 当前播放的视频ID
    private var videoId = ""

    /**
     * Init blocks and initializers run in written order, so the binding is installed here before
     * controlsView and the controller setup below use it.
     */
    init {
        youtubePlayerView.setCustomPlayerUi(binding.root)
    }

    private val controlsView: ControlsView = ControlsView(binding.clControllerContainer)

    init {
        refreshControllers()
        initEvents()
    }

    /**
     * Used only in hidden mode. The hidden controllers are not added as player listeners, so the
     * player stops notifying any controller.
     */
    private fun resetControllers() {
        if (!needHideController) {
            return
        }
        binding.flControllerTop.removeAllViews()
        binding.flControllerMiddle.removeAllViews()
        binding.flControllerBottom.removeAllViews()
        if (::topController.isInitialized) {
            youtubePlayer.removeListener(topController)
        }
        if (::middleController.isInitialized) {
            youtubePlayer.removeListener(middleController)
        }
        if (::bottomController.isInitialized) {
            youtubePlayer.removeListener(bottomController)
        }
        topController = HiddenTopController(this)
        middleController = HiddenMiddleController(this@RoomYoutubeController)
        bottomController = HiddenBottomController(this@RoomYoutubeController)
    }

    /**
     * Taps on the panel toggle the controls, with a 300 ms guard against repeated clicks. Fade
     * changes read the bottomController property when they fire, so after a fullscreen switch they
     * reach the new bottom controller.
     */
    private fun initEvents() {
        if (needHideController) {
            return
        }
        youtubePlayer.addListener(controlsView)
        binding.vPanel.singleClick(300L) {
            controlsView.toggleVisibility()
        }
        controlsView.addFadeUiListener(object : FadeUiListener {
            override fun onFadeChange(visible: Boolean) {
                bottomController.onVisibilityChanged(visible)
            }
        })
    }

    private fun refreshControllers() {
        if (needHideController) {
            resetControllers()
            return
        }
        binding.flControllerMiddle.visibility =
            if (showMiddleControls) View.VISIBLE else View.GONE
        // The first call builds the normal, non-fullscreen controller set.
        setFullscreen(false)
    }

    fun isFullscreen(): Boolean {
        return fullscreen
    }

    /**
     * The titles are written to the manager even in hidden mode, but only the current top
     * controller is bound. A top controller created by a later setFullscreen call is not rebound
     * here.
     */
    fun applyConfig(config: VideoConfig) {
        getVideoPlayManager(RenroRoHelper)?.videoInfo?.title = config.title
        getVideoPlayManager(RenroRoHelper)?.videoInfo?.channelTitle = config.channelTitle
        if (needHideController) {
            return
        }
        topController.bind(config)
    }

    /**
     * Old controllers are unregistered before new ones are created, so the player never notifies
     * views that were removed. The isInitialized checks cover the first call, when no controllers
     * exist yet.
     */
    fun setFullscreen(isFullscreen: Boolean) {
        if (needHideController) {
            return
        }
        this.fullscreen = isFullscreen
        binding.flControllerTop.removeAllViews()
        binding.flControllerMiddle.removeAllViews()
        binding.flControllerBottom.removeAllViews()
        if (::topController.isInitialized) {
            youtubePlayer.removeListener(topController)
        }
        if (::middleController.isInitialized) {
            youtubePlayer.removeListener(middleController)
        }
        if (::bottomController.isInitialized) {
            youtubePlayer.removeListener(bottomController)
        }
        if (isFullscreen) {
            topController = YoutubeFullscreenTopController(binding.flControllerTop, this)
            middleController =
                YoutubeFullscreenMiddleController(binding.flControllerMiddle, this)
            bottomController =
                YoutubeFullscreenBottomController(binding.flControllerBottom, this)
        } else {
            topController = YoutubeTopController(binding.flControllerTop, this)
            middleController = YoutubeMiddleController(binding.flControllerMiddle, this)
            bottomController = YoutubeBottomController(binding.flControllerBottom, this)
        }
        youtubePlayer.addListener(topController)
        youtubePlayer.addListener(middleController)
        youtubePlayer.addListener(bottomController)
    }

    fun setControlsVisible(visible: Boolean) {
        if (needHideController) {
            return
        }
        controlsView.setVisible(visible)
    }

    /**
     * The stored playSeconds is updated on every tick, but syncPlaySeconds runs only when the
     * position moves more than 5 seconds from the last synced value. For example, if the last sync
     * was at 10, ticks at 11 to 15 are skipped and 16 syncs and becomes the new reference. A
     * backward seek of more than 5 seconds syncs too, because the difference is absolute.
     */
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        // 未播放则不作任何处理
        if (videoId.isEmpty()) {
            return
        }
        val manager = getVideoPlayManager(RenroRoHelper) ?: return
        val int = second.toInt()
        getVideoPlayManager(RenroRoHelper)?.videoInfo?.playSeconds = int
        if (abs(lastSecond - int) > 5) {
            manager.syncPlaySeconds(int)
            lastSecond = int
        }
    }

    // 获取当前的实际音量
    override fun onGetVolume(youTubePlayer: YouTubePlayer, volume: Int) {
        getVideoPlayManager(RenroRoHelper)?.updateVolume(volume)
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        SOLogUtil.i("youtube: state: $state")
        // 未播放则不作任何处理
        if (videoId.isEmpty()) {
            return
        }
        // Buffering, cued and other states are ignored, so the manager keeps its last reported
        // state.
        when (state) {
            PlayerConstants.PlayerState.PLAYING -> {
                getVideoPlayManager(RenroRoHelper)?.updatePlayState(videoId, VideoPlayState.PLAYING)
            }
            PlayerConstants.PlayerState.PAUSED -> {
                getVideoPlayManager(RenroRoHelper)?.updatePlayState(videoId, VideoPlayState.PAUSED)
            }
            PlayerConstants.PlayerState.ENDED -> {
                getVideoPlayManager(RenroRoHelper)?.onVideoEnded(videoId)
            }
            else -> {
            }
        }
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        SOLogUtil.i("youtube: onVideoId: $videoId")
        // A different id resets the reference second, so throttling for the new video does not
        // compare against the previous video's position.
        if (videoId != this.videoId) {
            lastSecond = Int.MIN_VALUE
        }
        this.videoId = videoId
        getVideoPlayManager(RenroRoHelper)?.videoInfo?.videoId = videoId
    }
}
