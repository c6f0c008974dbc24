/*
 * Holds the nullable display URL of a room's bubble cover.
 */
package cn.cynevel.android.renroro.bean

data class RoomBubbleCoverInfo(
    val showUrl: String?
)
