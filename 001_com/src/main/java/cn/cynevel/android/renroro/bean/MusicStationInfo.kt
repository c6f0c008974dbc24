package cn.cynevel.android.renroro.bean

/**
 * A room music track: a station of the server, or a local file wrapped with id -1
 * (MusicLibActivity). isSelected, isPreparedPlayMusic (read as preparedPlayMusic) and isPlaying are
 * the list's state.
 */
data class MusicStationInfo(
    val id: Long,
    val imageUrl: String?,
    val musicUrl: String,
    val name: String?,
    var isSelected: Boolean = false,
    var isPreparedPlayMusic: Boolean = false,
    val playSeconds: Int = 0,
    var isPlaying: Boolean = false
) {
    val preparedPlayMusic: Boolean get() = isPreparedPlayMusic
}
