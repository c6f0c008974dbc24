/*
 * Renders one audio post as a looping Lottie animation and a seconds label, and plays its audio
 * through one of two shared players. When the built track's url names an existing file,
 * AudioPlayer plays it and a local countdown updates the label; otherwise MusicPlayer plays it,
 * and ProgressTicker reads that player's position every second. State lives in playing,
 * pausedByPhone, duration and currentMusic. MusicPlayer callbacks act only when their track
 * isSame(audioUrl), so many instances can listen at once. setAudioAttachment or setLocalPath must
 * run before startPlay, and EventBus and listener registration follow window attach and detach.
 */
package com.cynevel.android.middleware.view

import android.content.Context
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import app.audio.AudioController
import app.camera.message.CameraAction
import cn.talvafen.android.lib.common.event.EventMessage
import app.camera.message.FlagText
import app.camera.message.FocusMode
import app.camera.message.FlashMode as PhoneStateEvent
import cn.talvafen.android.lib.common.utils.AudioPlayer
import cn.talvafen.android.lib.common.utils.IAudioPlayListener
import cn.talvafen.lib.basic.app.MartianApp
import app.util.event.EventBusUtils
import cn.talvafen.lib.basic.utils.FileUtil
import app.util.NetworkUtils
import app.net.util.ToastUtils
import com.airbnb.lottie.LottieDrawable
import com.cynevel.android.middleware.R
import i.x.a.k.i.audio.checkCommonAudio
import com.cynevel.android.middleware.demand.audio.AudioHolder
import com.cynevel.android.middleware.player.Music
import app.music.api.MusicBuilder
import com.cynevel.android.middleware.player.MusicPlayer
import com.cynevel.android.middleware.player.PlayCommand as MusicConfig
import com.cynevel.android.middleware.post.Attachment
import com.cynevel.android.middleware.post.Post
import app.avatar.DataCenter
import app.service.planet.PlanetServiceProvider
import kotlinx.android.synthetic.main.middle_post_audio_view.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class AudioPostView : RelativeLayout, MusicPlayer.MusicPlayerListener {
    /**
     * Length in whole seconds. It is the base for the label, and the local countdown decrements it
     * in place.
     */
    private var duration = 0
    private val progressTicker = ProgressTicker()

    private var audioUrl: String = ""
    private var headers: MutableMap<String, String> = HashMap(10)
    private var playing = false
    /**
     * Set only by pause() and cleared by resume(), so resume acts only after a pause that this
     * view made.
     */
    private var pausedByPhone = false
    interface OnAudioPostClick {
        fun onAudioClick(view: AudioPostView)
    }

    private var clickListener: OnAudioPostClick? = null
    private var post: Post? = null
    private var source: String = ""
    private var attachmentType: String = ""


    /**
     * Built by startPlay. Whether its url is an existing file decides which player pause, resume
     * and stopPlay address.
     */
    private var currentMusic:Music?=null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }


    /**
     * Only attachment type 3 counts as audio, and null is rejected.
     */
    private fun isAudio(attachment: Attachment?): Boolean {
        return attachment != null && attachment.type == 3
    }

    private fun startPlayAnimation() {
        if (!ivAudioBackGround.isAnimating) {
            ivAudioBackGround.playAnimation()
        }
    }

    private fun stopPlayAnimation() {
        ivAudioBackGround.cancelAnimation()
    }

    /**
     * Syncs with MusicPlayer when the view is rebound. If this url is playing, the first tick is
     * aligned to the next whole second: at position 2300 ms the delay is 1000 - 300 = 700 ms.
     */
    private fun updateState() {
        val player = MusicPlayer.getInstance()
        if (player.isPlaying()) {
            val music = player.getCurrentMusic()
            if (music != null && music.isSame(audioUrl)) {
                playing = true
                val delay = (1000 - player.getCurrentPosition() % 1000).toLong()
                updateProgressValue()
                updateView4Playing(delay)
                return
            }
        }
        playing = false
        updateProgressValue()
        updateView4Normal()
    }

    /**
     * Stops ticking and animation, then shows the remaining or full length through
     * updateProgressValue.
     */
    private fun updateView4Normal() {
        removeCallbacks(progressTicker)
        stopPlayAnimation()
        updateProgressValue()
    }

    /**
     * Shows the full duration rather than the remaining time.
     */
    private fun updateView4Pause() {
        removeCallbacks(progressTicker)
        stopPlayAnimation()

        postAudioDuration.text = context.getString(R.string.common_audio_duration, duration)
    }

    private fun updateView4Playing(delay: Long) {
        postDelayed(progressTicker, delay)
        startPlayAnimation()
    }

    /**
     * Event modes 1 and 2 pause playback; any other mode calls resume, which does nothing unless
     * pause() ran first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: PhoneStateEvent?) {
        if (event == null) {
            return
        }
        when (event.mode) {
            1, 2 -> pause()
            else -> resume()
        }
    }

    /**
     * Inflates the layout, sets the animation to reverse forever and loads the label font from
     * assets. Clicks are swallowed with a toast while the planet service reports a voice match.
     */
    fun init() {
        LayoutInflater.from(context).inflate(R.layout.middle_post_audio_view, this)
        ivAudioBackGround.setRepeatMode(LottieDrawable.REVERSE)
        ivAudioBackGround.setRepeatCount(LottieDrawable.INFINITE)
        val typeFace = Typeface.createFromAsset(context?.assets, "DIN-Condensed-Bold-2.ttf")
        postAudioDuration.typeface = typeFace

        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
              // 聊天检测
                if(PlanetServiceProvider.getPlanetService()?.isInVoiceMatch == true) {
                    ToastUtils.showToast(R.string.common_in_chat)
                    return
                }
                val click = clickListener
                click?.onAudioClick(this@AudioPostView)
            }
        })


    }

    /**
     * Action 102 stops playback only when its Long payload equals this post's id; action 907 stops
     * it unconditionally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePostDelete(event: EventMessage) {
        when (event.action) {
            102 -> if (post != null) {
                if (post!!.id == event.payload as Long) {
                    stopPlay()
                }
            }
            907 -> stopPlay()
        }
    }

    val isPlaying: Boolean
        get() = playing

    /**
     * Local files are stopped rather than paused on AudioPlayer, so resume() has to call startPlay
     * again for them.
     */
    fun pause() {
        if (!playing) return
        pausedByPhone = true
        playing = false
        stopPlayAnimation()
        if (FileUtil.isFileExists(currentMusic?.url)) {
            AudioPlayer.getInstance().stop()
        } else {
            MusicPlayer.getInstance().pause()
        }
        updateView4Normal()
    }

    /**
     * Reattached views restart only the animation, not the ticker, when MusicPlayer is playing the
     * track of this same post id.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MusicPlayer.getInstance().addListener(this)
        // 注册广播
        EventBusUtils.registerSafely(this)
        val currentMusic: Music? = MusicPlayer.getInstance().getCurrentMusic()
        if (currentMusic != null) {
            val musicPost = currentMusic.musicPost
            if (musicPost != null) {
                val postId = musicPost.postId

                // 如果是同一个音频，开始播放动画
                if (post != null && postId == post!!.id
                        && MusicPlayer.getInstance().isPlaying()) {
                    startPlayAnimation()
                }
            }
        }
    }

    override fun onCompletion(music: Music?) {
        if (music != null && music.isSame(audioUrl)) {
            playing = false
            updateView4Normal()
            return
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlayAnimation()
        MusicPlayer.getInstance().removeListener(this)
        // 取消注册广播
        EventBusUtils.unregisterSafely(this)
    }

    /**
     * An error on this track returns the view to idle.
     */
    override fun onError(music: Music?) {
        if (music != null && music.isSame(audioUrl)) {
            playing = false
            updateView4Normal()
            return
        }
    }

    /**
     * A pause of this track keeps the full-length label through updateView4Pause.
     */
    override fun onPause(music: Music?, paused: Boolean) {
        if (music != null && music.isSame(audioUrl)) {
            playing = false
            updateView4Pause()
            return
        }
    }

    /**
     * Preparing another track resets this view to idle. For this track the ticker restarts after
     * one second, but only if startPlay already set playing.
     */
    override fun onPrepare(music: Music?) {
        if (music != null && music.isSame(audioUrl)) {
            if (playing) updateView4Playing(1000)
            return
        }
        playing = false
        updateView4Normal()
    }

    override fun onSetData(music: Music?, musicConfig: MusicConfig?, source: String?) {}
    /**
     * Only the flag changes here, because startPlay already started the animation.
     */
    override fun onStart(music: Music?, mode: MusicPlayer.Mode?) {
        if (music != null && music.isSame(audioUrl)) {
            playing = true
            return
        }
    }

    override fun onStop(music: Music?, cancel: Boolean) {
        if (music != null && music.isSame(audioUrl)) {
            playing = false
            updateView4Normal()
            return
        }
    }

    /**
     * A local file goes back through startPlay. Streams resume on MusicPlayer, and updateState
     * then re-aligns the ticker.
     */
    fun resume() {
        if (!pausedByPhone) return
        pausedByPhone = false
        if (FileUtil.isFileExists(currentMusic?.url)) {
            startPlay()
            return
        }
        playing = true
        startPlayAnimation()
        MusicPlayer.getInstance().resume()
        updateState()
    }

    /**
     * Clears headers as well, so a later startPlay builds a url-only track.
     */
    fun reset() {
        audioUrl = ""
        headers.clear()
    }

    /**
     * Does nothing when the network is down or when AudioController.checkCommonAudio refuses the
     * float music box, and this holds even for local files.
     */
    fun startPlay() {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_connect_fail)
            return
        }
        if (!AudioController.checkCommonAudio(AudioHolder.floatMusicBox.name)) {
            return
        }
        startPlayAnimation()
        playing = true
        // With empty headers, as after setLocalPath, the track uses the raw url. Sent posts use
        // only the music post. Other posts add the auth headers.
        currentMusic = if (headers.isEmpty()) MusicBuilder().setUrl(audioUrl).build() else if (post != null && post!!.isSend) (MusicBuilder().setMusicPost(post?.toMusicPost()).build()
        ) else (MusicBuilder().setHeaders(headers).setMusicPost(post?.toMusicPost()).build()
        )
        currentMusic?.looping = false
        if (FileUtil.isFileExists(currentMusic?.url)) {
            // Ticks every second until removed. Once duration falls below 0 the label reads "0S"
            // instead of a negative count.
            var countdown:Runnable = object : Runnable {
                override fun run() {
                    duration--
                    if (duration < 0) {
                        postAudioDuration.text = "0S"
                    } else {
                        postAudioDuration.text = context.getString(R.string.common_audio_duration, duration)
                    }
                    postDelayed(this, 1000)
                }
            }


            // Local files are played by AudioPlayer with a per-second countdown
            AudioPlayer.getInstance().play(MartianApp.getInstance(), Uri.fromFile(File(currentMusic?.url!!)), true, object : IAudioPlayListener {
                // Completion and stop both cancel the countdown and restore duration from the
                // player, so a replay counts down from the full length again.
                override fun onComplete(mediaPlayer: MediaPlayer) {
                    CameraAction.sendActionFour()
                    EventBusUtils.post(FlagText(true, currentMusic?.url))
                    try {
                        removeCallbacks(countdown)
                        duration = mediaPlayer.duration / 1000
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    playing = false
                    updateView4Normal()
                }

                // Re-reads the length from the media player and restarts the countdown, removing
                // any earlier one first so only one runs.
                override fun onStart(mediaPlayer: MediaPlayer) {
                    CameraAction.sendActionTwo()
                    try {
                        duration = mediaPlayer.duration / 1000
                        removeCallbacks(countdown)
                        postDelayed(countdown, 1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onStop(mediaPlayer: MediaPlayer) {
                    CameraAction.sendActionFour()
                    try {
                        removeCallbacks(countdown)
                        duration = mediaPlayer.duration / 1000
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    playing = false
                    updateView4Normal()
                }
            })
        } else {
            // The attachment type and source are handed to MusicPlayer before play.
            MusicPlayer.getInstance().setData(currentMusic, MusicConfig(attachmentType), source)
            // If play returns false, the view reverts to idle at once.
            if (MusicPlayer.getInstance().play(currentMusic, MusicPlayer.Mode.Normal)) {
                EventBusUtils.post(FocusMode(2))
            } else {
                playing = false
                updateView4Normal()
            }
        }
    }

    /**
     * Generates overloads so that Java callers can omit sourcePos and type.
     */
    @JvmOverloads
    fun setAudioAttachment(post: Post, sourcePos: String? = null, type: String = "") {
        // Reads only the first attachment, so the list must not be empty; non-audio posts leave
        // the view unchanged.
        if (!isAudio(post.attResModelList.get(0))) return
        this.post = post
        this.attachmentType = type
        source = sourcePos ?: ""
        // Sent posts read the fileUrl property, while other posts use getFileUrl().
        audioUrl = if (post.isSend) post.attResModelList[0].fileUrl else post.attResModelList[0].getFileUrl()
        // Lengths below one second are shown as 1, so a fileDuration of 0 displays 1.
        duration = if (post.attResModelList.get(0).fileDuration >= 1) post.attResModelList.get(0).fileDuration else 1
        // Filling headers selects the header or music-post branch in startPlay.
        headers["X-Auth-Token"] = DataCenter.getToken()
        headers["Accept"] = "audio/x-wav"
        updateState()
        ivAudioBackGround .setImageAssetsFolder("audio_song/")
        ivAudioBackGround.setAnimation(R.raw.audio_song)
    }

    fun setBg() {
        ivAudioBackGround .setImageAssetsFolder("audio_song/")
        ivAudioBackGround.setAnimation(R.raw.audio_song)
    }

    /**
     * Clearing headers makes startPlay build the track from this path alone.
     */
    fun setLocalPath(path: String, duration: Int) {
        audioUrl = path
        this.duration = duration
        headers.clear()
        updateState()
    }

    fun setOnAudioPostClick(onAudioPostClick: OnAudioPostClick) {
        clickListener = onAudioPostClick
    }

    /**
     * An empty or missing url falls back to stopping MusicPlayer.
     */
    fun stopPlay() {
        playing = false
        stopPlayAnimation()
        if (!TextUtils.isEmpty(currentMusic?.url)) {
            if (FileUtil.isFileExists(currentMusic?.url)) {
                AudioPlayer.getInstance().stop()
            } else {
                MusicPlayer.getInstance().stop()
            }
        } else {
            MusicPlayer.getInstance().stop()
        }
        updateView4Normal()
    }

    /**
     * Remaining seconds are the duration minus the whole seconds played. With a duration of 30 and
     * a position of 12500 ms the label shows 18. The value never goes below 1, and other tracks
     * show the full duration.
     */
    fun updateProgressValue() {
        var progress = duration
        val music = MusicPlayer.getInstance().getCurrentMusic()
        if (music != null && music.isSame(audioUrl)) {
            progress = duration - MusicPlayer.getInstance().getCurrentPosition() / 1000
            if (progress < 1) {
                progress = 1
            }
        }
        postAudioDuration.text = context.getString(R.string.common_audio_duration, progress)
    }

    /**
     * Reschedules itself only while isPlaying is true, so clearing playing ends the loop after one
     * more run.
     */
    private inner class ProgressTicker : Runnable {
        override fun run() {
            if (isPlaying) {
                updateProgressValue()

                postDelayed(this, 1000)
            }
        }
    }
}
