package com.cynevel.android.middleware.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.player.Music
import com.cynevel.android.middleware.player.MusicPlayer
import com.cynevel.android.middleware.player.PlayCommand
import com.cynevel.android.middleware.post.MusicPost

/**
 * The original-sound player of the float music window (app.base.FloatMusicWindow): the cover of the
 * music post that the app's MusicPlayer plays, a play/pause button and the progress.
 */
class OriMusicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), MusicPlayer.MusicPlayerListener {

    private val ivCover: ImageView
    private val ivPlay: ImageView
    private val pbWait: ProgressBar
    private val pbProgress: ProgressBar
    private var shownPost: MusicPost? = null
    private var playWait = false
    private val progressTicker = object : Runnable {
        override fun run() {
            showProgress()
            if (MusicPlayer.getInstance().isPlaying()) postDelayed(this, 1000)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.middle_ori_music_view, this)
        ivCover = findViewById<ImageView>(R.id.ivOriCover)!!
        ivPlay = findViewById<ImageView>(R.id.ivOriPlay)!!
        pbWait = findViewById<ProgressBar>(R.id.pbOriWait)!!
        pbProgress = findViewById<ProgressBar>(R.id.pbOriProgress)!!
        ivPlay.setOnClickListener { if (MusicPlayer.getInstance().isPlaying()) pausePlayer() else resumePlayer() }
        followPlayer()
    }

    /** Follows the app's player again. */
    fun followPlayer() {
        MusicPlayer.getInstance().addListener(this)
    }

    /** Stops following the player. */
    fun unfollowPlayer() {
        removeCallbacks(progressTicker)
        MusicPlayer.getInstance().removeListener(this)
    }

    /** Pauses the player. */
    fun pausePlayer() {
        MusicPlayer.getInstance().pause()
        setRes()
    }

    /** Plays on where the player paused. */
    fun resumePlayer() {
        MusicPlayer.getInstance().resume()
        setRes()
    }

    /** Shows the post of the music that the player holds. */
    fun showCurrentMusic() {
        val music = MusicPlayer.getInstance().getCurrentMusic() ?: return
        showMusicPost(music.musicPost, true)
    }

    /**
     * Shows a music post: its cover and its length. A post that is not cached waits until the player
     * starts it.
     */
    fun showMusicPost(musicPost: MusicPost?, isCache: Boolean) {
        shownPost = musicPost ?: return
        AvatarLoader.loadAvatar(musicPost.avatarUrl, ivCover)
        pbProgress.max = musicPost.fileDuration
        setPlayWait(!isCache && !MusicPlayer.getInstance().isPlaying())
        showPlayWait()
        showProgress()
        setRes()
    }

    fun setPlayWait(isPlayWait: Boolean) {
        playWait = isPlayWait
    }

    /** Shows the wait state in place of the play button. */
    fun showPlayWait() {
        pbWait.visibility = if (playWait) View.VISIBLE else View.GONE
        ivPlay.visibility = if (playWait) View.GONE else View.VISIBLE
    }

    /** Shows how far the player is, in seconds. */
    fun showProgress() {
        pbProgress.progress = MusicPlayer.getInstance().getCurrentPosition() / 1000
    }

    /** Sets the button's picture for the play state and keeps the progress moving while it plays. */
    fun setRes() {
        val playing = MusicPlayer.getInstance().isPlaying()
        ivPlay.isSelected = playing
        ivPlay.setImageResource(if (playing) R.drawable.icon_audiofrequency_stop else R.drawable.icon_audiofrequency_play)
        removeCallbacks(progressTicker)
        if (playing) post(progressTicker)
    }

    private fun isMine(music: Music?) = music != null && music.isSame(shownPost)

    override fun onSetData(music: Music?, player: PlayCommand?, cmd: String?) {}

    override fun onPrepare(music: Music?) {}

    /** Whatever the player starts, from the feed as from this view, shows here: its post, and the play state. */
    override fun onStart(music: Music?, mode: MusicPlayer.Mode?) {
        if (!isMine(music)) showMusicPost(music?.musicPost, true)
        setPlayWait(false)
        showPlayWait()
        setRes()
    }

    override fun onError(music: Music?) = onEnd(music)

    override fun onPause(music: Music?, byUser: Boolean) = onEnd(music)

    override fun onStop(music: Music?, byUser: Boolean) = onEnd(music)

    override fun onCompletion(music: Music?) = onEnd(music)

    private fun onEnd(music: Music?) {
        if (!isMine(music)) return
        setPlayWait(false)
        showPlayWait()
        setRes()
    }
}
