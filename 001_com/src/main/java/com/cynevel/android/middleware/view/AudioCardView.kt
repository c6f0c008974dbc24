/*
 * Shows one audio attachment as a card with a Lottie animation and a countdown of seconds left,
 * and starts, pauses and stops its playback. Data arrives through setAudioAttachment, setLocalPath
 * or setVoiceInfo, which each set audioPath, duration and headers and then call syncPlayback to
 * match the card to whatever the shared MusicPlayer is already playing. Remote audio goes through
 * MusicPlayer, whose listener callbacks change the playing flag only when the reported Music
 * matches audioPath. Local files and voice clips go through AudioPlayer, which drives its own
 * countdown. The view registers with MusicPlayer and EventBusUtils on attach and unregisters on
 * detach, so it gets callbacks and bus events only between those two points.
 */
package com.cynevel.android.middleware.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import cn.talvafen.android.lib.common.utils.IAudioPlayListener
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.utils.FileUtil

import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.demand.audio.AudioHolder
import app.avatar.DataCenter
import com.cynevel.android.middleware.player.Music
import com.cynevel.android.middleware.player.MusicPlayer
import com.cynevel.android.middleware.post.Attachment
import com.cynevel.android.middleware.post.Post

import java.io.File

import kotlin.jvm.JvmOverloads

import app.camera.message.CameraAction as AudioFocus
import app.camera.message.FlashMode as MusicStateEvent
import app.camera.message.FlagText as PlaybackEvent
import app.camera.message.FocusMode as PlayRequest

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.service.planet.PlanetServiceProvider

import cn.talvafen.android.lib.common.utils.AudioPlayer

import app.util.NetworkUtils
import app.util.ResourceUtils
import app.net.util.ToastUtils

import app.util.event.EventBusUtils

import app.audio.AudioController
import app.music.api.MusicBuilder
import com.cynevel.android.middleware.player.PlayCommand as PlayCallback
import i.x.a.k.i.audio.checkCommonAudio

class AudioCardView : RelativeLayout, MusicPlayer.MusicPlayerListener {

    /**
     * Post whose first attachment this card shows; it is compared with the player's current
     * musicPost on attach and used to build the Music in play.
     */
    private var post: Post? = null
    private var audioPostClickListener: OnAudioPostClick? = null
    private var currentMusic: Music? = null
    /**
     * Key checked through Music.isSame in every player callback; it is empty after reset or after
     * a null voice path.
     */
    private var audioPath: String = ""
    /**
     * Length in whole seconds; the local countdown in play decrements it once per second.
     */
    private var duration: Int = 0
    /**
     * True after setVoiceInfo: play then parses audioPath as a URI and always uses AudioPlayer,
     * and stopPlayback stops AudioPlayer.
     */
    private var voice = false
    /**
     * Request headers for remote attachments; only setAudioAttachment fills them, and play builds
     * a URL-only Music when the map is empty.
     */
    private var headers: MutableMap<String, String> = HashMap(10)
    private var playing: Boolean = false
    /**
     * Set only by pausePlayback, so resumePlayback acts after a pause made here and not after one
     * reported through onPause.
     */
    private var paused: Boolean = false
    private var attachmentType: String = ""
    private var sourceTag: String = ""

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
        LayoutInflater.from(context).inflate(R.layout.middle_audio_card_view, this)
        // Clicks never start playback here: they show a toast during a voice match and otherwise
        // go to the registered OnAudioPostClick.
        setOnClickListener {
            if (PlanetServiceProvider.getPlanetService()?.isInVoiceMatch == true) {
                ToastUtils.showToast(R.string.common_in_chat)
                return@setOnClickListener
            }
            audioPostClickListener?.onAudioClick(this)
        }
    }

    /**
     * Returns false for null and true only when type equals 3; setAudioAttachment drops posts
     * whose first attachment fails this check.
     */
    fun isAudioAttachment(att: Attachment?): Boolean {
        if (att == null) return false
        return att.type == 3
    }

    fun isPlaying(): Boolean {
        return playing
    }

    /**
     * Does nothing unless playing, and records paused so that resumePlayback can undo it.
     */
    fun pausePlayback() {
        if (!playing) return
        paused = true
        playing = false
        stopAnimation()
        if (isLocalPlayback()) {
            AudioPlayer.instance().stop()
        } else {
            MusicPlayer.getInstance().pause()
        }
        resetProgress()
    }

    /**
     * Does nothing unless pausePlayback ran first; syncPlayback then reschedules the countdown to
     * match the player position.
     */
    fun resumePlayback() {
        if (!paused) return
        paused = false
        if (isLocalPlayback()) {
            play()
            return
        }
        playing = true
        startAnimation()
        MusicPlayer.getInstance().resume()
        syncPlayback()
    }

    private fun isLocalPlayback(): Boolean {
        val url = currentMusic?.url
        return !TextUtils.isEmpty(url) && (voice || FileUtil.isLocalFile(url))
    }

    /**
     * Clears only the path and headers, so duration, post and voice keep their values until the
     * next setter.
     */
    fun reset() {
        audioPath = ""
        headers.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MusicPlayer.getInstance().addListener(this)
        EventBusUtils.registerSafely(this)
        
        // The match here uses post ids rather than audioPath, and it restores the animation only
        // while the player is actually playing.
        val music = MusicPlayer.getInstance().getCurrentMusic() ?: return
        val musicPost = music.musicPost
        if (musicPost != null && post?.let { musicPost.postId == it.id } == true) {
            if (MusicPlayer.getInstance().isPlaying()) {
                startAnimation()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
        MusicPlayer.getInstance().removeListener(this)
        EventBusUtils.unregisterSafely(this)
    }

    /**
     * Nothing is needed when the player receives data, because the card reacts from onStart
     * onward.
     */
    override fun onSetData(music: Music?, callback: PlayCallback?, data: String?) {
    }

    /**
     * onStart marks the card playing, and onPrepare starts the countdown only if that flag is set.
     */
    override fun onStart(music: Music?, mode: MusicPlayer.Mode?) {
        if (music?.isSame(audioPath) == true) {
            playing = true
        }
    }

    /**
     * Any other Music being prepared means the shared player has moved off this card, so the card
     * drops its playing state.
     */
    override fun onPrepare(music: Music?) {
        if (music?.isSame(audioPath) == true) {
            if (playing) {
                startProgressUpdates(1000L)
            }
        } else {
            playing = false
            resetProgress()
        }
    }

    /**
     * Shows the full duration rather than the time left, whereas resetProgress recalculates from
     * the player position.
     */
    override fun onPause(music: Music?, paused: Boolean) {
        if (music?.isSame(audioPath) == true) {
            playing = false
            showPausedState()
        }
    }

    /**
     * Stop, completion and error all clear the flag and return the card to its idle display
     * through resetProgress.
     */
    override fun onStop(music: Music?, cancel: Boolean) {
        if (music?.isSame(audioPath) == true) {
            playing = false
            resetProgress()
        }
    }

    override fun onCompletion(music: Music?) {
        if (music?.isSame(audioPath) == true) {
            playing = false
            resetProgress()
        }
    }

    override fun onError(music: Music?) {
        if (music?.isSame(audioPath) == true) {
            playing = false
            resetProgress()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: MusicStateEvent?) {
        event?.let {
            // States 1 and 2 pause the card, and any other state resumes it, which has an effect
            // only if pausePlayback had set paused.
            if (it.mode != 1 && it.mode != 2) {
                resumePlayback()
            } else {
                pausePlayback()
            }
        }
    }

    fun play() {
        // Returns with a toast when offline and without a message when AudioChecker rejects the
        // current store and holder name.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToast(R.string.common_net_connect_fail)
            return
        }
        if (!AudioController.checkCommonAudio(AudioHolder.getInstance().name)) {
            return
        }
        startAnimation()
        playing = true
        
        val currentPost = post
        // Chooses one of three builds: with no headers, as after setLocalPath or setVoiceInfo, the
        // Music carries only the URL; a sent post uses its music post; otherwise the auth headers
        // go along with the post.
        val music = if (headers.isEmpty()) {
            MusicBuilder()
                .setUrl(audioPath)
                .build()
        } else {
            if (currentPost != null && currentPost.isSend) {
                MusicBuilder()
                    .setMusicPost(currentPost.toMusicPost())
                    .build()
            } else {
                MusicBuilder()
                    .setHeaders(headers)
                    .setMusicPost(currentPost?.toMusicPost())
                    .build()
            }
        }
        currentMusic = music
        // Looping is off so that one playback runs to completion and reports through onCompletion.
        music?.looping = false

        // Remote, non-voice audio goes to MusicPlayer: if startWith succeeds a PlayRequest is
        // posted on the bus, and if it fails the card goes back to idle.
        if (!voice && !FileUtil.isLocalFile(music?.url)) {
            MusicPlayer.getInstance().setData(currentMusic, PlayCallback(attachmentType), sourceTag)
            if (MusicPlayer.getInstance().play(currentMusic, MusicPlayer.Mode.Normal)) {
                EventBusUtils.post(PlayRequest(2))
            } else {
                playing = false
                resetProgress()
            }
        } else {
            // Decrements duration each second and shows 0S once the value drops below zero; it
            // reschedules itself until the AudioPlayer stop or complete callback removes it, and,
            // as the member countdown that resetProgress removes, ends once playing is false.
            val progressRunnable = object : Runnable {
                override fun run() {
                    if (!playing) return
                    duration--
                    if (duration < 0) {
                        findViewById<DINCondensedTextView>(R.id.postAudioDuration)!!.text = "0S"
                    } else {
                        findViewById<DINCondensedTextView>(R.id.postAudioDuration)!!.text =
                            ResourceUtils.getFormattedString(R.string.common_audio_duration, duration)
                    }
                    postDelayed(this, 1000L)
                }
            }
            
            // Returns without any player call when the Music has no URL.
            val musicUrl = music?.url ?: return
            // Voice paths are parsed as URIs as given, while local paths are wrapped as file URIs.
            val uri = if (voice) Uri.parse(musicUrl) else Uri.fromFile(File(musicUrl))
            AudioPlayer.instance().play(MartianApp.getInstance(), uri, true, object : IAudioPlayListener {
                override fun onStart(mediaPlayer: MediaPlayer) {
                    AudioFocus.sendActionTwo()
                    try {
                        // MediaPlayer reports milliseconds, so 15300 ms becomes 15 s by integer
                        // division, and the first tick comes one second after start.
                        duration = (mediaPlayer.duration / 1000)
                        removeCallbacks(progressRunnable)
                        postDelayed(progressRunnable, 1000L)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Stop and completion release audio focus, cancel the countdown and restore
                // duration from the player, so the idle display shows the full length again.
                override fun onStop(mediaPlayer: MediaPlayer) {
                    AudioFocus.sendActionFour()
                    try {
                        removeCallbacks(progressRunnable)
                        duration = (mediaPlayer.duration / 1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    playing = false
                    resetProgress()
                }

                override fun onComplete(mediaPlayer: MediaPlayer) {
                    AudioFocus.sendActionFour()
                    // Only completion posts a PlaybackEvent, and it carries the finished URL.
                    EventBusUtils.post(PlaybackEvent(true, currentMusic?.url))
                    try {
                        removeCallbacks(progressRunnable)
                        duration = (mediaPlayer.duration / 1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    playing = false
                    resetProgress()
                }
            })
        }
    }

    fun startAnimation() {
        if (!findViewById<LottieAnimationView>(R.id.ivAudioBackGround)!!.isAnimating) {
            findViewById<LottieAnimationView>(R.id.ivAudioBackGround)!!.playAnimation()
        }
    }

    /**
     * Picks the player to stop by the same rule play uses: an empty URL or remote non-voice audio
     * stops MusicPlayer, while local files and voice stop AudioPlayer.
     */
    fun stopPlayback() {
        playing = false
        stopAnimation()
        if (isLocalPlayback()) {
            AudioPlayer.instance().stop()
        } else {
            MusicPlayer.getInstance().stop()
        }
        resetProgress()
    }

    fun stopAnimation() {
        findViewById<LottieAnimationView>(R.id.ivAudioBackGround)!!.cancelAnimation()
    }

    /**
     * Reads only the first attachment, so an empty attResModelList throws
     * IndexOutOfBoundsException; a sent post takes the fileUrl property and any other post calls
     * getFileUrl().
     */
    @JvmOverloads
    fun setAudioAttachment(post: Post, tag: String? = null, type: String = "") {
        if (!isAudioAttachment(post.attResModelList[0])) {
            return
        }
        this.post = post
        this.attachmentType = type
        this.sourceTag = tag ?: ""
        audioPath = if (post.isSend) post.attResModelList[0].fileUrl else post.attResModelList[0].getFileUrl()
        // Durations below 1, such as 0, are shown as 1 second.
        duration = if (post.attResModelList[0].fileDuration < 1) 1 else post.attResModelList[0].fileDuration
        headers["X-Auth-Token"] = DataCenter.getToken()
        headers["Accept"] = "audio/x-wav"
        syncPlayback()
    }

    /**
     * Clears headers so that play builds a URL-only Music and sends a local file to AudioPlayer.
     */
    fun setLocalPath(path: String, sec: Int) {
        voice = false
        audioPath = path
        duration = sec
        headers.clear()
        syncPlayback()
    }

    fun setOnAudioPostClick(listener: OnAudioPostClick) {
        audioPostClickListener = listener
    }

    /**
     * A null path becomes an empty string.
     */
    fun setVoiceInfo(path: String?, sec: Int) {
        voice = true
        audioPath = path ?: ""
        duration = sec
        headers.clear()
        syncPlayback()
    }

    /**
     * When the shared player holds this audio, shows the whole seconds left with a floor of 1:
     * duration 30 at position 12500 ms gives 30 - 12 = 18.
     */
    fun updateDurationText() {
        var displayDuration = duration
        val player = MusicPlayer.getInstance()
        val current = player.getCurrentMusic()
        if (current != null && current.isSame(audioPath)) {
            displayDuration = duration - player.getCurrentPosition() / 1000
            if (displayDuration < 1) {
                displayDuration = 1
            }
        }
        findViewById<DINCondensedTextView>(R.id.postAudioDuration)!!.text =
            ResourceUtils.getFormattedString(R.string.common_audio_duration, displayDuration)
    }

    /**
     * Aligns ticks to whole seconds of playback: at position 12300 ms the first delay is 1000 -
     * 300 = 700 ms, and progressRunnable then repeats every 1000 ms.
     */
    fun syncPlayback() {
        val player = MusicPlayer.getInstance()
        if (player.isPlaying()) {
            val current = player.getCurrentMusic()
            if (current != null && current.isSame(audioPath)) {
                playing = true
                val delay = 1000 - player.getCurrentPosition() % 1000
                updateDurationText()
                startProgressUpdates(delay.toLong())
                return
            }
        }
        playing = false
        updateDurationText()
        resetProgress()
    }

    /**
     * Sets the idle display: cancels ticks, stops the animation and shows the full duration unless
     * the player still holds this audio.
     */
    fun resetProgress() {
        removeCallbacks(progressRunnable)
        stopAnimation()
        updateDurationText()
    }

    fun showPausedState() {
        removeCallbacks(progressRunnable)
        stopAnimation()
        findViewById<DINCondensedTextView>(R.id.postAudioDuration)!!.text =
            ResourceUtils.getFormattedString(R.string.common_audio_duration, duration)
    }

    /**
     * Callers set playing first, because progressRunnable stops rescheduling itself once isPlaying
     * returns false.
     */
    fun startProgressUpdates(delay: Long) {
        postDelayed(progressRunnable, delay)
        startAnimation()
    }

    interface OnAudioPostClick {
        fun onAudioClick(view: AudioCardView)
    }

    /**
     * Redraws the time left each second while playing is true and ends by not rescheduling itself;
     * pause and reset also remove it directly.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            if (isPlaying()) {
                updateDurationText()
                postDelayed(this, 1000L)
            }
        }
    }
}
