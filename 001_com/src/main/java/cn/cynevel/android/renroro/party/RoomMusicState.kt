package cn.cynevel.android.renroro.party

import app.party.room.CurrentUserConfig
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import com.cynevel.android.entity.renroro.RoomUserRole

/**
 * The room's background-music state that the music library (MusicLibActivity) and the float
 * player (MusicFloatDialog, FloatPlayerView) share: whether the room's music is playing and
 * whether the float player shows. Hosts and room managers (admins) play the room's music.
 */
private var musicPlaying = false
private var showingPlayer = false

var RenroRoHelper.isShowingPlayer: Boolean
    get() = showingPlayer
    set(value) {
        showingPlayer = value
    }

fun RenroRoHelper.setMusicPlaying(playing: Boolean) {
    musicPlaying = playing
}

fun RenroRoHelper.isMusicPlaying(): Boolean = musicPlaying

fun CurrentUserConfig.Companion.isRoomManager(): Boolean = role == RoomUserRole.ADMIN

fun RenroRoHelper.canPlayMusic(): Boolean = CurrentUserConfig.isHost || CurrentUserConfig.isRoomManager()
