/*
 * Bundles a room's background images, music stations and tags; each list is nullable.
 */
package cn.cynevel.android.renroro.bean

import com.cynevel.android.entity.renroro.BackgroundImageInfo
import com.cynevel.android.entity.renroro.RoomTagInfo

data class RoomResourceData(
    val backgroundImageList: List<BackgroundImageInfo>?,
    val musicStationList: List<MusicStationInfo>?,
    val tagList: List<RoomTagInfo>?
)
