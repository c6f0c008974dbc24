/*
 * Plays a voice clip, either a remote URL requested with auth headers or a local file, and shows a
 * play/stop icon, a Lottie wave and a seconds label. setVoiceInfo or setLocalPath sets the source
 * and duration, and syncWithPlayer then matches the UI to the shared MusicPlayer if it is already
 * playing the same URL. startPlayback sends remote URLs and existing files to AudioPlayer with a
 * local countdown, and sends missing local paths to MusicPlayer. MusicPlayer's listener callbacks,
 * filtered by isSame(mCurUrl), drive the playing flag and the ProgressTicker. The view registers
 * with MusicPlayer and EventBus2 on attach and unregisters on detach.
 */
package com.cynevel.android.user.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.talvafen.android.lib.common.utils.IAudioPlayListener
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.utils.FileUtil
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.middleware.demand.audio.AudioHolder
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.player.Music
import com.cynevel.android.middleware.player.MusicPlayer
import com.cynevel.android.middleware.post.Attachment
import com.cynevel.android.user.R
import java.io.File
import app.audio.AudioController
import i.x.a.k.i.audio.checkCommonAudio
import app.camera.message.FlashMode as AudioControlEvent
import app.camera.message.FlagText as AudioPlayEvent
import app.camera.message.CameraAction as AudioPlayState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cn.talvafen.android.lib.common.utils.AudioPlayer
import app.music.api.MusicBuilder
import app.util.NetworkUtils
import app.net.util.ToastUtils
import com.cynevel.android.middleware.player.PlayCommand as PlayExtra
import app.util.event.EventBusUtils

class VoicePlayView : ConstraintLayout, MusicPlayer.MusicPlayerListener {

    private var viewCache = mutableMapOf<Int, View?>()

    /**
     * Source compared with the player's current music through isSame; empty after clearSource.
     */
    private var mCurUrl: String = ""
    /**
     * Headers sent with the request; when the map is empty, startPlayback builds the Music without
     * headers.
     */
    private var requestProperties= HashMap<String,String>(10)

    /**
     * True for sources set through setVoiceInfo or URLs beginning with http; it decides which
     * player startPlayback and stopPlayback use.
     */
    private var remoteSource = false
    private var playing = false
    /**
     * Set only by pausePlayback and required by resumePlayback, so resume does nothing unless a
     * pause came first.
     */
    private var paused = false
    /**
     * Full clip length in seconds; the AudioPlayer countdown decrements it, and updateDurationText
     * subtracts the MusicPlayer position from it.
     */
    private var durationSeconds = 0
    private var currentMusic: Music? = null
    private val ivPlay: ImageView by lazy { findViewById<ImageView>(R.id.iv_play_item_voice_list)!! }
    private val lotVoice: LottieAnimationView by lazy { findViewById<LottieAnimationView>(R.id.lot_item_voice_list)!! }
    private val tvDuration: TextView by lazy { findViewById<TextView>(R.id.tv_duration_item_voice_list)!! }

    private val tickTask = ProgressTicker()

    interface IVoiceClickClick {
        fun onVoiceClick(view: VoicePlayView)
    }

    private var clickListener: IVoiceClickClick? = null

    /**
     * Refreshes the label once a second while playing is true; the first false check ends the
     * chain because nothing reposts it.
     */
    inner class ProgressTicker : Runnable {
        override fun run() {
            if (isPlaying()) {
                updateDurationText()
                postDelayed(this, 1000)
            }
        }
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_voice_play, this)
        setOnClickListener {
            clickListener?.onVoiceClick(this)
        }
    }

    fun isPlaying(): Boolean {
        return playing
    }

    /**
     * A null attachment gives false, because the safe call yields null, which never equals 3.
     */
    fun isVoiceAttachment(postAttachment: Attachment?): Boolean {
        return postAttachment?.type == 3
    }

    /**
     * Ignored unless playing; AudioPlayer's clips are stopped (resumePlayback plays them again),
     * MusicPlayer's are paused, and resetToIdle then cancels the ticker and redraws the label.
     */
    fun pausePlayback() {
        if (!playing) {
            return
        }
        paused = true
        playing = false
        showPausedState()
        if (usesVoicePlayer()) {
            AudioPlayer.getInstance().stop()
        } else {
            MusicPlayer.Companion.getInstance().pause()
        }
        resetToIdle()
    }

    /** Remote sources and existing local files play through AudioPlayer, as startPlayback picks. */
    private fun usesVoicePlayer() = remoteSource || FileUtil.isFileExists(currentMusic?.url)

    fun resumePlayback() {
        if (!paused) {
            return
        }
        paused = false
        if (usesVoicePlayer()) {
            startPlayback()
            return
        }
        playing = true
        showPlayingState()
        MusicPlayer.Companion.getInstance().resume()
        // Restarts the ticker only if MusicPlayer really is playing this URL again; otherwise
        // playing is set back to false.
        syncWithPlayer()
    }

    fun clearSource() {
        mCurUrl = ""
        requestProperties.clear()
    }

    fun startPlayback() {
        // The network check runs for every source, local files included, and comes before the
        // audio check.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToast(R.string.common_net_connect_fail)
            return
        }
        if (!AudioController.checkCommonAudio(AudioHolder.getInstance().name)) return
        showPlayingState()
        playing = true
        currentMusic = if (requestProperties.isEmpty()) {
            MusicBuilder().setUrl(mCurUrl).build()
        } else {
            MusicBuilder().setHeaders(requestProperties).setUrl(mCurUrl).build()
        }
        currentMusic?.looping = false
        // Any URL starting with http is treated as remote; the flag is only raised here, never
        // cleared.
        if (currentMusic?.url?.startsWith("http") == true) {
            remoteSource = true
        }
        // Local paths that are not existing files go through the shared music player
        if (!remoteSource) {
            if (!FileUtil.isFileExists(currentMusic?.url)) {
                MusicPlayer.Companion.getInstance().setData(
                    currentMusic,
                    PlayExtra(""),
                    ""
                )
                // A false return from play means MusicPlayer did not start, so the view drops back
                // to idle at once.
                if (!MusicPlayer.Companion.getInstance().play(
                        currentMusic,
                        MusicPlayer.Mode.Normal
                    )
                ) {
                    playing = false
                    resetToIdle()
                }
                return
            }
        }

        // Countdown for AudioPlayer playback: each second it decrements durationSeconds and prints
        // it, so 12 becomes 00:11; once the value is below zero it shows 00:00. It reposts itself
        // until onComplete or onStop removes it.
        val update: Runnable = object : Runnable {
            override fun run() {
                durationSeconds--
                if (durationSeconds < 0) {
                    tvDuration.text = "00:00"
                } else {
                    tvDuration.text = String.format("00:%02d", durationSeconds)
                }
                postDelayed(this, 1000)
            }
        }
        val localUri = currentMusic?.url ?: return
        val uri = if (remoteSource) Uri.parse(localUri) else Uri.fromFile(
            File(
                localUri
            )
        )
        AudioPlayer.getInstance().play(MartianApp.getInstance(), uri, currentMusic?.headers, true, object : IAudioPlayListener {
            override fun onStart(mp: MediaPlayer) {
                AudioPlayState.sendActionTwo()
                try {
                    // The duration in milliseconds is cut to whole seconds, so 12500 ms gives 12;
                    // any earlier copy of the countdown is removed before it is posted to start
                    // after one second.
                    durationSeconds = mp.duration / 1000
                    removeCallbacks(update)
                    postDelayed(update, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onComplete(mp: MediaPlayer) {
                AudioPlayState.sendActionFour()
                EventBusUtils.post(
                    AudioPlayEvent(
                        true,
                        currentMusic?.url
                    )
                )
                try {
                    removeCallbacks(update)
                    // Resets durationSeconds to the full length, so the idle label shows the whole
                    // clip again after the countdown lowered it.
                    durationSeconds = mp.duration / 1000
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                playing = false
                resetToIdle()
            }

            override fun onStop(mp: MediaPlayer) {
                AudioPlayState.sendActionFour()
                try {
                    removeCallbacks(update)
                    durationSeconds = mp.duration / 1000
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                playing = false
                resetToIdle()
            }
        })
    }

    fun showPlayingState() {
        lotVoice.playAnimation()
        ivPlay.setImageResource(R.drawable.icon_audiofrequency_stop)
    }

    /**
     * Stops whichever player startPlayback would have chosen: remote URLs and existing local files
     * go to AudioPlayer, while missing local files and an empty URL go to MusicPlayer.
     */
    fun stopPlayback() {
        playing = false
        showPausedState()
        if (!TextUtils.isEmpty(currentMusic?.url)) {
            if (!remoteSource) {
                if (!FileUtil.isFileExists(currentMusic?.url)) {
                    MusicPlayer.Companion.getInstance().stop()
                } else {
                    AudioPlayer.getInstance().stop()
                }
            } else {
                AudioPlayer.getInstance().stop()
            }
        } else {
            MusicPlayer.Companion.getInstance().stop()
        }

        resetToIdle()
    }

    fun showPausedState() {
        lotVoice.pauseAnimation()
        ivPlay.setImageResource(R.drawable.icon_audiofrequency_play)
    }

    /**
     * Shows the remaining seconds when MusicPlayer holds this URL and the full duration otherwise,
     * never below 1. Example: durationSeconds 30 at position 12400 ms gives 30 - 12 = 18, shown as
     * 00:18.
     */
    fun updateDurationText() {
        var progressSeconds = durationSeconds
        val player = MusicPlayer.Companion.getInstance()
        val playingMusic = player.getCurrentMusic()
        if (playingMusic != null && playingMusic.isSame(mCurUrl)) {
            progressSeconds = durationSeconds - player.getCurrentPosition() / 1000
            if (progressSeconds < 1) {
                progressSeconds = 1
            }
        }
        if (progressSeconds < 1) {
            progressSeconds = 1
        }
        tvDuration.text = String.format("00:%02d", progressSeconds)
    }

    fun syncWithPlayer() {
        val mPlayer = MusicPlayer.Companion.getInstance()
        if (mPlayer.isPlaying()) {
            val playingMusic = mPlayer.getCurrentMusic()
            if (playingMusic != null && playingMusic.isSame(mCurUrl)) {
                playing = true
                // Align the next tick with the next whole second of playback
                val delay = 1000 - mPlayer.getCurrentPosition() % 1000
                updateDurationText()
                scheduleTick(delay.toLong())
                return
            }
        }

        // Reached when MusicPlayer is idle or playing another URL; the label then shows the full
        // duration.
        playing = false
        updateDurationText()
        resetToIdle()
    }

    fun resetToIdle() {
        removeCallbacks(tickTask)
        showPausedState()
        updateDurationText()
    }

    fun pauseTicking() {
        removeCallbacks(tickTask)
        showPausedState()
        // Shows the full duration, at least 1, rather than the time remaining.
        val pausedSeconds = durationSeconds.coerceAtLeast(1)
        tvDuration.text = String.format("00:%02d", pausedSeconds)
    }

    fun scheduleTick(delay: Long) {
        postDelayed(tickTask, delay)
        // Called after posting, so the icon and wave match the ticking label.
        showPlayingState()
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: AudioControlEvent?) {
        if (event == null) {
            return
        }
        // Types 1 and 2 pause; every other type tries to resume, which only takes effect after an
        // earlier pause.
        when (event.mode) {
            1,
            2 -> pausePlayback()
            else -> resumePlayback()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val playerHolder = MusicPlayer.Companion
        playerHolder.getInstance().addListener(this)
        EventBusUtils.registerSafely(this)
        val currentMusic = playerHolder.getInstance().getCurrentMusic() ?: return
        // Shows the playing state when the shared player is playing music that has a musicPost;
        // this check does not compare the URL.
        if (currentMusic.musicPost != null && playerHolder.getInstance().isPlaying()) {
            showPlayingState()
        }
    }

    override fun onCompletion(music: Music?) {
        if (music?.isSame(mCurUrl) == true) {
            playing = false
            resetToIdle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the wave and restores the play icon, but no player is stopped here.
        showPausedState()
        MusicPlayer.Companion.getInstance().removeListener(this)
        EventBusUtils.unregisterSafely(this)
    }

    override fun onError(music: Music?) {
        if (music?.isSame(mCurUrl) == true) {
            playing = false
            resetToIdle()
        }
    }

    override fun onPause(music: Music?, pausedByFocusLossTransient: Boolean) {
        if (music?.isSame(mCurUrl) == true) {
            playing = false
            pauseTicking()
        }
    }

    /**
     * When this URL is prepared, the ticker starts one second later if playback was requested;
     * when any other music is prepared, this view goes back to idle.
     */
    override fun onPrepare(music: Music?) {
        if (music?.isSame(mCurUrl) == true) {
            if (playing) {
                scheduleTick(1000)
            }
        } else {
            playing = false
            resetToIdle()
        }
    }

    /**
     * Nothing to update when data is set; the UI reacts from onPrepare onward.
     */
    override fun onSetData(music: Music?, needRestart: PlayExtra?, errMsg: String?) { }

    /**
     * Only raises the flag; the ticker is started by onPrepare or syncWithPlayer.
     */
    override fun onStart(music: Music?, sceneMode: MusicPlayer.Mode?) {
        if (music?.isSame(mCurUrl) == true) {
            playing = true
        }
    }

    override fun onStop(music: Music?, completePlay: Boolean) {
        if (music?.isSame(mCurUrl) == true) {
            playing = false
            resetToIdle()
        }
    }

    /**
     * Clears the headers so that startPlayback builds the Music without them.
     */
    fun setLocalPath(localPath: String, duration: Int) {
        remoteSource = false
        mCurUrl = localPath
        durationSeconds = duration
        requestProperties.clear()
        syncWithPlayer()
    }

    fun setOnAudioPostClick(listener: IVoiceClickClick) {
        this@VoicePlayView.clickListener = listener
    }

    /**
     * A null URL becomes empty; the token header is read from UserManager at the time of this
     * call.
     */
    fun setVoiceInfo(url: String?, duration: Int) {
        remoteSource = true
        mCurUrl = url.orEmpty()
        durationSeconds = duration
        requestProperties.clear()
        requestProperties["X-Auth-Token"] = UserManager.getToken()
        requestProperties["Accept"] = "audio/x-wav"
        syncWithPlayer()
    }

    /**
     * getOrPut stores a null result from findViewById as well, so an id that is missing on its
     * first lookup keeps returning null for the view's lifetime.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            findViewById(viewId)
        }
    }
}
