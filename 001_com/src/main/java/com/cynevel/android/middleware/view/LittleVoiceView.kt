/*
 * Shows a voice card that plays one clip, set by setLocalPath, and keeps its play icon, wave
 * animation, loading spinner and seconds label in step with playback. Clips whose URL FileUtil
 * judges local go through the AudioPlayer singleton, with a countdown Runnable local to play().
 * Other clips go through the MusicPlayer singleton, whose listener callbacks this view implements
 * and filters by path. The playing and paused flags and the duration in seconds are shared by both
 * paths. setLocalPath must run before play, and the listener and event-bus registrations live only
 * between attach and detach.
 */
package com.cynevel.android.middleware.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.talvafen.android.lib.common.utils.IAudioPlayListener
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.utils.FileUtil
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.demand.audio.AudioHolder
import com.cynevel.android.middleware.demand.audio.AudioPlayChecker
import app.avatar.DataCenter
import com.cynevel.android.middleware.player.Music
import com.cynevel.android.middleware.player.MusicPlayer
import java.io.File
import com.cynevel.android.middleware.demand.audio.AudioScene as LP
import app.camera.message.FlashMode as PlayStateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cn.talvafen.android.lib.common.utils.AudioPlayer
import app.music.api.MusicBuilder
import app.util.NetworkUtils
import app.net.util.ToastUtils
import com.cynevel.android.middleware.player.PlayCommand
import app.util.event.EventBusUtils

class LittleVoiceView : ConstraintLayout, MusicPlayer.MusicPlayerListener {
    /**
     * Set true by play, resume, onStart and a matching syncPlaybackState; tickRunnable keeps
     * re-posting only while it is true.
     */
    private var playing = false
    /**
     * Only pause sets this and only resume clears it, so resume does nothing unless pause ran
     * first.
     */
    private var paused = false
    private var music: Music? = null
    private var clickListener: IVoiceClickClick? = null

    /**
     * Clip length in whole seconds; updateDurationText subtracts MusicPlayer position divided by
     * 1000 from it.
     */
    private var duration = 0

    /**
     * Chooses Uri.parse over Uri.fromFile in the local-file branch of play.
     */
    private var isRemoteUrl = false

    /**
     * Empty body, so data pushed through this callback is ignored.
     */
    override fun onSetData(music: Music?, player: PlayCommand?, cmd: String?) {}

    /**
     * Filled only for http paths in setLocalPath; when empty, play builds the Music without
     * headers.
     */
    private val headers = HashMap<String, String>(10)

    private val ivPlay by lazy {
        findViewById<ImageView>(R.id.iv_play_voice_card_me)!!
    }
    private val lotVoice by lazy {
        findViewById<LottieAnimationView>(R.id.lot_wave_voice_card_me)!!
    }
    private val tvDuration by lazy {
        findViewById<TextView>(R.id.tv_second_voice_card_me)!!
    }
    private val ivLoading by lazy {
        findViewById<ImageView>(R.id.iv_loading_voice_card)!!
    }
    /**
     * Spins the loading icon with no end until cancelled; the first listener shows the icon on
     * start and the second hides it on end, which also runs after cancel.
     */
    private val rotateAnimator by lazy {
        ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 800
            interpolator = LinearInterpolator()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    ivLoading.visibility = View.VISIBLE
                }
            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    ivLoading.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
        }
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // Inflates into this view, so the lazy view lookups above only work after this call; a
        // missing id makes the !! throw.
        LayoutInflater.from(context).inflate(R.layout.user_view_voice_card, this)
        setOnClickListener {
            clickListener?.onVoiceClick(this)
        }
    }

    fun isPlaying(): Boolean {
        return playing
    }

    /**
     * Acts only while playing; the same local-file test as in resume and stop picks which player
     * singleton is paused.
     */
    fun pause() {
        if (!playing) {
            return
        }
        paused = true
        playing = false
        stopAnimation()
        if (FileUtil.isLocalFile(music?.url)) AudioPlayer.getInstance().pause() else MusicPlayer.getInstance().pause()
        resetView()
    }

    /**
     * The local branch returns early, so only MusicPlayer playback gets its label and tick
     * realigned by syncPlaybackState.
     */
    fun resume() {
        if (!paused) {
            return
        }

        paused = false
        playing = true
        startAnimation()
        if (FileUtil.isLocalFile(music?.url)) {
            AudioPlayer.getInstance().resume()
            return
        }
        MusicPlayer.getInstance().resume()
        syncPlaybackState()
    }

    /**
     * The network check runs for local files too; a false result from AudioPlayChecker leaves the
     * view untouched.
     */
    fun play() {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToast(R.string.common_net_connect_fail)
            return
        }
        if (!AudioPlayChecker.canPlay(LP.TRYPLAYVOICE, AudioHolder.getInstance().name)) {
            return
        }
        rotateAnimator.start()
        startAnimation()
        playing = true

        // An http path from setLocalPath has auth headers, so it takes the setHeaders branch; a
        // plain file path does not.
        music = (if (headers.isEmpty()) MusicBuilder().setUrl(path) else MusicBuilder().setHeaders(headers).setUrl(
            path
        ))
            .build()?.also { it.looping = false }

        if (FileUtil.isLocalFile(music?.url)) {
            // Counts duration down once per second and re-posts itself until onStop or onComplete
            // removes it; below zero the label reads 00:00.
            val timer = object : Runnable {
                override fun run() {
                    duration -= 1
                    if (duration < 0) {
                        tvDuration.text = "00:00"
                    } else {
                        tvDuration.text = String.format("%d", duration)
                    }
                    postDelayed(this, 1000)
                }
            }
            if (music?.url == null) {
                return
            }
            val uri: Uri =
                if (isRemoteUrl) Uri.parse(music?.url) else Uri.fromFile(music?.url?.let {
                    File(
                        it
                    )
                })

            AudioPlayer.getInstance().play(
                MartianApp.getInstance(),
                uri,
                true,
                object : IAudioPlayListener {
                    // Replaces the given duration with the real one, for example 5300 ms gives 5;
                    // removing first keeps a single timer chain running.
                    override fun onStart(mediaPlayer: MediaPlayer) {
                        try {
                            rotateAnimator.cancel()
                            ivLoading.visibility = View.GONE

                            duration = mediaPlayer.duration / 1000
                            removeCallbacks(timer)
                            postDelayed(timer, 1000)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Stops the countdown and restores the full length, which resetView then
                    // shows.
                    override fun onStop(mediaPlayer: MediaPlayer) {
                        try {
                            removeCallbacks(timer)

                            duration = mediaPlayer.duration / 1000
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        playing = false
                        resetView()
                    }

                    override fun onComplete(mediaPlayer: MediaPlayer) {
                        try {
                            removeCallbacks(timer)

                            duration = mediaPlayer.duration / 1000
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        playing = false
                        resetView()
                    }
                })
        } else {
            // Playback state arrives later through the listener callbacks below; a false return
            // means nothing started, so the UI is rolled back at once.
            val playCmd = PlayCommand("")
            MusicPlayer.getInstance().setData(music, playCmd, "")
            val hasPlay = MusicPlayer.getInstance().play(music, MusicPlayer.Mode.Normal)
            if (!hasPlay) {
                playing = false
                resetView()
            }
        }
    }

    private fun startAnimation() {
        lotVoice.playAnimation()
        ivPlay.setImageResource(R.drawable.icon_settin_stop)
    }

    /**
     * An empty or missing URL, as before any play, falls through to MusicPlayer.stop.
     */
    fun stop() {
        playing = false
        stopAnimation()

        if (!TextUtils.isEmpty(music?.url)) {
            if (FileUtil.isLocalFile(music?.url)) {
                AudioPlayer.getInstance().stop()
            } else {
                MusicPlayer.getInstance().stop()
            }
        } else MusicPlayer.getInstance().stop()

        resetView()
    }

    private fun stopAnimation() {
        lotVoice.pauseAnimation()
        ivPlay.setImageResource(R.drawable.icon_settin_play)
    }

    /**
     * Re-posts every second only while playing, refreshing the remaining seconds; resetView and
     * showIdleState remove it.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            if (isPlaying()) {
                updateDurationText()
                postDelayed(this, 1000)
            }
        }
    }

    /**
     * Shows the idle state unless MusicPlayer is playing this path. Otherwise it aligns the first
     * tick to the next whole second: a position of 2300 ms gives 2300 % 1000 = 300, so it waits
     * 700 ms.
     */
    fun syncPlaybackState() {
        val player = MusicPlayer.getInstance()
        val playingCurrent = player.isPlaying()
        if (!playingCurrent) {
            playing = false
            updateDurationText()
            resetView()
            return
        }
        val currentMusic = player.getCurrentMusic()
        val isCurrent = currentMusic?.isSame(path) == true
        if (!isCurrent) {
            playing = false
            updateDurationText()
            resetView()
            return
        }
        playing = true
        val next = 1000 - player.getCurrentPosition() % 1000
        updateDurationText()
        scheduleTick(next.toLong())
    }

    /**
     * Shows remaining seconds via updateDurationText, while showIdleState below always shows the
     * full duration.
     */
    fun resetView() {
        removeCallbacks(tickRunnable)
        stopAnimation()
        updateDurationText()
    }

    private fun showIdleState() {
        removeCallbacks(tickRunnable)
        stopAnimation()
        // A duration of 0 or less shows 1.
        tvDuration.text = String.format("%d", if (duration < 1) 1 else duration)
    }

    private fun scheduleTick(delay: Long) {
        postDelayed(tickRunnable, delay)
        startAnimation()
    }

    /**
     * Uses MusicPlayer only: when its current music is this path, duration 10 and position 3400 ms
     * give 10 - 3 = 7; otherwise it shows the full duration, never below 1.
     */
    private fun updateDurationText() {
        var dur = duration
        val player = MusicPlayer.getInstance()
        val current = player.getCurrentMusic()
        if (current != null && current.isSame(path)) {
            dur = duration - player.getCurrentPosition() / 1000
            if (dur < 1) dur = 1
        }
        tvDuration.text = String.format("%d", if (dur < 1) 1 else dur)
    }


    /**
     * Delivered on the main thread; modes 1 and 2 pause and all others resume, each a no-op unless
     * the flags allow it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(e: PlayStateEvent?) {
        if (e != null) {
            when (e.mode) {
                1, 2 -> pause()
                else -> resume()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MusicPlayer.getInstance().addListener(this)
        EventBusUtils.registerSafely(this)
        val music = MusicPlayer.getInstance().getCurrentMusic()
        if (music == null) {
            return
        }
        // Restores only the wave animation for a clip that is already playing; the playing flag
        // stays as it was.
        val isCurrent = music.musicPost != null && music.isSame(path) && MusicPlayer.getInstance().isPlaying()
        if (isCurrent) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling ends the spinner, which hides the loading icon; unregistering stops callbacks
        // to a detached view.
        rotateAnimator.cancel()
        stopAnimation()
        MusicPlayer.getInstance().removeListener(this)
        EventBusUtils.unregisterSafely(this)
    }

    /**
     * MusicPlayer callbacks act only when the music matches this path; preparing another clip
     * resets this card.
     */
    override fun onPrepare(music: Music?) {
        val isCurrent = music?.isSame(path)
        if (isCurrent == true) {
            if (playing) {
                scheduleTick(1000)
            }
        } else {
            playing = false
            resetView()
        }
    }

    override fun onError(music: Music?) {
        val isCurrent = music?.isSame(path)
        if (isCurrent == true) {
            playing = false
            resetView()
            // Swaps the infinite repeat for a finite count, so the spinner ends at a later cycle
            // boundary instead of running on.
            rotateAnimator.repeatCount = 1

        }
    }

    /**
     * Schedules no tick; the tick starts from onPrepare or syncPlaybackState.
     */
    override fun onStart(music: Music?, autoPause: MusicPlayer.Mode?) {
        val isCurrent = music?.isSame(path) == true
        if (isCurrent) {
            playing = true
            rotateAnimator.repeatCount = 1
        }
    }

    override fun onPause(music: Music?, byUser: Boolean) {
        val isCurrent = music?.isSame(path) == true
        if (isCurrent) {
            playing = false
            // Shows the full duration rather than the remaining seconds.
            showIdleState()
        }
    }

    override fun onStop(music: Music?, byUser: Boolean) {
        val isCurrent = music?.isSame(path) == true
        if (isCurrent) {
            playing = false
            resetView()
        }
    }

    override fun onCompletion(music: Music?) {
        val isCurrent = music?.isSame(path) == true
        if (isCurrent) {
            playing = false
            resetView()
        }
    }


    /**
     * Empty until setLocalPath runs; play and every isSame check read it.
     */
    private var path: String = ""

    fun setLocalPath(path: String, duration: Int) {
        this.path = path
        this.duration = duration
        headers.clear()
        // http paths get the auth token and a WAV Accept header; clearing first keeps a previous
        // path's token from carrying over.
        if (path.startsWith("http")) {
            headers["X-Auth-Token"] = DataCenter.getToken()
            headers["Accept"] = "audio/x-wav"
        }
        isRemoteUrl = path.startsWith("http")
        // Aligns the card with MusicPlayer at once, so a card reused for the clip now playing
        // shows its remaining time.
        syncPlaybackState()
    }

    fun setOnAudioPostClick(listener: IVoiceClickClick) {
        this.clickListener = listener
    }

    /**
     * Receives taps on the whole card, forwarded by initView; with no listener set, taps are
     * ignored.
     */
    interface IVoiceClickClick {
        fun onVoiceClick(view: LittleVoiceView)
    }
}
