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
 * music post that the app's MusicPlayer plays, a play/pause button and the progress. Its short
 * members are the ones that the window calls.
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
            n()
            if (MusicPlayer.getInstance().isPlaying()) postDelayed(this, 1000)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.middle_ori_music_view, this)
        ivCover = findViewById<ImageView>(R.id.ivOriCover)!!
        ivPlay = findViewById<ImageView>(R.id.ivOriPlay)!!
        pbWait = findViewById<ProgressBar>(R.id.pbOriWait)!!
        pbProgress = findViewById<ProgressBar>(R.id.pbOriProgress)!!
        ivPlay.setOnClickListener { if (MusicPlayer.getInstance().isPlaying()) p() else s() }
        f()
    }

    /** Follows the app's player again. */
    fun f() {
        MusicPlayer.getInstance().addListener(this)
    }

    /** Stops following the player. */
    fun r() {
        removeCallbacks(progressTicker)
        MusicPlayer.getInstance().removeListener(this)
    }

    /** Pauses the player. */
    fun p() {
        MusicPlayer.getInstance().pause()
        setRes()
    }

    /** Plays on where the player paused. */
    fun s() {
        MusicPlayer.getInstance().resume()
        setRes()
    }

    /** Shows the post of the music that the player holds. */
    fun l() {
        val music = MusicPlayer.getInstance().getCurrentMusic() ?: return
        u(music.musicPost, true)
    }

    /**
     * Shows a music post: its cover and its length. A post that is not cached waits until the player
     * starts it.
     */
    fun u(musicPost: MusicPost?, isCache: Boolean) {
        shownPost = musicPost ?: return
        AvatarLoader.loadAvatar(musicPost.avatarUrl, ivCover)
        pbProgress.max = musicPost.fileDuration
        setPlayWait(!isCache && !MusicPlayer.getInstance().isPlaying())
        m()
        n()
        setRes()
    }

    fun setPlayWait(isPlayWait: Boolean) {
        playWait = isPlayWait
    }

    /** Shows the wait state in place of the play button. */
    fun m() {
        pbWait.visibility = if (playWait) View.VISIBLE else View.GONE
        ivPlay.visibility = if (playWait) View.GONE else View.VISIBLE
    }

    /** Shows how far the player is, in seconds. */
    fun n() {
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
        if (!isMine(music)) u(music?.musicPost, true)
        setPlayWait(false)
        m()
        setRes()
    }

    override fun onError(music: Music?) = onEnd(music)

    override fun onPause(music: Music?, byUser: Boolean) = onEnd(music)

    override fun onStop(music: Music?, byUser: Boolean) = onEnd(music)

    override fun onCompletion(music: Music?) = onEnd(music)

    private fun onEnd(music: Music?) {
        if (!isMine(music)) return
        setPlayWait(false)
        m()
        setRes()
    }
}
