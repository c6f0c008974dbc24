package com.cynevel.android.middleware.player

import android.media.MediaPlayer
import android.net.Uri
import cn.talvafen.lib.basic.app.MartianApp
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's one player for posts' music and voice: it plays one Music at a time and tells every
 * listener when that music is prepared, starts, pauses, stops, completes or fails.
 */
class MusicPlayer private constructor() {

    enum class Mode { Normal }

    interface MusicPlayerListener {
        fun onSetData(music: Music?, player: PlayCommand?, cmd: String?)
        fun onPrepare(music: Music?)
        fun onError(music: Music?)
        fun onStart(music: Music?, mode: Mode?)
        fun onPause(music: Music?, byUser: Boolean)
        fun onStop(music: Music?, byUser: Boolean)
        fun onCompletion(music: Music?)
    }

    private val listeners = CopyOnWriteArrayList<MusicPlayerListener>()
    private var player: MediaPlayer? = null
    private var prepared = false
    private var currentMusic: Music? = null
    private var mode: Mode? = null

    fun addListener(listener: MusicPlayerListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: MusicPlayerListener) {
        listeners.remove(listener)
    }

    fun getCurrentMusic(): Music? = currentMusic

    fun isPlaying(): Boolean = prepared && player?.isPlaying == true

    fun getCurrentPosition(): Int = if (prepared) player?.currentPosition ?: 0 else 0

    /**
     * Tells the listeners which music the next play is for.
     */
    fun setData(music: Music?, command: PlayCommand?, cmd: String?) {
        listeners.forEach { it.onSetData(music, command, cmd) }
    }

    /**
     * Stops what plays and starts music; false when it has no url or cannot be opened.
     */
    fun play(music: Music?, mode: Mode): Boolean {
        val url = music?.url
        if (url.isNullOrEmpty()) {
            return false
        }
        stop()
        currentMusic = music
        this.mode = mode
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(MartianApp.getInstance(), Uri.parse(url), music.headers)
        } catch (e: Exception) {
            mediaPlayer.release()
            currentMusic = null
            listeners.forEach { it.onError(music) }
            return false
        }
        mediaPlayer.isLooping = music.looping
        mediaPlayer.setOnPreparedListener {
            prepared = true
            it.start()
            listeners.forEach { l -> l.onStart(music, mode) }
        }
        mediaPlayer.setOnCompletionListener {
            if (!music.looping) {
                release()
                listeners.forEach { l -> l.onCompletion(music) }
            }
        }
        mediaPlayer.setOnErrorListener { _, _, _ ->
            release()
            listeners.forEach { l -> l.onError(music) }
            true
        }
        player = mediaPlayer
        listeners.forEach { it.onPrepare(music) }
        mediaPlayer.prepareAsync()
        return true
    }

    fun pause() {
        if (isPlaying()) {
            player?.pause()
            listeners.forEach { it.onPause(currentMusic, true) }
        }
    }

    fun resume() {
        val mediaPlayer = player ?: return
        if (prepared && !mediaPlayer.isPlaying) {
            mediaPlayer.start()
            listeners.forEach { it.onStart(currentMusic, mode) }
        }
    }

    fun stop() {
        val music = currentMusic ?: return
        release()
        listeners.forEach { it.onStop(music, true) }
    }

    fun release() {
        player?.release()
        player = null
        prepared = false
        currentMusic = null
    }

    companion object {
        private val INSTANCE = MusicPlayer()

        @JvmStatic
        fun getInstance(): MusicPlayer = INSTANCE
    }
}
